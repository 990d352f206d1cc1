/*
 * Shows the About screen: a toolbar, a navigation drawer, and three LinearLayout sections (FAQ
 * entries, offsite links and app details) filled from AboutViewModel LiveData. onCreate injects
 * the factories, builds both view models, sets up the toolbar and drawer, and registers the three
 * observers before asking the view model to fetch the about info and FAQ list. Each observer grows
 * or shrinks its container until the number of children matches the list, keeping the container's
 * fixed static views in place. It then binds each item by index, skipping the leading static
 * views.
 */
package com.zenletor.sync.passport.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.get
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.user.UserViewModel
import com.google.android.material.navigation.NavigationView
import dagger.android.AndroidInjection
import javax.inject.Inject

class AboutActivity : NavigationDrawerActivity(), ToolbarManager {
    /**
     * The lookup is lazy so it runs only after setContentView in onCreate has inflated the layout.
     */
    override val toolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }

    /**
     * Set in onCreate from configureDrawer's return value.
     */
    override lateinit var drawerToggle: ActionBarDrawerToggle

    override lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AboutActivity::class.java)
    }

    @Inject
    lateinit var aboutVmFactory: AboutViewModel.Factory

    private lateinit var aboutViewModel: AboutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the @Inject factories are set before onCreate reads them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)
        aboutViewModel = ViewModelProviders.of(this, aboutVmFactory).get(AboutViewModel::class.java)
        // Receives the application context, which outlives this activity.
        aboutViewModel.context = applicationContext

        initToolbar(titleId = R.string.nav_menu_about, menuId = R.menu.member) {
            when (it.itemId) {
                R.id.menu_member_identifier -> {
                    // The identifier's current LiveData value is passed as is and may be null if
                    // nothing has been posted yet.
                    onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
                }
                else -> {}
            }
            // Returning true marks every menu click as handled, including items matched by the
            // empty else branch.
            true
        }
        drawerToggle = configureDrawer(activity = this, drawer = findViewById<DrawerLayout>(R.id.drawer), toolbar = toolbar)
        findViewById<NavigationView>(R.id.navigationView).let {
            it.setCheckedItem(R.id.nav_about)
            // The drawer is looked up again here so the listener can close or drive the same
            // DrawerLayout.
            it.setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(activity = this, drawer = findViewById<DrawerLayout>(R.id.drawer)))
        }

        registerFaqItems()
        registerOffsiteLinks()
        registerAppDetails()

        aboutViewModel.fetchAboutInfo()
        aboutViewModel.fetchFaqList()

    }

    private fun registerOffsiteLinks() {
        aboutViewModel.offsiteLinks.observe(this) { offsiteLinks ->
            val linksContainer = findViewById<LinearLayout>(R.id.aboutLayout)

            // The container holds 2 static views before the links and 1 static view after them
            while (linksContainer.childCount < offsiteLinks.size + 2 + 1) {
                // Inserting at childCount - 1 keeps the trailing static view last. With 2 links
                // and 3 static children, inserts go to index 2 and then 3, giving 5 children.
                linksContainer.inflate(R.layout.list_item_about_offsite_link, linksContainer.childCount - 1)
            }
            // With 6 children and 2 links, index 4 is removed once, leaving 5 children. The
            // trailing static view at the end stays.
            while (linksContainer.childCount > offsiteLinks.size + 2 + 1) {
                // Remove stray links that are no longer needed, keeping the trailing static view
                linksContainer.removeViewAt(linksContainer.childCount - 1 - 1)
            }

            // Link i binds to child i + 2, after the two leading static views. A child that is not
            // a TextView is skipped silently.
            offsiteLinks.forEachIndexed { index, link ->
                (linksContainer[index + 2] as? TextView)?.let {
                    it.text = link.label
                    // Each click opens the link's URL with ACTION_VIEW in a new task.
                    it.setOnClickListener {
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.parse(link.url)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun registerAppDetails() {
        aboutViewModel.appDetails.observe(this) { itemsList ->
            val detailsContainer = findViewById<LinearLayout>(R.id.aboutAppDetails)
            // The container holds 1 static header view before the details
            while (detailsContainer.childCount < itemsList.size + 1) {
                // There is no trailing static view here, so new rows are appended at the end.
                detailsContainer.inflate(R.layout.list_item_about_app_detail, detailsContainer.childCount)
            }
            // Surplus rows are trimmed from the end until only one header plus one row per item
            // remain.
            while (detailsContainer.childCount > itemsList.size + 1) {
                // Remove stray details that are no longer needed
                detailsContainer.removeViewAt(detailsContainer.childCount - 1)
            }

            itemsList.forEachIndexed { index, item ->
                detailsContainer[index + 1].let { linkView ->
                    linkView.findViewById<TextView>(R.id.aboutAppStatLabel).let {
                        // The label goes through a format string resource rather than being shown
                        // raw.
                        it.text = getString(R.string.about_stat_label_format, item.label)
                    }
                    linkView.findViewById<TextView>(R.id.aboutAppStatValue).let {
                        it.text = item.value
                    }
                    // A click handler is attached only to rows whose item has a URL.
                    if (item.url != null) {
                        linkView.setOnClickListener {
                            // A URL containing "@" opens with ACTION_SENDTO, for example a mailto
                            // URI. Any other URL opens with ACTION_VIEW.
                            Intent(if (item.url.contains("@")) Intent.ACTION_SENDTO else Intent.ACTION_VIEW).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                data = Uri.parse(item.url)
                            }.also { link ->
                                startActivity(link)
                            }
                        }
                    }
                }


            }
        }

    }

    private fun registerFaqItems() {
        aboutViewModel.faqItems.observe(this) { faqItems ->
            val faqContainer = findViewById<LinearLayout>(R.id.faqList)
            // The container holds 1 static header view before the questions
            while (faqContainer.childCount < faqItems.size + 1) {
                // Question rows are appended after the header. Their answers start in whatever
                // visibility the row layout sets.
                faqContainer.inflate(R.layout.list_item_faq_item, faqContainer.childCount)
            }
            while (faqContainer.childCount > faqItems.size + 1) {
                // Remove stray questions that are no longer needed
                faqContainer.removeViewAt(faqContainer.childCount - 1)
            }

            // Item i binds to child i + 1, skipping the header.
            faqItems.forEachIndexed { index, item ->
                faqContainer[index + 1].let { faqQuestionItemView ->
                    faqQuestionItemView.findViewById<TextView>(R.id.faqItemQuestion).let {
                        it.text = item.question
                    }
                    faqQuestionItemView.findViewById<TextView>(R.id.faqItemAnswer).let {
                        it.text = item.answer
                    }

                    // The checkbox state drives the answer: checked shows it, unchecked hides it
                    // with GONE so it takes no space.
                    faqQuestionItemView.findViewById<CheckBox>(R.id.expandCollapseToggle).setOnCheckedChangeListener { buttonView, isChecked ->
                        faqQuestionItemView.findViewById<TextView>(R.id.faqItemAnswer).let {
                            it.visibility = if (isChecked) View.VISIBLE else View.GONE
                        }
                    }

                    // Tapping anywhere on the row flips the checkbox, which in turn fires the
                    // visibility listener above.
                    faqQuestionItemView.setOnClickListener {
                        faqQuestionItemView.findViewById<CheckBox>(R.id.expandCollapseToggle)
                            .let { it.isChecked = !it.isChecked }
                    }
                }
            }
        }
    }
}
