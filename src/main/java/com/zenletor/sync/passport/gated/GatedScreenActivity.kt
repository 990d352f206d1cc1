/*
 * Stands in for one of four screens by showing a gated layout chosen from the simple class name of
 * the activity that built its intent. onCreate injects dependencies, creates the user view model,
 * sets up the toolbar and navigation drawer, then matches that name against the four screen
 * classes to set the ViewStub layout, toolbar title and checked drawer item. With no match and no
 * layout on the stub, the activity finishes; otherwise it inflates the stub and wires the
 * gatedButton in it to open SignUpActivity.
 */
package com.zenletor.sync.passport.gated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewStub
import android.widget.Button
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.myoffers.MyOffersActivity
import com.zenletor.sync.passport.mypreferences.MyPreferencesActivity
import com.zenletor.sync.passport.myrewards.MyRewardsActivity
import com.zenletor.sync.passport.myscores.MyScoresActivity
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.signup.SignUpActivity
import com.zenletor.sync.passport.user.UserViewModel
import com.google.android.material.navigation.NavigationView
import dagger.android.AndroidInjection
import javax.inject.Inject

class GatedScreenActivity : NavigationDrawerActivity(), ToolbarManager {

    companion object {
        /**
         * Key for the launching activity's simple class name, which onCreate compares with four
         * screen classes.
         */
        private const val EXTRA_CALLING_ACTIVITY = "EXTRA_CALLING_ACTIVITY"

        fun newIntent(context: Context): Intent {
            return Intent(context, GatedScreenActivity::class.java)
                .putExtra(EXTRA_CALLING_ACTIVITY, context::class.simpleName)
        }
    }

    override lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * Lazy so the lookup happens on first use, after setContentView has supplied the layout.
     */
    override val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, and the factory it supplies is needed for the view
        // model below.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gated_screen)

        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)

        initToolbar(
            titleId = R.string.nav_menu_my_scores,
            menuId = R.menu.member,
            listener = { menuItem ->
                if (menuItem.itemId == R.id.menu_member_identifier) {
                    // Passes whatever value memberIdentifier holds at tap time.
                    onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
                }
                true
            }
        )

        drawerToggle = configureDrawer(this, findViewById(R.id.drawer), toolbar)

        with(findViewById<NavigationView>(R.id.navigationView)) {
            // Default selection; a matching branch below overrides it.
            setCheckedItem(R.id.nav_my_scores)
            setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(this@GatedScreenActivity, this@GatedScreenActivity.findViewById<DrawerLayout>(R.id.drawer)))
        }

        // Null if the intent lacks the extra, which then matches no branch.
        val callingActivity = intent.getStringExtra(EXTRA_CALLING_ACTIVITY)
        when {
            callingActivity == MyScoresActivity::class.simpleName -> {
                findViewById<ViewStub>(R.id.gatedScreen).setLayoutResource(R.layout.gated_my_scores)
                toolbarTitle = getString(R.string.nav_menu_my_scores)
                findViewById<NavigationView>(R.id.navigationView).setCheckedItem(R.id.nav_my_scores)
            }
            callingActivity == MyRewardsActivity::class.simpleName -> {
                findViewById<ViewStub>(R.id.gatedScreen).setLayoutResource(R.layout.gated_my_rewards)
                toolbarTitle = getString(R.string.nav_menu_my_rewards)
                findViewById<NavigationView>(R.id.navigationView).setCheckedItem(R.id.nav_my_rewards)
            }
            callingActivity == MyOffersActivity::class.simpleName -> {
                findViewById<ViewStub>(R.id.gatedScreen).setLayoutResource(R.layout.gated_my_offers)
                toolbarTitle = getString(R.string.nav_menu_my_offers)
                findViewById<NavigationView>(R.id.navigationView).setCheckedItem(R.id.nav_my_offers)
            }
            callingActivity == MyPreferencesActivity::class.simpleName -> {
                findViewById<ViewStub>(R.id.gatedScreen).setLayoutResource(R.layout.gated_my_preferences)
                toolbarTitle = getString(R.string.nav_menu_my_preferences)
                findViewById<NavigationView>(R.id.navigationView).setCheckedItem(R.id.nav_my_preferences)
            }
        }

        // A resource of 0 means no layout was set on the stub, so nothing is shown and the
        // activity closes.
        if (findViewById<ViewStub>(R.id.gatedScreen).layoutResource != 0) {
            // Inflating replaces the stub in the hierarchy, so it can happen only once.
            findViewById<ViewStub>(R.id.gatedScreen).inflate()
        } else {
            finish()
        }

        // Safe call: the button lives in the inflated layout, and on the finish() path no stub was
        // inflated.
        findViewById<Button>(R.id.gatedButton)?.setOnClickListener {
            // Here this is the activity, since the click lambda has no receiver of its own.
            startActivity(SignUpActivity.newIntent(this))
        }
    }
}
