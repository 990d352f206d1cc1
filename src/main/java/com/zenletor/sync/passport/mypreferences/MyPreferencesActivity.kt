/*
 * Shows the user's profile preferences in an editable form inside the navigation drawer screen.
 * onCreate injects the view model factories, wires the toolbar and drawer, and observes
 * MyPreferencesViewModel.profile. Loading keeps Save disabled, Success fills the form through
 * updateProfileView, and Failure shows an error. savePreferences reads every field back and passes
 * it to submitChanges, whose result returns through the same profile observer. A new avatar
 * arrives either from avatarUploadStatus or from the upload screen's result through
 * onAvatarUpdated, and a logged-out session redirects to the gated screen.
 */
package com.zenletor.sync.passport.mypreferences

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.UserInterest
import com.zenletor.sync.passport.data.model.UserProfile
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.getDateTimeFormatter
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.loadCircularImage
import com.zenletor.sync.passport.extensions.loadingAlert
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.successAlert
import com.zenletor.sync.passport.extensions.utc
import com.zenletor.sync.passport.gated.GatedScreenActivity
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.zenletor.sync.passport.user.UserViewModel
import com.zenletor.sync.passport.widgets.TextInputFormItem

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_my_preferences.*

import onactivityresult.ActivityResult

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException

/**
 * Marks the avatar upload request so its result can be matched when it comes back to
 * onActivityResult.
 */
internal const val REQUEST_CODE_UPLOAD_AVATAR = 2734

class MyPreferencesActivity : NavigationDrawerActivity(), ToolbarManager {

    /**
     * Both factories are set by AndroidInjection.inject in onCreate, so nothing may read them
     * before that call.
     */
    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory
    override lateinit var userViewModel: UserViewModel
    private lateinit var myPreferencesViewModel: MyPreferencesViewModel
    @Inject
    lateinit var myPreferencesViewModelFactory: MyPreferencesViewModel.Factory
    /**
     * Lazy, so the lookup happens on first use, after setContentView has run.
     */
    override val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) as Toolbar }
    override lateinit var drawerToggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are ready for anything the base
        // class does during creation.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_preferences)

        // Set view models for this screen and the base screens for anything in navigation
        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)
        // ViewModelProviders keeps the same instance across configuration changes, so the profile
        // fetched in the view model's init is not fetched again on rotation.
        myPreferencesViewModel = ViewModelProviders.of(this, myPreferencesViewModelFactory).get(MyPreferencesViewModel::class.java)

        // Set up toolbar
        initToolbar(R.string.nav_menu_my_preferences, R.menu.member) {
            // Only the member identifier item triggers an action. Returning true marks every item
            // as handled.
            if (it.itemId == R.id.menu_member_identifier) {
                onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
            }
            true
        }

        // Set up navigation
        drawerToggle = configureDrawer(this, drawer, toolbar)
        // Highlights this screen's entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_my_preferences)
        navigationView.setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(this, drawer))

        // Subscribe and update fields when a response comes in
        myPreferencesViewModel.profile.observe(this, Observer { resource ->
            prefsSaveButton.isEnabled = resource !is Resource.Loading
            // Loading shows an alert only for saves. Success carries updated, which is true only
            // after a save, and Failure from either a fetch or a save shows the same not-saved
            // error.
            when (resource) {
                is Resource.Loading -> showLoadingActive(resource)
                is Resource.Success -> resource.let { updateProfileView(resource.data, resource.updated) }
                is Resource.Failure -> errorAlert(R.string.error_preferences_not_saved)
            }
        })

        // Update the avatar when it gets uploaded and saved successfully
        myPreferencesViewModel.avatarUploadStatus.observe(this) {
            // A null or blank status means no finished upload or a URL equal to the profile's
            // photo, so the avatar is left unchanged.
            it.takeIf { !it.isNullOrBlank() }?.let {
                prefsMemberAvatar.loadCircularImage(it)
            }
        }

        // Begin photo selection flow when the prefsMemberAvatar button is clicked
        profileHeader.findViewById<ImageButton>(R.id.prefsMemberAvatar).setOnClickListener {
            // REQUEST_CODE_UPLOAD_AVATAR identifies this flow's result when it arrives in
            // onActivityResult.
            startActivityForResult(UploadAvatarActivity.newIntent(this), REQUEST_CODE_UPLOAD_AVATAR)
        }

        // Save the preferences when the save button is clicked
        prefsSaveButton.setOnClickListener {
            savePreferences()
        }

        // Only the Active session state is handled here, and every other state is ignored.
        userViewModel.userSession.observe(this) {
            when (it) {
                is UserSession.Active -> showGatedScreen(it.isLoggedIn)
            }
        }
    }

    private fun showLoadingActive(resource: Resource.Loading<UserProfile>) {
        // isUpdating is set only on the view model's save path, so the first fetch shows no
        // loading alert.
        if (resource.isUpdating) {
            this.loadingAlert()
        }
    }

    override fun onDestroy() {
        savePreferences()
        super.onDestroy()
    }

    private fun savePreferences() {
        // Disabled at once, and re-enabled by the profile observer when a non-Loading resource
        // arrives.
        prefsSaveButton.isEnabled = false
        // Gather properties from UI
        var birthdayText = profileForm.findViewById<View>(R.id.birthdayInputItem).findViewById<TextView>(R.id.dateField)
                .text.toString()
        var shortFormatter = getDateTimeFormatter(R.string.format_date_short)
        // Converts the displayed short-format date into the profile format. Any text that does not
        // parse, including an empty field, sends a null birth date.
        var dateBirth: String? =
                try {
                    var date = LocalDate.parse(birthdayText, shortFormatter)
                    getDateTimeFormatter(R.string.format_date_profile).format(date)
                } catch (e: DateTimeParseException) {
                    print("Date parse error: $e")
                    null
                }

        var email = profileForm.findViewById<TextInputFormItem>(R.id.emailInputItem).valueText.toString()
        var personName = profileForm.findViewById<TextInputFormItem>(R.id.nameInputItem).valueText.toString()
        var usePhoneNotifications = notificationSwitch.isChecked
        var isOptIn = optInSwitch.isChecked
        // Only children that contain a checkboxInput become interests. Each such checkbox's tag
        // must hold a Long ID, as set in updateProfileView, or the cast throws.
        var interests = profileInterests.children.filter {
            it.findViewById<CheckBox>(R.id.checkboxInput) != null
        }.map {
            UserInterest(
                    interestName = it.findViewById<CheckBox>(R.id.checkboxInput).text.toString(),
                    interestID = it.findViewById<CheckBox>(R.id.checkboxInput).tag as Long,
                    isInterested = it.findViewById<CheckBox>(R.id.checkboxInput).isChecked
            )
        }.toList()

        // The view model posts Loading and then the save result to profile, which this activity
        // already observes.
        myPreferencesViewModel.submitChanges(email, personName, dateBirth, usePhoneNotifications, isOptIn, interests)
    }

    private fun showGatedScreen(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            startActivity(GatedScreenActivity.newIntent(this))
            // Finishing removes this screen, so Back does not return to it after the redirect.
            finish()
        }
    }

    private fun updateProfileView(profile: UserProfile, updated: Boolean) {
        // True only for a result produced by a save.
        if (updated)
            successAlert()

        // Update all fields from profile
        updateProfileSection(profile)

        // Set values on Phone Notification switches
        notificationSwitch.isChecked = profile.usePhoneNotifications
        // Turning notifications off unchecks and disables opt-in and disables every interest
        // checkbox. Turning them on rechecks opt-in only if the profile captured here had isOptIn
        // true. Example: isOptIn false, switch on, so opt-in stays unchecked and interests stay
        // disabled.
        notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            optInSwitch.isChecked = isChecked && profile.isOptIn
            optInSwitch.isEnabled = isChecked
            profileInterests.children.filter {
                it.findViewById<CheckBox>(R.id.checkboxInput) != null
            }.forEach {
                it.findViewById<CheckBox>(R.id.checkboxInput).isEnabled = isChecked && optInSwitch.isChecked
            }
        }

        // Disable optInSwitch if the phone notification switch is turned off
        optInSwitch.isEnabled = notificationSwitch.isChecked
        // Listeners are replaced on each profile update, so they always use the latest profile.
        optInSwitch.isChecked = profile.isOptIn
        optInSwitch.setOnCheckedChangeListener { _, isChecked ->
            profileInterests.children.filter {
                it.findViewById<CheckBox>(R.id.checkboxInput) != null
            }.forEach {
                it.findViewById<CheckBox>(R.id.checkboxInput).isEnabled = isChecked
            }
        }

        // Match the number of interest items to the profile's interests
        val parent = profileInterests
        // The first two children are fixed, non-interest rows. Example: 3 interests need 5
        // children, so missing rows are added at the end and extra rows are removed from the end.
        val size = profile.interests.size + 2

        while(parent.childCount < size) {
            // Inserting at the current child count appends the new row.
            parent.inflate(R.layout.form_item_boolean_input, parent.childCount)
        }
        while(parent.childCount > size) {
            parent.removeViewAt(parent.childCount - 1)
        }

        // Update Interests checkboxes; the first two children are not interest items
        profile.interests.forEachIndexed { i, interest ->
            parent[i + 2].run {
                this.findViewById<CheckBox>(R.id.checkboxInput).text = interest.interestName
                this.findViewById<CheckBox>(R.id.checkboxInput).isChecked = interest.isInterested
                this.findViewById<CheckBox>(R.id.checkboxInput).tag = interest.interestID
                // Enablement follows the profile's opt-in flag, not the current state of the
                // notification switch.
                this.findViewById<CheckBox>(R.id.checkboxInput).isEnabled = profile.isOptIn
            }
        }
    }

    private fun updateProfileSection(profile: UserProfile) {
        profileHeader.findViewById<ImageButton>(R.id.prefsMemberAvatar).loadCircularImage(profile.urlPhoto)
        profileHeader.findViewById<TextView>(R.id.prefsMemberName).text = profile.personName

        // Set values on profileForm view
        findViewById<View>(R.id.birthdayInputItem).findViewById<TextView>(R.id.dateField)
                .setText(profile.dateBirth?.utc(), R.string.format_date_short)
        profileForm.findViewById<TextInputFormItem>(R.id.emailInputItem).valueText = profile.email
        profileForm.findViewById<TextInputFormItem>(R.id.nameInputItem).valueText = profile.personName

        // Add a date picker dialog
        var date = LocalDate.from(
                (profile.dateBirth?.utc() ?: Instant.now().utc()))
        // The tag holds the date the picker opens on: the birth date, or today when the profile
        // has none. The click handler falls back to today if the tag is not a LocalDate.
        findViewById<TextView>(R.id.dateField).tag = date
        findViewById<TextView>(R.id.dateField).setOnClickListener { view ->
            val calendar = (view.tag as? LocalDate) ?: LocalDate.from(Instant.now().utc())

            // DatePickerDialog months run 0 to 11 and LocalDate months run 1 to 12. March is 3 in
            // LocalDate and 2 in the dialog, and dateListener adds the 1 back.
            val dialog = DatePickerDialog(this, R.style.AppTheme_Light_BluePurple_Dialog,
                    dateListener, calendar.year, (calendar.monthValue - 1), calendar.dayOfMonth)
            dialog.show()
        }
    }

    /**
     * Writes the picked date in the short format that savePreferences parses. It also writes the
     * tag, so reopening the picker starts on that date.
     */
    private var dateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        val selectedDate = LocalDate.of(year, month + 1, dayOfMonth)
        findViewById<TextView>(R.id.dateField).setText(selectedDate, R.string.format_date_short)
        findViewById<TextView>(R.id.dateField).tag = selectedDate
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the onactivityresult library's dispatch for this activity.
        ActivityResult.onResult(requestCode, resultCode, data).into(this)
    }

    fun onAvatarUpdated(intent: Intent) {
        // Shows the URL from the result intent right away, without waiting for the upload work
        // status.
        val newPhotoUrl = intent.getStringExtra(EXTRA_PHOTO_URL)
        prefsMemberAvatar.loadCircularImage(newPhotoUrl)
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, MyPreferencesActivity::class.java)
    }
}
