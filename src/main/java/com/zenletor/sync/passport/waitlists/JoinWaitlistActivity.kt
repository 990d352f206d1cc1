/*
 * Runs a step-by-step flow for joining one waitlist, whose identifier and resource type come from
 * the extras that newIntent writes. Each fragment step reports its choice through a listener
 * callback here, which saves the value in the shared JoinWaitlistViewModel, moves the stepper
 * indicator forward and swaps in the next fragment on the back stack. Back pops one step and moves
 * the indicator back. The final confirmation calls joinWaitlist, and once waitlistEntry emits a
 * non-null entry the activity opens WaitlistJoinedActivity and finishes.
 */
package com.zenletor.sync.passport.waitlists

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.badoualy.stepperindicator.StepperIndicator
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.ResourceType
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.notifications.NotificationHelper
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.threeten.bp.Instant

/**
 * Each tag names a step's fragment and, through addToBackStack, the back-stack entry left when
 * leaving that step.
 */
private const val TAG_CONFIRM_ETA = "TAG_CONFIRM_ETA"
private const val TAG_CONFIRM_JOIN = "TAG_CONFIRM_JOIN"
private const val TAG_CONTACT_INFO = "TAG_CONTACT_INFO"
private const val TAG_PLAYER_COUNT = "TAG_PLAYER_COUNT"
private const val TAG_RESOURCE_COUNT = "TAG_RESOURCE_COUNT"

/**
 * Bowling has five steps: players, resources, ETA, contact info, confirmation. Other types skip
 * the resources step, which gives four.
 */
private const val STEPS_COUNT_BOWLING = 5
private const val STEPS_COUNT_OTHER = 4

class JoinWaitlistActivity : AppCompatActivity(), ToolbarManager,
        WaitlistChoosePlayersFragment.OnPlayerCountChosenListener,
        WaitlistChooseResourcesFragment.OnResourcesCountChosenListener,
        WaitlistConfirmEtaFragment.OnEtaConfirmedListener,
        WaitlistContactInfoFragment.OnContactInfoConfirmedListener,
        WaitlistConfirmationFragment.OnWaitlistJoinConfirmedListener {

    @Inject
    lateinit var joinWaitlistVmFactory: JoinWaitlistViewModel.Factory

    override val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    /**
     * The extra is read as a non-null String, so the activity must be started with an intent from
     * newIntent.
     */
    private val waitListIdentifier: String
        get() = intent.getStringExtra(EXTRA_WAITLIST_IDENTIFIER)

    private val waitListResourceType: String
        get() = intent.getStringExtra(EXTRA_WAITLIST_RESOURCE_TYPE)

    private lateinit var joinWaitlistViewModel: JoinWaitlistViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the view model factory is set before restored
        // fragments can call back into the activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_join_waitlist)

        setSupportActionBar(toolbar)
        initActionBar(supportActionBar)

        // The view model is tied to this activity, so its LiveData outlives configuration changes
        // and is shared by every step.
        joinWaitlistViewModel = ViewModelProviders.of(this, joinWaitlistVmFactory)
            .get(JoinWaitlistViewModel::class.java)
        joinWaitlistViewModel.loadWaitlist(waitListIdentifier)

        // The ETA step reads its ETA from its arguments bundle. A new waitlist value is written
        // into that bundle only while a fragment with the ETA tag exists.
        joinWaitlistViewModel.availableWaitlist.observe(this, Observer { waitlist ->
            val confirmEtaFragment = supportFragmentManager.findFragmentByTag(TAG_CONFIRM_ETA) as? WaitlistConfirmEtaFragment
            confirmEtaFragment?.apply {
                arguments?.apply {
                    putAll(bundleOf("eta" to waitlist?.eta?.toString()))
                }
            }
        })

        val fm = supportFragmentManager
        joinWaitlistViewModel.waitlistEntry.observe(this, Observer { waitlistEntry: WaitlistEntry? ->
            waitlistEntry?.let {
                // Observers are removed once the first non-null entry arrives, so the joined
                // screen opens only once. Null values are ignored.
                joinWaitlistViewModel.waitlistEntry.removeObservers(this)
                startActivity(WaitlistJoinedActivity.newIntent(this, waitlistEntry))
                finish()
            }
        })

        // A recreated activity gets its steps back from the fragment manager; the restored steps
        // that show the join get the view model's LiveData again.
        if (savedInstanceState == null) fm.commit {
            // The first step is added without addToBackStack, so pressing back there finds nothing
            // to pop and leaves the activity.
            add(R.id.joinWaitlistHostFragment, WaitlistChoosePlayersFragment.newInstance(1, 10, 1), TAG_PLAYER_COUNT)
        }
        (fm.findFragmentByTag(TAG_CONTACT_INFO) as? WaitlistContactInfoFragment)?.waitlistJoin = joinWaitlistViewModel.waitlistJoin
        (fm.findFragmentByTag(TAG_CONFIRM_JOIN) as? WaitlistConfirmationFragment)?.apply {
            waitlistJoin = joinWaitlistViewModel.waitlistJoin
            availableWaitlist = joinWaitlistViewModel.availableWaitlist
        }

        // Setup the StepIndicator
        findViewById<StepperIndicator>(R.id.joinWaitlistStepIndicator).also {
            // Number of steps depends on the waitlist's resource type
            it.stepCount = when (waitListResourceType) {
                // Unknown resource types fall back to the bowling step count.
                ResourceType.BOWLING.value -> {
                    STEPS_COUNT_BOWLING
                }
                ResourceType.OTHER.value -> {
                    STEPS_COUNT_OTHER
                }
                else -> {
                    STEPS_COUNT_BOWLING
                }
            }
            // Start at the step on top of the back stack: the first one, unless recreated
            it.currentStep = fm.backStackEntryCount
        }

        val notificationHelper = NotificationHelper(this)
        // The dialog is built on every onCreate while notifications are off, including
        // recreations, and OK only dismisses it.
        if(!notificationHelper.areNotificationsEnabled()) {
            val alertDialog = AlertDialog.Builder(this).create()
            alertDialog.setTitle(getString(R.string.disabled_notifications_title))
            alertDialog.setMessage(getString(R.string.disabled_notifications_message))
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
            alertDialog.show()
        }
    }

    override fun onPlayerCountSelected(playerCount: Int) {
        val stepIndicator = findViewById<StepperIndicator>(R.id.joinWaitlistStepIndicator)
        // The indicator moves forward before the transaction, matching the +1 back-stack entry
        // that the commit adds.
        stepIndicator.currentStep += 1

        joinWaitlistViewModel.updatePlayerCount(playerCount)

        when (waitListResourceType) {
            ResourceType.BOWLING.value -> {
                val chooseResourcesFragment = WaitlistChooseResourcesFragment.newInstance(1, 10, 1)
                supportFragmentManager.commit {
                    addToBackStack(TAG_PLAYER_COUNT)
                    replace(R.id.joinWaitlistHostFragment, chooseResourcesFragment, TAG_RESOURCE_COUNT)
                }
            }
            ResourceType.OTHER.value -> {
                joinWaitlistViewModel.reloadEta()
                // The non-null assertion requires availableWaitlist to already hold a value when
                // the player count is chosen.
                val confirmEtaFragment = WaitlistConfirmEtaFragment.newInstance(joinWaitlistViewModel.availableWaitlist.value!!.eta)
                supportFragmentManager.commit {
                    addToBackStack(TAG_RESOURCE_COUNT)
                    replace(R.id.joinWaitlistHostFragment, confirmEtaFragment, TAG_CONFIRM_ETA)
                }
            }
        }
    }

    override fun onResourcesCountSelected(resourceCount: Int) {
        val stepIndicator = findViewById<StepperIndicator>(R.id.joinWaitlistStepIndicator)
        stepIndicator.currentStep += 1

        // The ETA passed to the next fragment is read from availableWaitlist.value right after
        // reloadEta returns.
        joinWaitlistViewModel.reloadEta()
        joinWaitlistViewModel.updateResourceCount(resourceCount)
        val confirmEtaFragment = WaitlistConfirmEtaFragment.newInstance(joinWaitlistViewModel.availableWaitlist.value!!.eta)
        supportFragmentManager.commit {
            addToBackStack(TAG_RESOURCE_COUNT)
            replace(R.id.joinWaitlistHostFragment, confirmEtaFragment, TAG_CONFIRM_ETA)
        }
    }

    override fun onEtaConfirmed(eta: Instant?) {
        val stepIndicator = findViewById<StepperIndicator>(R.id.joinWaitlistStepIndicator)
        stepIndicator.currentStep += 1

        joinWaitlistViewModel.reloadEta()
        // Name and email are prefilled from any earlier join data, with empty strings when none
        // has been entered yet.
        val contactInfoFragment = WaitlistContactInfoFragment.newInstance(
                joinWaitlistViewModel.waitlistJoin.value?.guestName ?: "",
                joinWaitlistViewModel.waitlistJoin.value?.guestEmail ?: "",
                false)
        // The LiveData is set as a property, not an argument, so onCreate sets it again when this
        // fragment is restored.
        contactInfoFragment.waitlistJoin = joinWaitlistViewModel.waitlistJoin
        supportFragmentManager.commit {
            addToBackStack(TAG_CONFIRM_ETA)
            replace(R.id.joinWaitlistHostFragment, contactInfoFragment, TAG_CONTACT_INFO)
        }
    }

    override fun onContactInfoConfirmed(name: String, email: String, receiveOffers: Boolean) {
        val stepIndicator = findViewById<StepperIndicator>(R.id.joinWaitlistStepIndicator)
        stepIndicator.currentStep += 1

        joinWaitlistViewModel.updateContactInfo(name, email, receiveOffers)
        joinWaitlistViewModel.reloadEta()
        // Only the identifier goes into the fragment's arguments. The two LiveData properties
        // below are set again in onCreate after recreation.
        val confirmationFragment = WaitlistConfirmationFragment.newInstance(waitListIdentifier)
        confirmationFragment.waitlistJoin = joinWaitlistViewModel.waitlistJoin
        confirmationFragment.availableWaitlist = joinWaitlistViewModel.availableWaitlist
        supportFragmentManager.commit {
            addToBackStack(TAG_CONTACT_INFO)
            replace(R.id.joinWaitlistHostFragment, confirmationFragment, TAG_CONFIRM_JOIN)
        }
    }

    override fun onJoinConfirmed() {
        // The result arrives through the waitlistEntry observer in onCreate, which leaves for the
        // joined screen.
        joinWaitlistViewModel.joinWaitlist()
    }

    override fun onBackPressed() {
        // popBackStackImmediate returns false on the first step, so the default back behavior
        // runs. Otherwise one step was removed and the indicator moves back to match.
        if (!supportFragmentManager.popBackStackImmediate()) {
            super.onBackPressed()
        } else {
            val stepIndicator = findViewById<StepperIndicator>(R.id.joinWaitlistStepIndicator)
            stepIndicator.currentStep -= 1
        }
    }

    companion object {

        private const val EXTRA_WAITLIST_IDENTIFIER = "EXTRA_WAITLIST_IDENTIFIER"
        private const val EXTRA_WAITLIST_RESOURCE_TYPE = "EXTRA_WAITLIST_RESOURCE_TYPE"

        /**
         * Writes the two extras that waitListIdentifier and waitListResourceType read.
         */
        fun newIntent(context: Context, waitlist: AvailableWaitlist): Intent =
                Intent(context, JoinWaitlistActivity::class.java)
                        .putExtra(EXTRA_WAITLIST_IDENTIFIER, waitlist.waitListIdentifier)
                        .putExtra(EXTRA_WAITLIST_RESOURCE_TYPE, waitlist.resourceType)
    }
}

/**
 * With a reified T the cast is checked at the call site, so an adapter of another type, or a null
 * one, throws instead of being returned.
 */
inline fun <reified T : PagerAdapter> ViewPager.adapter(): T = adapter as T
