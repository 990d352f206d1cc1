/*
 * Registers each listed activity with Dagger's Android injection so that its fields can be filled
 * from the application graph. For every abstract method, the dagger.android processor generates a
 * subcomponent whose child type is the method's return type. It puts that subcomponent's factory
 * into the map held by the DispatchingAndroidInjector that PassportApp exposes. When an activity
 * asks to be injected, the dispatcher looks up its class in that map and runs the matching
 * subcomponent. App code never calls these methods; only their annotations and return types
 * matter.
 */
package com.zenletor.sync.passport.app

import com.zenletor.sync.passport.about.AboutActivity
import com.zenletor.sync.passport.barcode.BarcodeActivity
import com.zenletor.sync.passport.dashboard.DashboardActivity
import com.zenletor.sync.passport.discovergames.DiscoverGamesActivity
import com.zenletor.sync.passport.gated.GatedScreenActivity
import com.zenletor.sync.passport.mycenter.BowlingCenterDetailActivity
import com.zenletor.sync.passport.mycenter.SelectCenterActivity
import com.zenletor.sync.passport.mycenter.SelectCenterActivityModule
import com.zenletor.sync.passport.mygame.EditMatchPlayerActivity
import com.zenletor.sync.passport.mygame.MyGameActivity
import com.zenletor.sync.passport.myoffers.MyOffersActivity
import com.zenletor.sync.passport.mypreferences.MyPreferencesActivity
import com.zenletor.sync.passport.mypreferences.UploadAvatarActivity
import com.zenletor.sync.passport.myrewards.MyRewardsActivity
import com.zenletor.sync.passport.myrewards.RewardsCatalogActivity
import com.zenletor.sync.passport.myrewards.RewardsReferralFormActivity
import com.zenletor.sync.passport.myscores.GameHistoryActivity
import com.zenletor.sync.passport.myscores.LeaderboardActivity
import com.zenletor.sync.passport.myscores.MyScoresActivity
import com.zenletor.sync.passport.myscores.ScoreSheetActivity
import com.zenletor.sync.passport.myscores.ScoreStatsActivity
import com.zenletor.sync.passport.signin.ForgotPasswordActivity
import com.zenletor.sync.passport.signin.ResetPasswordActivity
import com.zenletor.sync.passport.signin.SignInActivity
import com.zenletor.sync.passport.signup.EmailConfirmationActivity
import com.zenletor.sync.passport.signup.SignUpActivity
import com.zenletor.sync.passport.signup.SignUpActivityModule
import com.zenletor.sync.passport.specials.CenterSpecialsActivity
import com.zenletor.sync.passport.splash.SplashActivity
import com.zenletor.sync.passport.splash.SplashActivityModule
import com.zenletor.sync.passport.waitlists.EditWaitlistEntryActivity
import com.zenletor.sync.passport.waitlists.JoinWaitlistActivity
import com.zenletor.sync.passport.waitlists.WaitlistActivityModule
import com.zenletor.sync.passport.waitlists.WaitlistJoinedActivity
import com.zenletor.sync.passport.waitlists.WaitlistsActivity
import com.zenletor.sync.passport.welcome.WelcomeActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * ApplicationComponent includes this module, so every subcomponent generated here is a child of it
 * and can use any binding from the application modules. An activity not listed here has no factory
 * in the map, and injecting it makes DispatchingAndroidInjector throw IllegalArgumentException.
 */
@Module
abstract class ActivityInjector {

    /**
     * With no modules given, this activity's subcomponent sees only the bindings of the parent
     * graph.
     */
    @ContributesAndroidInjector
    abstract fun contributesDashboardActivityInjector(): DashboardActivity

    @ContributesAndroidInjector
    abstract fun contributeWelcomeActivityInjector(): WelcomeActivity

    /**
     * SplashActivityModule is installed only in this activity's subcomponent, so its bindings are
     * visible to SplashActivity and not to other activities or to the application graph.
     */
    @ContributesAndroidInjector(modules = [SplashActivityModule::class])
    abstract fun contributeSplashActivityInjector(): SplashActivity

    /**
     * Same scoping as the splash entry: SignUpActivityModule bindings exist only while injecting
     * SignUpActivity.
     */
    @ContributesAndroidInjector(modules = [SignUpActivityModule::class])
    abstract fun contributeSignUpActivityInjector(): SignUpActivity

    @ContributesAndroidInjector
    abstract fun contributesEmailConfirmationActivityInjector(): EmailConfirmationActivity

    @ContributesAndroidInjector
    abstract fun contributeSignInActivityInjector(): SignInActivity

    @ContributesAndroidInjector
    abstract fun contributeForgotPasswordActivityInjector(): ForgotPasswordActivity

    @ContributesAndroidInjector
    abstract fun contributeResetPasswordActivityInjector(): ResetPasswordActivity

    @ContributesAndroidInjector
    abstract fun contributeDiscoverGamesActivityInjector(): DiscoverGamesActivity

    @ContributesAndroidInjector
    abstract fun contributeMyGameActivityInjector(): MyGameActivity

    @ContributesAndroidInjector
    abstract fun contributeMyOffersActivityInjector(): MyOffersActivity

    @ContributesAndroidInjector
    abstract fun contributeCenterSpecialsActivityInjector(): CenterSpecialsActivity

    /**
     * SelectCenterActivityModule is scoped to this activity's subcomponent only.
     */
    @ContributesAndroidInjector(modules = [SelectCenterActivityModule::class])
    abstract fun contributeSelectCenterActivityInjector(): SelectCenterActivity

    /**
     * The map key is the return type, not the method name, so this entry registers
     * BowlingCenterDetailActivity; renaming the method changes nothing at run time.
     */
    @ContributesAndroidInjector
    abstract fun contributeMyCenterActivityInjector(): BowlingCenterDetailActivity

    /**
     * WaitlistActivityModule is installed here only, so JoinWaitlistActivity,
     * WaitlistJoinedActivity and EditWaitlistEntryActivity below get plain subcomponents and
     * cannot see its bindings.
     */
    @ContributesAndroidInjector(modules = [WaitlistActivityModule::class])
    abstract fun contributesWaitlistsActivityInjector(): WaitlistsActivity

    @ContributesAndroidInjector
    abstract fun contributeJoinWaitlistActivityInjector(): JoinWaitlistActivity

    @ContributesAndroidInjector
    abstract fun contributeWaitlistJoinedActivityInjector(): WaitlistJoinedActivity

    @ContributesAndroidInjector
    abstract fun contributeEditWaitlistEntryActivityInjector(): EditWaitlistEntryActivity

    @ContributesAndroidInjector
    abstract fun contributeMyRewardsActivityInjector(): MyRewardsActivity

    @ContributesAndroidInjector
    abstract fun contributeRewardsCatalogActivityInjector(): RewardsCatalogActivity

    @ContributesAndroidInjector
    abstract fun contributeRewardsReferralFormActivityInjector(): RewardsReferralFormActivity

    @ContributesAndroidInjector
    abstract fun contributeMyScoresActivityInjector(): MyScoresActivity

    @ContributesAndroidInjector
    abstract fun contributeGameHistoryActivityInjector(): GameHistoryActivity

    @ContributesAndroidInjector
    abstract fun contributeScoreSheetActivityInjector(): ScoreSheetActivity

    @ContributesAndroidInjector
    abstract fun contributeLeaderboardActivityInjector(): LeaderboardActivity

    /**
     * The method name is shorter than the class it registers; ScoreStatsActivity is the key.
     */
    @ContributesAndroidInjector
    abstract fun contributeStatsActivityInjector(): ScoreStatsActivity

    @ContributesAndroidInjector
    abstract fun contributeMyPreferencesActivityInjector(): MyPreferencesActivity

    @ContributesAndroidInjector
    abstract fun contributeUploadAvatarActivityInjector(): UploadAvatarActivity

    @ContributesAndroidInjector
    abstract fun contributeEditMatchPlayerActivityInjector(): EditMatchPlayerActivity

    @ContributesAndroidInjector
    abstract fun contributeGatedScreenActivityInjector(): GatedScreenActivity

    @ContributesAndroidInjector
    abstract fun contributeAboutActivityInjector(): AboutActivity

    /**
     * Each activity class may appear only once in this module, because a second method returning
     * the same type gives a duplicate map key and Dagger fails at compile time.
     */
    @ContributesAndroidInjector
    abstract fun contributeBarcodeActivityInjector(): BarcodeActivity
}
