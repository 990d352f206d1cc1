/*
 * Wires the app's object graph by hand-built providers. A Builder takes the Application and the
 * sync API base URL, creates the modules, and the constructor's initialize step chains providers
 * for HTTP caching, OkHttp, Picasso, Moshi, Retrofit, the sync API, the database and the
 * repositories. The chain is built in an order where each provider exists before anything that
 * takes it as input. The app object then receives Picasso, preferences, a lifecycle responder and
 * a dispatching injector that maps 35 activity, service and worker classes to factories. Each
 * factory builds a short-lived inner subcomponent per injected instance, which creates or memoizes
 * view-model factories from the app-wide providers held here.
 */
package com.zenletor.sync.passport.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.zenletor.sync.passport.about.AboutActivity;
import com.zenletor.sync.passport.about.AboutActivity_MembersInjector;
import com.zenletor.sync.passport.about.AboutRepository;
import com.zenletor.sync.passport.about.AboutRepository_Factory;
import com.zenletor.sync.passport.about.AboutViewModel;
import com.zenletor.sync.passport.about.AboutViewModel_Factory_Factory;
import com.zenletor.sync.passport.barcode.BarcodeActivity;
import com.zenletor.sync.passport.barcode.BarcodeActivity_MembersInjector;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.dashboard.DashboardActivity_MembersInjector;
import com.zenletor.sync.passport.dashboard.DashboardViewModel;
import com.zenletor.sync.passport.dashboard.DashboardViewModel_Factory_Factory;
import com.zenletor.sync.passport.dashboard.MyScoresViewModel;
import com.zenletor.sync.passport.dashboard.MyScoresViewModel_Factory_Factory;
import com.zenletor.sync.passport.data.AppDatabase;
import com.zenletor.sync.passport.data.repositories.BowlingCenterRepository;
import com.zenletor.sync.passport.data.repositories.BowlingCenterRepository_Factory;
import com.zenletor.sync.passport.data.repositories.CouponsRepository;
import com.zenletor.sync.passport.data.repositories.CouponsRepository_Factory;
import com.zenletor.sync.passport.data.repositories.GamesRepository;
import com.zenletor.sync.passport.data.repositories.GamesRepository_Factory;
import com.zenletor.sync.passport.data.repositories.RewardsRepository;
import com.zenletor.sync.passport.data.repositories.RewardsRepository_Factory;
import com.zenletor.sync.passport.data.repositories.SpecialsRepository;
import com.zenletor.sync.passport.data.repositories.SpecialsRepository_Factory;
import com.zenletor.sync.passport.data.repositories.UserRepository;
import com.zenletor.sync.passport.data.repositories.UserRepository_Factory;
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository;
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository_Factory;
import com.zenletor.sync.passport.discovergames.DiscoverGamesActivity;
import com.zenletor.sync.passport.discovergames.DiscoverGamesActivity_MembersInjector;
import com.zenletor.sync.passport.discovergames.DiscoverGamesRepository;
import com.zenletor.sync.passport.discovergames.DiscoverGamesRepository_Factory;
import com.zenletor.sync.passport.discovergames.DiscoverGamesViewModel;
import com.zenletor.sync.passport.discovergames.DiscoverGamesViewModel_Factory_Factory;
import com.zenletor.sync.passport.gated.GatedScreenActivity;
import com.zenletor.sync.passport.gated.GatedScreenActivity_MembersInjector;
import com.zenletor.sync.passport.mycenter.BowlingCenterDetailActivity;
import com.zenletor.sync.passport.mycenter.BowlingCenterDetailActivity_MembersInjector;
import com.zenletor.sync.passport.mycenter.BowlingCenterDetailViewModel;
import com.zenletor.sync.passport.mycenter.BowlingCenterDetailViewModel_Factory_Factory;
import com.zenletor.sync.passport.mycenter.LocationModule;
import com.zenletor.sync.passport.mycenter.LocationModule_ProvideLocationProviderFactory;
import com.zenletor.sync.passport.mycenter.SelectCenterActivity;
import com.zenletor.sync.passport.mycenter.SelectCenterActivityModule;
import com.zenletor.sync.passport.mycenter.SelectCenterActivityModule_ProvideActivityFactory;
import com.zenletor.sync.passport.mycenter.SelectCenterActivityModule_ProvidePermissionsObservableFactory;
import com.zenletor.sync.passport.mycenter.SelectCenterActivityModule_ProvideSelectCenterViewFactory;
import com.zenletor.sync.passport.mycenter.SelectCenterActivity_MembersInjector;
import com.zenletor.sync.passport.mycenter.SelectCenterPresenter;
import com.zenletor.sync.passport.mycenter.SelectCenterPresenter_Factory;
import com.zenletor.sync.passport.mygame.CurrentGameViewModel;
import com.zenletor.sync.passport.mygame.CurrentGameViewModel_Factory_Factory;
import com.zenletor.sync.passport.mygame.EditMatchPlayerActivity;
import com.zenletor.sync.passport.mygame.EditMatchPlayerActivity_MembersInjector;
import com.zenletor.sync.passport.mygame.EditPlayerViewModel;
import com.zenletor.sync.passport.mygame.EditPlayerViewModel_Factory_Factory;
import com.zenletor.sync.passport.mygame.MyGameActivity;
import com.zenletor.sync.passport.mygame.MyGameActivity_MembersInjector;
import com.zenletor.sync.passport.mygame.UploadPlayerPhotoWorker;
import com.zenletor.sync.passport.mygame.UploadPlayerPhotoWorker_MembersInjector;
import com.zenletor.sync.passport.mygame.UploadPlayerPhotoWorker_Module_Worker;
import com.zenletor.sync.passport.myoffers.MyOffersActivity;
import com.zenletor.sync.passport.myoffers.MyOffersActivity_MembersInjector;
import com.zenletor.sync.passport.myoffers.MyOffersViewModel;
import com.zenletor.sync.passport.myoffers.MyOffersViewModel_Factory_Factory;
import com.zenletor.sync.passport.mypreferences.MyPreferencesActivity;
import com.zenletor.sync.passport.mypreferences.MyPreferencesActivity_MembersInjector;
import com.zenletor.sync.passport.mypreferences.MyPreferencesViewModel;
import com.zenletor.sync.passport.mypreferences.MyPreferencesViewModel_Factory_Factory;
import com.zenletor.sync.passport.mypreferences.UploadAvatarActivity;
import com.zenletor.sync.passport.mypreferences.UploadAvatarActivity_MembersInjector;
import com.zenletor.sync.passport.mypreferences.UploadAvatarViewModel;
import com.zenletor.sync.passport.mypreferences.UploadAvatarWorker;
import com.zenletor.sync.passport.mypreferences.UploadAvatarWorker_MembersInjector;
import com.zenletor.sync.passport.mypreferences.UploadAvatarWorker_Module_Worker;
import com.zenletor.sync.passport.myrewards.MyRewardsActivity;
import com.zenletor.sync.passport.myrewards.MyRewardsActivity_MembersInjector;
import com.zenletor.sync.passport.myrewards.RewardsCatalogActivity;
import com.zenletor.sync.passport.myrewards.RewardsCatalogActivity_MembersInjector;
import com.zenletor.sync.passport.myrewards.RewardsReferralFormActivity;
import com.zenletor.sync.passport.myrewards.RewardsReferralFormActivity_MembersInjector;
import com.zenletor.sync.passport.myrewards.RewardsViewModel;
import com.zenletor.sync.passport.myrewards.RewardsViewModel_Factory_Factory;
import com.zenletor.sync.passport.myscores.GameHistoryActivity;
import com.zenletor.sync.passport.myscores.GameHistoryActivity_MembersInjector;
import com.zenletor.sync.passport.myscores.GameHistoryViewModel;
import com.zenletor.sync.passport.myscores.GameHistoryViewModel_Factory_Factory;
import com.zenletor.sync.passport.myscores.LeaderboardActivity;
import com.zenletor.sync.passport.myscores.LeaderboardActivity_MembersInjector;
import com.zenletor.sync.passport.myscores.LeaderboardViewModel;
import com.zenletor.sync.passport.myscores.LeaderboardViewModel_Factory_Factory;
import com.zenletor.sync.passport.myscores.MyScoresActivity;
import com.zenletor.sync.passport.myscores.MyScoresActivity_MembersInjector;
import com.zenletor.sync.passport.myscores.ScoreSheetActivity;
import com.zenletor.sync.passport.myscores.ScoreSheetActivity_MembersInjector;
import com.zenletor.sync.passport.myscores.ScoreSheetViewModel;
import com.zenletor.sync.passport.myscores.ScoreSheetViewModel_Factory_Factory;
import com.zenletor.sync.passport.myscores.ScoreStatsActivity;
import com.zenletor.sync.passport.myscores.ScoreStatsActivity_MembersInjector;
import com.zenletor.sync.passport.myscores.ScoreStatsViewModel;
import com.zenletor.sync.passport.myscores.ScoreStatsViewModel_Factory_Factory;
import com.zenletor.sync.passport.network.NetworkModule;
import com.zenletor.sync.passport.network.NetworkModule_ProvideCacheFactory;
import com.zenletor.sync.passport.network.NetworkModule_ProvideLoggingInterceptorFactory;
import com.zenletor.sync.passport.network.NetworkModule_ProvideNetworkSchedulerFactory;
import com.zenletor.sync.passport.network.NetworkModule_ProvideOkHttpClientFactory;
import com.zenletor.sync.passport.network.NetworkModule_ProvidePicassoDownloaderFactory;
import com.zenletor.sync.passport.network.NetworkModule_ProvidePicassoFactory;
import com.zenletor.sync.passport.network.NetworkModule_ProvideUserAgentInterceptorFactory;
import com.zenletor.sync.passport.network.UserAgentInterceptor;
import com.zenletor.sync.passport.notifications.GeneralNotifier;
import com.zenletor.sync.passport.notifications.GeneralNotifier_Factory;
import com.zenletor.sync.passport.notifications.NotificationModule;
import com.zenletor.sync.passport.notifications.NotificationModule_ProvideNotificationManagerFactory;
import com.zenletor.sync.passport.notifications.SyncPassportMessagingService;
import com.zenletor.sync.passport.notifications.SyncPassportMessagingService_MembersInjector;
import com.zenletor.sync.passport.notifications.TokenRegistrar;
import com.zenletor.sync.passport.notifications.TokenRegistrar_Factory;
import com.zenletor.sync.passport.signin.ForgotPasswordActivity;
import com.zenletor.sync.passport.signin.ForgotPasswordActivity_MembersInjector;
import com.zenletor.sync.passport.signin.ForgotPasswordViewModel;
import com.zenletor.sync.passport.signin.ForgotPasswordViewModel_Factory_Factory;
import com.zenletor.sync.passport.signin.ResetPasswordActivity;
import com.zenletor.sync.passport.signin.ResetPasswordActivity_MembersInjector;
import com.zenletor.sync.passport.signin.SignInActivity;
import com.zenletor.sync.passport.signin.SignInActivity_MembersInjector;
import com.zenletor.sync.passport.signin.SignInViewModel;
import com.zenletor.sync.passport.signin.SignInViewModel_Factory_Factory;
import com.zenletor.sync.passport.signup.ConfirmationViewModel;
import com.zenletor.sync.passport.signup.ConfirmationViewModel_Factory_Factory;
import com.zenletor.sync.passport.signup.EmailConfirmationActivity;
import com.zenletor.sync.passport.signup.EmailConfirmationActivity_MembersInjector;
import com.zenletor.sync.passport.signup.SignUpActivity;
import com.zenletor.sync.passport.signup.SignUpActivity_MembersInjector;
import com.zenletor.sync.passport.signup.SignUpViewModel;
import com.zenletor.sync.passport.signup.SignUpViewModel_Factory_Factory;
import com.zenletor.sync.passport.signup.UserSessionStore;
import com.zenletor.sync.passport.signup.UserSessionStore_Factory;
import com.zenletor.sync.passport.specials.CenterSpecialsActivity;
import com.zenletor.sync.passport.specials.CenterSpecialsActivity_MembersInjector;
import com.zenletor.sync.passport.specials.SpecialsViewModel;
import com.zenletor.sync.passport.specials.SpecialsViewModel_Factory_Factory;
import com.zenletor.sync.passport.splash.SplashActivity;
import com.zenletor.sync.passport.splash.SplashActivityModule;
import com.zenletor.sync.passport.splash.SplashActivityModule_ProvideSplashViewFactory;
import com.zenletor.sync.passport.splash.SplashActivity_MembersInjector;
import com.zenletor.sync.passport.splash.SplashPresenter;
import com.zenletor.sync.passport.splash.SplashPresenter_Factory;
import com.zenletor.sync.passport.syncapi.NetworkAvailability;
import com.zenletor.sync.passport.syncapi.NetworkAvailability_Factory;
import com.zenletor.sync.passport.syncapi.SyncApi;
import com.zenletor.sync.passport.syncapi.SyncApiModule;
import com.zenletor.sync.passport.syncapi.SyncApiModule_ProvideMoshiFactory;
import com.zenletor.sync.passport.syncapi.SyncApiModule_ProvideRetrofitFactory;
import com.zenletor.sync.passport.syncapi.SyncApiModule_ProvideSyncApiFactory;
import com.zenletor.sync.passport.user.UserViewModel;
import com.zenletor.sync.passport.user.UserViewModel_Factory_Factory;
import com.zenletor.sync.passport.waitlists.EditWaitlistEntryActivity;
import com.zenletor.sync.passport.waitlists.EditWaitlistEntryActivity_MembersInjector;
import com.zenletor.sync.passport.waitlists.JoinWaitlistActivity;
import com.zenletor.sync.passport.waitlists.JoinWaitlistActivity_MembersInjector;
import com.zenletor.sync.passport.waitlists.JoinWaitlistViewModel;
import com.zenletor.sync.passport.waitlists.JoinWaitlistViewModel_Factory_Factory;
import com.zenletor.sync.passport.waitlists.WaitlistActivityModule;
import com.zenletor.sync.passport.waitlists.WaitlistActivityModule_ProvideActivityFactory;
import com.zenletor.sync.passport.waitlists.WaitlistActivityModule_ProvidePermissionsObservableFactory;
import com.zenletor.sync.passport.waitlists.WaitlistEntryViewModel;
import com.zenletor.sync.passport.waitlists.WaitlistJoinedActivity;
import com.zenletor.sync.passport.waitlists.WaitlistJoinedActivity_MembersInjector;
import com.zenletor.sync.passport.waitlists.WaitlistsActivity;
import com.zenletor.sync.passport.waitlists.WaitlistsActivity_MembersInjector;
import com.zenletor.sync.passport.waitlists.WaitlistsViewModel;
import com.zenletor.sync.passport.waitlists.WaitlistsViewModel_Factory_Factory;
import com.zenletor.sync.passport.welcome.WelcomeActivity;
import com.zenletor.sync.passport.welcome.WelcomeActivity_MembersInjector;
import com.zenletor.sync.passport.welcome.WelcomeViewModel;
import com.zenletor.sync.passport.welcome.WelcomeViewModel_Factory_Factory;
import com.zenletor.sync.passport.widgets.ReviewRequestService;
import com.patloew.rxlocation.RxLocation;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.reactivex.Scheduler;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Only builder() can create an instance, since the constructor is private. One instance holds
 * every app-wide provider, and the inner subcomponent classes read those providers through the
 * implicit outer reference. Any new binding that depends on another must be assigned in initialize
 * after the provider it consumes.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Unscoped, so each get() asks AndroidModule again for a context derived from the Application.
   * It feeds SharedPreferences, Picasso, the database, the connectivity and notification managers,
   * and the location providers in two subcomponents.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Unscoped provider read only by UserSessionStore and TokenRegistrar. It is distinct from the
   * sharedPreferences() helper below, which calls the module directly for field injection. Whether
   * both paths return the same object depends on AndroidModule.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Wrapped in DoubleCheck, so the cache is created once, lazily and under a lock, on first use by
   * the OkHttpClient factory. Every later get() returns that same cache.
   */
  private Provider<Cache> provideCacheProvider;

  /**
   * SingleCheck memoizes the first value. It does not lock, so concurrent first calls may each run
   * the module method, but later calls see a single stored instance.
   */
  private Provider<UserAgentInterceptor> provideUserAgentInterceptorProvider;

  /**
   * Memoized the same way as the user-agent interceptor. Both interceptors are only read by the
   * OkHttpClient factory.
   */
  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  /**
   * Memoized client shared by the Picasso downloader and by Retrofit. Image downloads and sync API
   * calls therefore go through the same cache and interceptors.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Unscoped wrapper around the module's downloader method. It is only read while building the
   * Picasso singleton, so in practice it is invoked once.
   */
  private Provider<Downloader> providePicassoDownloaderProvider;

  /**
   * DoubleCheck singleton. It is injected into PassportApp, and every get() returns the one
   * Picasso built from the app context and the shared downloader.
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * Returns the exact Application passed to the Builder. It feeds the context factory and the HTTP
   * cache factory.
   */
  private Provider<Application> applicationProvider;

  /**
   * Each subcomponent-factory field from here through the two worker fields holds an anonymous
   * provider that returns a brand-new factory on every get(). The map built in
   * mapOfClassOfAndProviderOfAndroidInjectorFactoryOf is the only reader of these fields.
   */
  private Provider<ActivityInjector_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent.Factory>
      welcomeActivitySubcomponentFactoryProvider;

  /**
   * The select-center screen is one of the three subcomponents whose factory supplies a module
   * object. The factory passes in a fresh SelectCenterActivityModule; the other two are splash and
   * waitlists.
   */
  private Provider<ActivityInjector_ContributeSelectCenterActivityInjector
      .SelectCenterActivitySubcomponent
      .Factory>
      selectCenterActivitySubcomponentFactoryProvider;

  /**
   * The splash factory supplies a fresh SplashActivityModule, which provides the presenter's view
   * from the activity.
   */
  private Provider<ActivityInjector_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeSignUpActivityInjector.SignUpActivitySubcomponent.Factory>
      signUpActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeSignInActivityInjector.SignInActivitySubcomponent.Factory>
      signInActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeForgotPasswordActivityInjector
      .ForgotPasswordActivitySubcomponent
      .Factory>
      forgotPasswordActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeResetPasswordActivityInjector
      .ResetPasswordActivitySubcomponent
      .Factory>
      resetPasswordActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributesEmailConfirmationActivityInjector
      .EmailConfirmationActivitySubcomponent
      .Factory>
      emailConfirmationActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributesDashboardActivityInjector.DashboardActivitySubcomponent.Factory>
      dashboardActivitySubcomponentFactoryProvider;

  /**
   * The waitlists factory supplies a fresh WaitlistActivityModule. That module gives the
   * subcomponent an Activity and permissions, the same way the select-center screen gets them.
   */
  private Provider<ActivityInjector_ContributesWaitlistsActivityInjector
      .WaitlistsActivitySubcomponent
      .Factory>
      waitlistsActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeMyScoresActivityInjector
      .MyScoresActivitySubcomponent
      .Factory>
      myScoresActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeCenterSpecialsActivityInjector
      .CenterSpecialsActivitySubcomponent
      .Factory>
      centerSpecialsActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeMyOffersActivityInjector.MyOffersActivitySubcomponent.Factory>
      myOffersActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeMyRewardsActivityInjector
      .MyRewardsActivitySubcomponent
      .Factory>
      myRewardsActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeMyGameActivityInjector.MyGameActivitySubcomponent.Factory>
      myGameActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeMyPreferencesActivityInjector
      .MyPreferencesActivitySubcomponent
      .Factory>
      myPreferencesActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeMyCenterActivityInjector
      .BowlingCenterDetailActivitySubcomponent
      .Factory>
      bowlingCenterDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeJoinWaitlistActivityInjector
      .JoinWaitlistActivitySubcomponent
      .Factory>
      joinWaitlistActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeEditWaitlistEntryActivityInjector
      .EditWaitlistEntryActivitySubcomponent
      .Factory>
      editWaitlistEntryActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeStatsActivityInjector.ScoreStatsActivitySubcomponent.Factory>
      scoreStatsActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeEditMatchPlayerActivityInjector
      .EditMatchPlayerActivitySubcomponent
      .Factory>
      editMatchPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeGameHistoryActivityInjector
      .GameHistoryActivitySubcomponent
      .Factory>
      gameHistoryActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeLeaderboardActivityInjector
      .LeaderboardActivitySubcomponent
      .Factory>
      leaderboardActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeScoreSheetActivityInjector
      .ScoreSheetActivitySubcomponent
      .Factory>
      scoreSheetActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeRewardsCatalogActivityInjector
      .RewardsCatalogActivitySubcomponent
      .Factory>
      rewardsCatalogActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeRewardsReferralFormActivityInjector
      .RewardsReferralFormActivitySubcomponent
      .Factory>
      rewardsReferralFormActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeWaitlistJoinedActivityInjector
      .WaitlistJoinedActivitySubcomponent
      .Factory>
      waitlistJoinedActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeUploadAvatarActivityInjector
      .UploadAvatarActivitySubcomponent
      .Factory>
      uploadAvatarActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeDiscoverGamesActivityInjector
      .DiscoverGamesActivitySubcomponent
      .Factory>
      discoverGamesActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeAboutActivityInjector.AboutActivitySubcomponent.Factory>
      aboutActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeGatedScreenActivityInjector
      .GatedScreenActivitySubcomponent
      .Factory>
      gatedScreenActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_ContributeBarcodeActivityInjector
      .BarcodeActivitySubcomponent
      .Factory>
      barcodeActivitySubcomponentFactoryProvider;

  /**
   * This is the only service entry in the dispatching map, keyed by
   * SyncPassportMessagingService.class.
   */
  private Provider<ServiceInjector_ContributeSyncPassportMessagingServiceInjector
      .SyncPassportMessagingServiceSubcomponent
      .Factory>
      syncPassportMessagingServiceSubcomponentFactoryProvider;

  /**
   * Worker factories are mapped like activities, so the dispatching injector can inject
   * UploadAvatarWorker through a subcomponent. The worker can also be injected directly through
   * inject(UploadAvatarWorker).
   */
  private Provider<UploadAvatarWorker_Module_Worker
      .UploadAvatarWorkerSubcomponent
      .Factory>
      uploadAvatarWorkerSubcomponentFactoryProvider;

  /**
   * Like the avatar worker, UploadPlayerPhotoWorker has two injection paths. Both set the user
   * repository and the games repository.
   */
  private Provider<UploadPlayerPhotoWorker_Module_Worker
      .UploadPlayerPhotoWorkerSubcomponent
      .Factory>
      uploadPlayerPhotoWorkerSubcomponentFactoryProvider;

  /**
   * DoubleCheck singleton and the hub of the graph. Nearly every repository, view-model factory,
   * worker and the messaging service depend on this one UserRepository.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Memoized session store built from SharedPreferences and Moshi. It is passed only into
   * UserRepository.
   */
  private Provider<UserSessionStore> userSessionStoreProvider;

  /**
   * Memoized wrapper over the connectivity manager. It is handed to the games, waitlists,
   * specials, coupons and rewards repositories.
   */
  private Provider<NetworkAvailability> networkAvailabilityProvider;

  /**
   * DoubleCheck singleton, so at most one database object exists per component. Repositories that
   * take it share it.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * Unscoped. It is read once, when the memoized NetworkAvailability is first built.
   */
  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<GamesRepository> gamesRepositoryProvider;

  private Provider<BowlingCenterRepository> bowlingCenterRepositoryProvider;

  /**
   * Unscoped scheduler provider used by the select-center presenter, the splash presenter and the
   * waitlists view-model factory. The Android module decides which scheduler it returns.
   */
  private Provider<Scheduler> provideViewSchedulerProvider;

  /**
   * The waitlists, specials, coupons and rewards repository fields below are all DoubleCheck
   * singletons. Screens in different activities therefore observe the same repository objects.
   */
  private Provider<WaitlistsRepository> waitlistsRepositoryProvider;

  private Provider<SpecialsRepository> specialsRepositoryProvider;

  private Provider<CouponsRepository> couponsRepositoryProvider;

  private Provider<RewardsRepository> rewardsRepositoryProvider;

  /**
   * DoubleCheck singleton built from the user repository and the sync API only, with no database
   * or network-availability input.
   */
  private Provider<DiscoverGamesRepository> discoverGamesRepositoryProvider;

  private Provider<AboutRepository> aboutRepositoryProvider;

  /**
   * DoubleCheck singleton. Its only consumer here is GeneralNotifier.
   */
  private Provider<NotificationManager> provideNotificationManagerProvider;

  /**
   * DoubleCheck singleton, injected only into SyncPassportMessagingService.
   */
  private Provider<GeneralNotifier> generalNotifierProvider;

  /**
   * Unscoped, so each get() calls SyncApiModule again. Retrofit and UserSessionStore each pull
   * from it.
   */
  private Provider<Moshi> provideMoshiProvider;

  /**
   * Unscoped and read only by the Retrofit factory. Because Retrofit is memoized, it is
   * effectively consulted once.
   */
  private Provider<Scheduler> provideNetworkSchedulerProvider;

  /**
   * Holds the base URL given to the Builder and passes it unchanged into Retrofit.
   */
  private Provider<HttpUrl> baseSyncApiUrlProvider;

  /**
   * Memoized Retrofit built from the base URL, the shared OkHttpClient, the network scheduler and
   * Moshi.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Memoized API object created from the single Retrofit. Most repositories and TokenRegistrar
   * consume it.
   */
  private Provider<SyncApi> provideSyncApiProvider;

  /**
   * DoubleCheck singleton that takes the sync API and SharedPreferences. UserRepository receives
   * it.
   */
  private Provider<TokenRegistrar> tokenRegistrarProvider;

  /**
   * DoubleCheck singleton depending only on the user repository. It is injected into PassportApp.
   */
  private Provider<AppLifecycleResponder> appLifecycleResponderProvider;

  /**
   * Kept as a field, unlike most modules, because context() and sharedPreferences() call its
   * methods after construction whenever an injection needs them.
   */
  private final AndroidModule androidModule;

  /**
   * Read by context() each time a context is needed outside the provider chain.
   */
  private final Application application;

  /**
   * Read later by the select-center and waitlists subcomponents, which build their own RxLocation
   * providers from it.
   */
  private final LocationModule locationModule;

  /**
   * Read on every SelectCenterActivity injection to obtain GoogleApiAvailability.
   */
  private final GoogleModule googleModule;

  /**
   * Private constructor called only by Builder.build(). The database, network, notification and
   * sync API modules are used only inside initialize and are not stored.
   */
  private DaggerApplicationComponent(
      AndroidModule androidModuleParam,
      DatabaseModule databaseModuleParam,
      NetworkModule networkModuleParam,
      NotificationModule notificationModuleParam,
      LocationModule locationModuleParam,
      GoogleModule googleModuleParam,
      SyncApiModule syncApiModuleParam,
      Application applicationParam,
      HttpUrl baseSyncApiUrlParam) {
    // These four fields are assigned before initialize, although initialize itself works from the
    // parameters. The fields are read later by helper methods and subcomponents.
    this.androidModule = androidModuleParam;
    this.application = applicationParam;
    this.locationModule = locationModuleParam;
    this.googleModule = googleModuleParam;
    // After this returns, every outer provider field is set. Any injection through this component
    // must happen after construction completes.
    initialize(
        androidModuleParam,
        databaseModuleParam,
        networkModuleParam,
        notificationModuleParam,
        locationModuleParam,
        googleModuleParam,
        syncApiModuleParam,
        applicationParam,
        baseSyncApiUrlParam);
  }

  /**
   * Entry point for callers. The returned Builder must receive both the Application and the base
   * URL before build().
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not memoized, so every call goes back to AndroidModule with the stored Application. It serves
   * the field-injection paths and ReviewRequestService construction.
   */
  private Context context() {
    return AndroidModule_ApplicationContextFactory.applicationContext(
        androidModule, application);
  }

  /**
   * Builds preferences directly from the module on each call rather than through
   * provideSharedPreferencesProvider. It is used for PassportApp, DashboardActivity,
   * ScoreStatsActivity and each ReviewRequestService.
   */
  private SharedPreferences sharedPreferences() {
    return AndroidModule_ProvideSharedPreferencesFactory.provideSharedPreferences(
        androidModule, context());
  }

  /**
   * Builds the class-to-factory map that the dispatching injector looks up by the concrete class
   * of each object it injects. Its only caller is dispatchingAndroidInjectorOfObject.
   */
  private Map<
          Class<?>,
          Provider<AndroidInjector.Factory<?>>>
      mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The capacity of 35 matches the entries: 32 activities, 1 service and 2 workers. The raw
    // Provider casts are needed because each field's generic type names a specific subcomponent
    // factory, while the map's value type is the general Provider<AndroidInjector.Factory<?>>.
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(35)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
        .put(
            SelectCenterActivity.class,
            (Provider) selectCenterActivitySubcomponentFactoryProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
        .put(SignUpActivity.class, (Provider) signUpActivitySubcomponentFactoryProvider)
        .put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider)
        .put(
            ForgotPasswordActivity.class,
            (Provider) forgotPasswordActivitySubcomponentFactoryProvider)
        .put(
            ResetPasswordActivity.class,
            (Provider) resetPasswordActivitySubcomponentFactoryProvider)
        .put(
            EmailConfirmationActivity.class,
            (Provider) emailConfirmationActivitySubcomponentFactoryProvider)
        .put(DashboardActivity.class, (Provider) dashboardActivitySubcomponentFactoryProvider)
        .put(WaitlistsActivity.class, (Provider) waitlistsActivitySubcomponentFactoryProvider)
        .put(MyScoresActivity.class, (Provider) myScoresActivitySubcomponentFactoryProvider)
        .put(
            CenterSpecialsActivity.class,
            (Provider) centerSpecialsActivitySubcomponentFactoryProvider)
        .put(MyOffersActivity.class, (Provider) myOffersActivitySubcomponentFactoryProvider)
        .put(MyRewardsActivity.class, (Provider) myRewardsActivitySubcomponentFactoryProvider)
        .put(MyGameActivity.class, (Provider) myGameActivitySubcomponentFactoryProvider)
        .put(
            MyPreferencesActivity.class,
            (Provider) myPreferencesActivitySubcomponentFactoryProvider)
        .put(
            BowlingCenterDetailActivity.class,
            (Provider) bowlingCenterDetailActivitySubcomponentFactoryProvider)
        .put(
            JoinWaitlistActivity.class,
            (Provider) joinWaitlistActivitySubcomponentFactoryProvider)
        .put(
            EditWaitlistEntryActivity.class,
            (Provider) editWaitlistEntryActivitySubcomponentFactoryProvider)
        .put(ScoreStatsActivity.class, (Provider) scoreStatsActivitySubcomponentFactoryProvider)
        .put(
            EditMatchPlayerActivity.class,
            (Provider) editMatchPlayerActivitySubcomponentFactoryProvider)
        .put(GameHistoryActivity.class, (Provider) gameHistoryActivitySubcomponentFactoryProvider)
        .put(LeaderboardActivity.class, (Provider) leaderboardActivitySubcomponentFactoryProvider)
        .put(ScoreSheetActivity.class, (Provider) scoreSheetActivitySubcomponentFactoryProvider)
        .put(
            RewardsCatalogActivity.class,
            (Provider) rewardsCatalogActivitySubcomponentFactoryProvider)
        .put(
            RewardsReferralFormActivity.class,
            (Provider) rewardsReferralFormActivitySubcomponentFactoryProvider)
        .put(
            WaitlistJoinedActivity.class,
            (Provider) waitlistJoinedActivitySubcomponentFactoryProvider)
        .put(UploadAvatarActivity.class, (Provider) uploadAvatarActivitySubcomponentFactoryProvider)
        .put(
            DiscoverGamesActivity.class,
            (Provider) discoverGamesActivitySubcomponentFactoryProvider)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider)
        .put(GatedScreenActivity.class, (Provider) gatedScreenActivitySubcomponentFactoryProvider)
        .put(BarcodeActivity.class, (Provider) barcodeActivitySubcomponentFactoryProvider)
        .put(
            SyncPassportMessagingService.class,
            (Provider) syncPassportMessagingServiceSubcomponentFactoryProvider)
        .put(UploadAvatarWorker.class, (Provider) uploadAvatarWorkerSubcomponentFactoryProvider)
        .put(
            UploadPlayerPhotoWorker.class,
            (Provider) uploadPlayerPhotoWorkerSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Creates a new DispatchingAndroidInjector on each call. That injector resolves a target's class
   * in the map, gets a fresh factory, creates a subcomponent for that instance and injects it; a
   * class absent from both maps cannot be injected through it.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second map holds bindings keyed by class name strings. It is empty here, so lookups rely
    // solely on the class-keyed map.
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Assignment order is the dependency order. Each create() call stores the Provider objects
   * passed to it, so a field read before its own assignment would be captured as null and fail on
   * first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AndroidModule androidModuleParam,
      final DatabaseModule databaseModuleParam,
      final NetworkModule networkModuleParam,
      final NotificationModule notificationModuleParam,
      final LocationModule locationModuleParam,
      final GoogleModule googleModuleParam,
      final SyncApiModule syncApiModuleParam,
      final Application applicationParam,
      final HttpUrl baseSyncApiUrlParam) {
    // Assigned first because both the application-context factory and the cache factory take it as
    // input.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The context provider must exist before SharedPreferences, Picasso, the database, the
    // connectivity manager and the notification manager are wired.
    this.provideApplicationContextProvider =
        AndroidModule_ApplicationContextFactory.create(
            androidModuleParam, applicationProvider);
    this.provideSharedPreferencesProvider =
        AndroidModule_ProvideSharedPreferencesFactory.create(
            androidModuleParam, provideApplicationContextProvider);
    // Created before the OkHttpClient factory, which captures this provider. DoubleCheck keeps it
    // to one Cache per component.
    this.provideCacheProvider =
        DoubleCheck.provider(NetworkModule_ProvideCacheFactory.create(networkModuleParam, applicationProvider));
    // Both interceptors are wired before the client that consumes them.
    this.provideUserAgentInterceptorProvider =
        SingleCheck.provider(
            NetworkModule_ProvideUserAgentInterceptorFactory.create(networkModuleParam));
    this.provideLoggingInterceptorProvider =
        SingleCheck.provider(
            NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam));
    // Combines the cache and both interceptors. The SingleCheck wrapper means the module builds
    // one client, which Picasso and Retrofit later share.
    this.provideOkHttpClientProvider =
        SingleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                networkModuleParam,
                provideCacheProvider,
                provideUserAgentInterceptorProvider,
                provideLoggingInterceptorProvider));
    // Depends on the memoized client, so every downloader it produces wraps the same OkHttpClient.
    this.providePicassoDownloaderProvider =
        NetworkModule_ProvidePicassoDownloaderFactory.create(
            networkModuleParam, provideOkHttpClientProvider);
    // Needs both the application context and the downloader. DoubleCheck ensures one Picasso for
    // the app.
    this.providePicassoProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePicassoFactory.create(
                networkModuleParam, provideApplicationContextProvider, providePicassoDownloaderProvider));
    // No subcomponent is built here. Each anonymous provider only defers creating a factory until
    // the dispatching injector asks for it, so assigning these fields has no side effects.
    this.welcomeActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeWelcomeActivityInjector
            .WelcomeActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeWelcomeActivityInjector
                  .WelcomeActivitySubcomponent
                  .Factory
              get() {
            return new WelcomeActivitySubcomponentFactory();
          }
        };
    // Same pattern as the welcome entry. The factory returned here later adds a
    // SelectCenterActivityModule when it creates the subcomponent.
    this.selectCenterActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeSelectCenterActivityInjector
            .SelectCenterActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeSelectCenterActivityInjector
                  .SelectCenterActivitySubcomponent
                  .Factory
              get() {
            return new SelectCenterActivitySubcomponentFactory();
          }
        };
    this.splashActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeSplashActivityInjector.SplashActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeSplashActivityInjector.SplashActivitySubcomponent
                  .Factory
              get() {
            return new SplashActivitySubcomponentFactory();
          }
        };
    this.signUpActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeSignUpActivityInjector
            .SignUpActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeSignUpActivityInjector.SignUpActivitySubcomponent
                  .Factory
              get() {
            return new SignUpActivitySubcomponentFactory();
          }
        };
    this.signInActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeSignInActivityInjector
            .SignInActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeSignInActivityInjector.SignInActivitySubcomponent
                  .Factory
              get() {
            return new SignInActivitySubcomponentFactory();
          }
        };
    this.forgotPasswordActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeForgotPasswordActivityInjector
            .ForgotPasswordActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeForgotPasswordActivityInjector
                  .ForgotPasswordActivitySubcomponent
                  .Factory
              get() {
            return new ForgotPasswordActivitySubcomponentFactory();
          }
        };
    this.resetPasswordActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeResetPasswordActivityInjector
            .ResetPasswordActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeResetPasswordActivityInjector
                  .ResetPasswordActivitySubcomponent
                  .Factory
              get() {
            return new ResetPasswordActivitySubcomponentFactory();
          }
        };
    this.emailConfirmationActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributesEmailConfirmationActivityInjector
            .EmailConfirmationActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributesEmailConfirmationActivityInjector
                  .EmailConfirmationActivitySubcomponent
                  .Factory
              get() {
            return new EmailConfirmationActivitySubcomponentFactory();
          }
        };
    this.dashboardActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributesDashboardActivityInjector
            .DashboardActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributesDashboardActivityInjector
                  .DashboardActivitySubcomponent
                  .Factory
              get() {
            return new DashboardActivitySubcomponentFactory();
          }
        };
    this.waitlistsActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributesWaitlistsActivityInjector
            .WaitlistsActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributesWaitlistsActivityInjector
                  .WaitlistsActivitySubcomponent
                  .Factory
              get() {
            return new WaitlistsActivitySubcomponentFactory();
          }
        };
    this.myScoresActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeMyScoresActivityInjector
            .MyScoresActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeMyScoresActivityInjector
                  .MyScoresActivitySubcomponent
                  .Factory
              get() {
            return new MyScoresActivitySubcomponentFactory();
          }
        };
    this.centerSpecialsActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeCenterSpecialsActivityInjector
            .CenterSpecialsActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeCenterSpecialsActivityInjector
                  .CenterSpecialsActivitySubcomponent
                  .Factory
              get() {
            return new CenterSpecialsActivitySubcomponentFactory();
          }
        };
    this.myOffersActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeMyOffersActivityInjector
            .MyOffersActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeMyOffersActivityInjector.MyOffersActivitySubcomponent
                  .Factory
              get() {
            return new MyOffersActivitySubcomponentFactory();
          }
        };
    this.myRewardsActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeMyRewardsActivityInjector
            .MyRewardsActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeMyRewardsActivityInjector
                  .MyRewardsActivitySubcomponent
                  .Factory
              get() {
            return new MyRewardsActivitySubcomponentFactory();
          }
        };
    this.myGameActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeMyGameActivityInjector.MyGameActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeMyGameActivityInjector.MyGameActivitySubcomponent
                  .Factory
              get() {
            return new MyGameActivitySubcomponentFactory();
          }
        };
    this.myPreferencesActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeMyPreferencesActivityInjector
            .MyPreferencesActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeMyPreferencesActivityInjector
                  .MyPreferencesActivitySubcomponent
                  .Factory
              get() {
            return new MyPreferencesActivitySubcomponentFactory();
          }
        };
    this.bowlingCenterDetailActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeMyCenterActivityInjector
            .BowlingCenterDetailActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeMyCenterActivityInjector
                  .BowlingCenterDetailActivitySubcomponent
                  .Factory
              get() {
            return new BowlingCenterDetailActivitySubcomponentFactory();
          }
        };
    this.joinWaitlistActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeJoinWaitlistActivityInjector
            .JoinWaitlistActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeJoinWaitlistActivityInjector
                  .JoinWaitlistActivitySubcomponent
                  .Factory
              get() {
            return new JoinWaitlistActivitySubcomponentFactory();
          }
        };
    this.editWaitlistEntryActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeEditWaitlistEntryActivityInjector
            .EditWaitlistEntryActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeEditWaitlistEntryActivityInjector
                  .EditWaitlistEntryActivitySubcomponent
                  .Factory
              get() {
            return new EditWaitlistEntryActivitySubcomponentFactory();
          }
        };
    this.scoreStatsActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeStatsActivityInjector
            .ScoreStatsActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeStatsActivityInjector
                  .ScoreStatsActivitySubcomponent
                  .Factory
              get() {
            return new ScoreStatsActivitySubcomponentFactory();
          }
        };
    this.editMatchPlayerActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeEditMatchPlayerActivityInjector
            .EditMatchPlayerActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeEditMatchPlayerActivityInjector
                  .EditMatchPlayerActivitySubcomponent
                  .Factory
              get() {
            return new EditMatchPlayerActivitySubcomponentFactory();
          }
        };
    this.gameHistoryActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeGameHistoryActivityInjector
            .GameHistoryActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeGameHistoryActivityInjector
                  .GameHistoryActivitySubcomponent
                  .Factory
              get() {
            return new GameHistoryActivitySubcomponentFactory();
          }
        };
    this.leaderboardActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeLeaderboardActivityInjector
            .LeaderboardActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeLeaderboardActivityInjector
                  .LeaderboardActivitySubcomponent
                  .Factory
              get() {
            return new LeaderboardActivitySubcomponentFactory();
          }
        };
    this.scoreSheetActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeScoreSheetActivityInjector
            .ScoreSheetActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeScoreSheetActivityInjector
                  .ScoreSheetActivitySubcomponent
                  .Factory
              get() {
            return new ScoreSheetActivitySubcomponentFactory();
          }
        };
    this.rewardsCatalogActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeRewardsCatalogActivityInjector
            .RewardsCatalogActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeRewardsCatalogActivityInjector
                  .RewardsCatalogActivitySubcomponent
                  .Factory
              get() {
            return new RewardsCatalogActivitySubcomponentFactory();
          }
        };
    this.rewardsReferralFormActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeRewardsReferralFormActivityInjector
            .RewardsReferralFormActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeRewardsReferralFormActivityInjector
                  .RewardsReferralFormActivitySubcomponent
                  .Factory
              get() {
            return new RewardsReferralFormActivitySubcomponentFactory();
          }
        };
    this.waitlistJoinedActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeWaitlistJoinedActivityInjector
            .WaitlistJoinedActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeWaitlistJoinedActivityInjector
                  .WaitlistJoinedActivitySubcomponent
                  .Factory
              get() {
            return new WaitlistJoinedActivitySubcomponentFactory();
          }
        };
    this.uploadAvatarActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeUploadAvatarActivityInjector
            .UploadAvatarActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeUploadAvatarActivityInjector
                  .UploadAvatarActivitySubcomponent
                  .Factory
              get() {
            return new UploadAvatarActivitySubcomponentFactory();
          }
        };
    this.discoverGamesActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeDiscoverGamesActivityInjector
            .DiscoverGamesActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeDiscoverGamesActivityInjector
                  .DiscoverGamesActivitySubcomponent
                  .Factory
              get() {
            return new DiscoverGamesActivitySubcomponentFactory();
          }
        };
    this.aboutActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeAboutActivityInjector.AboutActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeAboutActivityInjector.AboutActivitySubcomponent
                  .Factory
              get() {
            return new AboutActivitySubcomponentFactory();
          }
        };
    this.gatedScreenActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeGatedScreenActivityInjector
            .GatedScreenActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeGatedScreenActivityInjector
                  .GatedScreenActivitySubcomponent
                  .Factory
              get() {
            return new GatedScreenActivitySubcomponentFactory();
          }
        };
    this.barcodeActivitySubcomponentFactoryProvider =
        new Provider<ActivityInjector_ContributeBarcodeActivityInjector.BarcodeActivitySubcomponent
            .Factory>() {
          @Override
          public ActivityInjector_ContributeBarcodeActivityInjector.BarcodeActivitySubcomponent
                  .Factory
              get() {
            return new BarcodeActivitySubcomponentFactory();
          }
        };
    // Same lazy pattern for the messaging service. Its subcomponent injects the user repository
    // and the general notifier.
    this.syncPassportMessagingServiceSubcomponentFactoryProvider =
        new Provider<ServiceInjector_ContributeSyncPassportMessagingServiceInjector
            .SyncPassportMessagingServiceSubcomponent
            .Factory>() {
          @Override
          public ServiceInjector_ContributeSyncPassportMessagingServiceInjector
                  .SyncPassportMessagingServiceSubcomponent
                  .Factory
              get() {
            return new SyncPassportMessagingServiceSubcomponentFactory();
          }
        };
    // The two worker entries use the same lazy pattern and return their factories without a module
    // argument.
    this.uploadAvatarWorkerSubcomponentFactoryProvider =
        new Provider<UploadAvatarWorker_Module_Worker.UploadAvatarWorkerSubcomponent.Factory>() {
          @Override
          public UploadAvatarWorker_Module_Worker.UploadAvatarWorkerSubcomponent.Factory get() {
            return new UploadAvatarWorkerSubcomponentFactory();
          }
        };
    this.uploadPlayerPhotoWorkerSubcomponentFactoryProvider =
        new Provider<UploadPlayerPhotoWorker_Module_Worker.UploadPlayerPhotoWorkerSubcomponent
            .Factory>() {
          @Override
          public UploadPlayerPhotoWorker_Module_Worker.UploadPlayerPhotoWorkerSubcomponent.Factory
              get() {
            return new UploadPlayerPhotoWorkerSubcomponentFactory();
          }
        };
    // Wraps the URL from the Builder so Retrofit can consume it like any other provider.
    this.baseSyncApiUrlProvider = InstanceFactory.create(baseSyncApiUrlParam);
    // Unscoped. It is only captured by the Retrofit factory below and must be assigned before it.
    this.provideNetworkSchedulerProvider =
        NetworkModule_ProvideNetworkSchedulerFactory.create(networkModuleParam);
    // Assigned before both Retrofit and UserSessionStore, which capture it. Each get() calls the
    // module again.
    this.provideMoshiProvider = SyncApiModule_ProvideMoshiFactory.create(syncApiModuleParam);
    // Must follow the base URL, client, scheduler and Moshi assignments. With SingleCheck, the
    // first get() builds Retrofit and later calls reuse it.
    this.provideRetrofitProvider =
        SingleCheck.provider(
            SyncApiModule_ProvideRetrofitFactory.create(
                syncApiModuleParam,
                baseSyncApiUrlProvider,
                provideOkHttpClientProvider,
                provideNetworkSchedulerProvider,
                provideMoshiProvider));
    // Depends only on Retrofit. The memoized API object is the one every repository and
    // TokenRegistrar receive.
    this.provideSyncApiProvider =
        SingleCheck.provider(
            SyncApiModule_ProvideSyncApiFactory.create(syncApiModuleParam, provideRetrofitProvider));
    // Needs the SharedPreferences provider from near the top and Moshi from just above. It is
    // memoized so the session store is shared through UserRepository.
    this.userSessionStoreProvider =
        SingleCheck.provider(
            UserSessionStore_Factory.create(provideSharedPreferencesProvider, provideMoshiProvider));
    // Only needs the application context. It sits here because UserRepository, assigned a few
    // lines later, is its first consumer.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideAppDatabaseFactory.create(
                databaseModuleParam, provideApplicationContextProvider));
    // Needs the sync API and SharedPreferences providers. It must be assigned before
    // UserRepository captures it.
    this.tokenRegistrarProvider =
        DoubleCheck.provider(
            TokenRegistrar_Factory.create(provideSyncApiProvider, provideSharedPreferencesProvider));
    // Assembled only after its four inputs exist: sync API, session store, database and token
    // registrar. Moving this line earlier would capture null providers.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepository_Factory.create(
                provideSyncApiProvider,
                userSessionStoreProvider,
                provideAppDatabaseProvider,
                tokenRegistrarProvider));
    // Depends on the user repository provider, so it has to follow it.
    this.appLifecycleResponderProvider =
        DoubleCheck.provider(AppLifecycleResponder_Factory.create(userRepositoryProvider));
    // Unscoped connectivity manager from the app context. It is consumed only by
    // NetworkAvailability.
    this.provideConnectivityManagerProvider =
        AndroidModule_ProvideConnectivityManagerFactory.create(
            androidModuleParam, provideApplicationContextProvider);
    // Must precede the repositories that take network availability: games, waitlists, specials,
    // coupons and rewards.
    this.networkAvailabilityProvider =
        SingleCheck.provider(NetworkAvailability_Factory.create(provideConnectivityManagerProvider));
    // Built from the user repository, sync API, database and network availability. It is shared by
    // the score, game, stats, leaderboard and history screens and by the player-photo worker.
    this.gamesRepositoryProvider =
        DoubleCheck.provider(
            GamesRepository_Factory.create(
                userRepositoryProvider,
                provideSyncApiProvider,
                provideAppDatabaseProvider,
                networkAvailabilityProvider));
    // Takes only the sync API and user repository. It is consumed by the select-center presenter
    // and the bowling center detail view model.
    this.bowlingCenterRepositoryProvider =
        DoubleCheck.provider(
            BowlingCenterRepository_Factory.create(provideSyncApiProvider, userRepositoryProvider));
    // Read only by subcomponents at injection time. Its position after the repositories works
    // because no injection can happen before initialize returns.
    this.provideViewSchedulerProvider =
        AndroidModule_ProvideViewSchedulerFactory.create(androidModuleParam);
    // Same four inputs as the coupons repository in the same order. It is shared by the dashboard,
    // waitlists, join-waitlist, edit-entry and waitlist-joined screens.
    this.waitlistsRepositoryProvider =
        DoubleCheck.provider(
            WaitlistsRepository_Factory.create(
                provideSyncApiProvider,
                userRepositoryProvider,
                networkAvailabilityProvider,
                provideAppDatabaseProvider));
    // Feeds the dashboard and center-specials view models. DoubleCheck makes both see the same
    // repository.
    this.specialsRepositoryProvider =
        DoubleCheck.provider(
            SpecialsRepository_Factory.create(
                userRepositoryProvider,
                provideSyncApiProvider,
                networkAvailabilityProvider,
                provideAppDatabaseProvider));
    // Feeds the dashboard and my-offers view models.
    this.couponsRepositoryProvider =
        DoubleCheck.provider(
            CouponsRepository_Factory.create(
                provideSyncApiProvider,
                userRepositoryProvider,
                networkAvailabilityProvider,
                provideAppDatabaseProvider));
    // Feeds the rewards view model used by the my-rewards, rewards-catalog and referral-form
    // screens.
    this.rewardsRepositoryProvider =
        DoubleCheck.provider(
            RewardsRepository_Factory.create(
                userRepositoryProvider,
                provideSyncApiProvider,
                provideAppDatabaseProvider,
                networkAvailabilityProvider));
    // Like aboutRepositoryProvider below, it depends only on the user repository and sync API,
    // with no database.
    this.discoverGamesRepositoryProvider =
        DoubleCheck.provider(
            DiscoverGamesRepository_Factory.create(userRepositoryProvider, provideSyncApiProvider));
    this.aboutRepositoryProvider =
        DoubleCheck.provider(
            AboutRepository_Factory.create(userRepositoryProvider, provideSyncApiProvider));
    // Needs only the app context and is assigned just before the notifier that consumes it.
    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationManagerFactory.create(
                notificationModuleParam, provideApplicationContextProvider));
    // Last assignment. The notifier takes the app context and the singleton notification manager,
    // and is only read by the messaging service subcomponent.
    this.generalNotifierProvider =
        DoubleCheck.provider(
            GeneralNotifier_Factory.create(
                provideApplicationContextProvider, provideNotificationManagerProvider));
  }

  /**
   * Called for the Application object. It sets the fields listed in injectPassportApp, including
   * the dispatching injector used for every later activity, service and worker injection.
   */
  @Override
  public void inject(PassportApp app) {
    injectPassportApp(app);
  }

  /**
   * Direct path for the avatar worker that bypasses the dispatching map. It injects the same user
   * repository as the worker subcomponent path.
   */
  @Override
  public void inject(UploadAvatarWorker worker) {
    injectUploadAvatarWorker(worker);
  }

  /**
   * Direct path for the player-photo worker, mirroring its subcomponent's injection.
   */
  @Override
  public void inject(UploadPlayerPhotoWorker worker) {
    injectUploadPlayerPhotoWorker(worker);
  }

  /**
   * Pulls the Picasso and lifecycle-responder singletons, fresh preferences from the helper, and a
   * newly built dispatching injector.
   */
  private PassportApp injectPassportApp(PassportApp instance) {
    PassportApp_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    PassportApp_MembersInjector.injectSharedPreferences(instance, sharedPreferences());
    // The only place the dispatching injector and its 35-entry map are built. PassportApp keeps
    // this one object for all later injections.
    PassportApp_MembersInjector.inject_androidInjector(
        instance, dispatchingAndroidInjectorOfObject());
    PassportApp_MembersInjector.injectAppLifecycle(instance, appLifecycleResponderProvider.get());
    return instance;
  }

  /**
   * Injects only the singleton UserRepository.
   */
  private UploadAvatarWorker injectUploadAvatarWorker(UploadAvatarWorker instance) {
    UploadAvatarWorker_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets two singletons. Calling it twice on different workers gives both the same UserRepository
   * and GamesRepository.
   */
  private UploadPlayerPhotoWorker injectUploadPlayerPhotoWorker(UploadPlayerPhotoWorker instance) {
    UploadPlayerPhotoWorker_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    UploadPlayerPhotoWorker_MembersInjector.injectGameRepository(instance, gamesRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the two values the graph cannot build itself, then creates all seven modules with
   * no-arg constructors at build time.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    /**
     * Stays null until application() is called; build() rejects a null value.
     */
    private Application application;

    private HttpUrl baseSyncApiUrl;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder baseSyncApiUrl(HttpUrl baseUrl) {
      this.baseSyncApiUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(baseSyncApiUrl, HttpUrl.class);
      // A new set of modules per component, so module state is never shared between two built
      // components.
      return new DaggerApplicationComponent(
          new AndroidModule(),
          new DatabaseModule(),
          new NetworkModule(),
          new NotificationModule(),
          new LocationModule(),
          new GoogleModule(),
          new SyncApiModule(),
          application,
          baseSyncApiUrl);
    }
  }

  /**
   * Each activity factory class from here down follows one pattern: reject a null target, then
   * return a new subcomponent for that single instance. Injecting the same activity class twice
   * therefore yields two separate subcomponents.
   */
  private final class WelcomeActivitySubcomponentFactory
      implements ActivityInjector_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent create(
        WelcomeActivity arg0) {
      // Fails fast with a NullPointerException if the dispatching injector passes a null activity.
      Preconditions.checkNotNull(arg0);
      return new WelcomeActivitySubcomponentImpl(arg0);
    }
  }

  private final class SelectCenterActivitySubcomponentFactory
      implements ActivityInjector_ContributeSelectCenterActivityInjector
          .SelectCenterActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeSelectCenterActivityInjector.SelectCenterActivitySubcomponent
        create(SelectCenterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Supplies a fresh module per activity instance, so the view, activity and permissions
      // providers are tied to this one SelectCenterActivity.
      return new SelectCenterActivitySubcomponentImpl(new SelectCenterActivityModule(), arg0);
    }
  }

  private final class SplashActivitySubcomponentFactory
      implements ActivityInjector_ContributeSplashActivityInjector.SplashActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeSplashActivityInjector.SplashActivitySubcomponent create(
        SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // A fresh SplashActivityModule per instance gives the splash presenter a view bound to the
      // activity being injected.
      return new SplashActivitySubcomponentImpl(new SplashActivityModule(), arg0);
    }
  }

  private final class SignUpActivitySubcomponentFactory
      implements ActivityInjector_ContributeSignUpActivityInjector.SignUpActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeSignUpActivityInjector.SignUpActivitySubcomponent create(
        SignUpActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The sign-up subcomponent ignores the activity beyond this call; it only builds a
      // view-model factory from the user repository.
      return new SignUpActivitySubcomponentImpl(arg0);
    }
  }

  private final class SignInActivitySubcomponentFactory
      implements ActivityInjector_ContributeSignInActivityInjector.SignInActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeSignInActivityInjector.SignInActivitySubcomponent create(
        SignInActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SignInActivitySubcomponentImpl(arg0);
    }
  }

  private final class ForgotPasswordActivitySubcomponentFactory
      implements ActivityInjector_ContributeForgotPasswordActivityInjector
          .ForgotPasswordActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeForgotPasswordActivityInjector
            .ForgotPasswordActivitySubcomponent
        create(ForgotPasswordActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ForgotPasswordActivitySubcomponentImpl(arg0);
    }
  }

  private final class ResetPasswordActivitySubcomponentFactory
      implements ActivityInjector_ContributeResetPasswordActivityInjector
          .ResetPasswordActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeResetPasswordActivityInjector
            .ResetPasswordActivitySubcomponent
        create(ResetPasswordActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ResetPasswordActivitySubcomponentImpl(arg0);
    }
  }

  private final class EmailConfirmationActivitySubcomponentFactory
      implements ActivityInjector_ContributesEmailConfirmationActivityInjector
          .EmailConfirmationActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributesEmailConfirmationActivityInjector
            .EmailConfirmationActivitySubcomponent
        create(EmailConfirmationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EmailConfirmationActivitySubcomponentImpl(arg0);
    }
  }

  private final class DashboardActivitySubcomponentFactory
      implements ActivityInjector_ContributesDashboardActivityInjector.DashboardActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributesDashboardActivityInjector.DashboardActivitySubcomponent
        create(DashboardActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DashboardActivitySubcomponentImpl(arg0);
    }
  }

  private final class WaitlistsActivitySubcomponentFactory
      implements ActivityInjector_ContributesWaitlistsActivityInjector.WaitlistsActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributesWaitlistsActivityInjector.WaitlistsActivitySubcomponent
        create(WaitlistsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Like select-center, the waitlists screen gets its own module instance for activity-based
      // providers such as permissions.
      return new WaitlistsActivitySubcomponentImpl(new WaitlistActivityModule(), arg0);
    }
  }

  private final class MyScoresActivitySubcomponentFactory
      implements ActivityInjector_ContributeMyScoresActivityInjector.MyScoresActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeMyScoresActivityInjector.MyScoresActivitySubcomponent create(
        MyScoresActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The my-scores subcomponent needs no module. It draws only on the outer user and games
      // repositories.
      return new MyScoresActivitySubcomponentImpl(arg0);
    }
  }

  private final class CenterSpecialsActivitySubcomponentFactory
      implements ActivityInjector_ContributeCenterSpecialsActivityInjector
          .CenterSpecialsActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeCenterSpecialsActivityInjector.CenterSpecialsActivitySubcomponent
        create(CenterSpecialsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CenterSpecialsActivitySubcomponentImpl(arg0);
    }
  }

  private final class MyOffersActivitySubcomponentFactory
      implements ActivityInjector_ContributeMyOffersActivityInjector.MyOffersActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeMyOffersActivityInjector.MyOffersActivitySubcomponent create(
        MyOffersActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyOffersActivitySubcomponentImpl(arg0);
    }
  }

  private final class MyRewardsActivitySubcomponentFactory
      implements ActivityInjector_ContributeMyRewardsActivityInjector.MyRewardsActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeMyRewardsActivityInjector.MyRewardsActivitySubcomponent
        create(MyRewardsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyRewardsActivitySubcomponentImpl(arg0);
    }
  }

  private final class MyGameActivitySubcomponentFactory
      implements ActivityInjector_ContributeMyGameActivityInjector.MyGameActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeMyGameActivityInjector.MyGameActivitySubcomponent create(
        MyGameActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The my-game subcomponent also builds a ReviewRequestService at injection time from
      // preferences and context.
      return new MyGameActivitySubcomponentImpl(arg0);
    }
  }

  private final class MyPreferencesActivitySubcomponentFactory
      implements ActivityInjector_ContributeMyPreferencesActivityInjector
          .MyPreferencesActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeMyPreferencesActivityInjector.MyPreferencesActivitySubcomponent
        create(MyPreferencesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyPreferencesActivitySubcomponentImpl(arg0);
    }
  }

  private final class BowlingCenterDetailActivitySubcomponentFactory
      implements ActivityInjector_ContributeMyCenterActivityInjector
          .BowlingCenterDetailActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeMyCenterActivityInjector.BowlingCenterDetailActivitySubcomponent
        create(BowlingCenterDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new BowlingCenterDetailActivitySubcomponentImpl(arg0);
    }
  }

  private final class JoinWaitlistActivitySubcomponentFactory
      implements ActivityInjector_ContributeJoinWaitlistActivityInjector
          .JoinWaitlistActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeJoinWaitlistActivityInjector.JoinWaitlistActivitySubcomponent
        create(JoinWaitlistActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new JoinWaitlistActivitySubcomponentImpl(arg0);
    }
  }

  private final class EditWaitlistEntryActivitySubcomponentFactory
      implements ActivityInjector_ContributeEditWaitlistEntryActivityInjector
          .EditWaitlistEntryActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeEditWaitlistEntryActivityInjector
            .EditWaitlistEntryActivitySubcomponent
        create(EditWaitlistEntryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditWaitlistEntryActivitySubcomponentImpl(arg0);
    }
  }

  private final class ScoreStatsActivitySubcomponentFactory
      implements ActivityInjector_ContributeStatsActivityInjector.ScoreStatsActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeStatsActivityInjector.ScoreStatsActivitySubcomponent create(
        ScoreStatsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ScoreStatsActivitySubcomponentImpl(arg0);
    }
  }

  private final class EditMatchPlayerActivitySubcomponentFactory
      implements ActivityInjector_ContributeEditMatchPlayerActivityInjector
          .EditMatchPlayerActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeEditMatchPlayerActivityInjector.EditMatchPlayerActivitySubcomponent
        create(EditMatchPlayerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditMatchPlayerActivitySubcomponentImpl(arg0);
    }
  }

  private final class GameHistoryActivitySubcomponentFactory
      implements ActivityInjector_ContributeGameHistoryActivityInjector.GameHistoryActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeGameHistoryActivityInjector.GameHistoryActivitySubcomponent
        create(GameHistoryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GameHistoryActivitySubcomponentImpl(arg0);
    }
  }

  private final class LeaderboardActivitySubcomponentFactory
      implements ActivityInjector_ContributeLeaderboardActivityInjector.LeaderboardActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeLeaderboardActivityInjector.LeaderboardActivitySubcomponent
        create(LeaderboardActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LeaderboardActivitySubcomponentImpl(arg0);
    }
  }

  private final class ScoreSheetActivitySubcomponentFactory
      implements ActivityInjector_ContributeScoreSheetActivityInjector.ScoreSheetActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeScoreSheetActivityInjector.ScoreSheetActivitySubcomponent
        create(ScoreSheetActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ScoreSheetActivitySubcomponentImpl(arg0);
    }
  }

  private final class RewardsCatalogActivitySubcomponentFactory
      implements ActivityInjector_ContributeRewardsCatalogActivityInjector
          .RewardsCatalogActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeRewardsCatalogActivityInjector
            .RewardsCatalogActivitySubcomponent
        create(RewardsCatalogActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RewardsCatalogActivitySubcomponentImpl(arg0);
    }
  }

  private final class RewardsReferralFormActivitySubcomponentFactory
      implements ActivityInjector_ContributeRewardsReferralFormActivityInjector
          .RewardsReferralFormActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeRewardsReferralFormActivityInjector
            .RewardsReferralFormActivitySubcomponent
        create(RewardsReferralFormActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RewardsReferralFormActivitySubcomponentImpl(arg0);
    }
  }

  private final class WaitlistJoinedActivitySubcomponentFactory
      implements ActivityInjector_ContributeWaitlistJoinedActivityInjector
          .WaitlistJoinedActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeWaitlistJoinedActivityInjector
            .WaitlistJoinedActivitySubcomponent
        create(WaitlistJoinedActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitlistJoinedActivitySubcomponentImpl(arg0);
    }
  }

  private final class UploadAvatarActivitySubcomponentFactory
      implements ActivityInjector_ContributeUploadAvatarActivityInjector
          .UploadAvatarActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeUploadAvatarActivityInjector
            .UploadAvatarActivitySubcomponent
        create(UploadAvatarActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadAvatarActivitySubcomponentImpl(arg0);
    }
  }

  private final class DiscoverGamesActivitySubcomponentFactory
      implements ActivityInjector_ContributeDiscoverGamesActivityInjector
          .DiscoverGamesActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeDiscoverGamesActivityInjector
            .DiscoverGamesActivitySubcomponent
        create(DiscoverGamesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DiscoverGamesActivitySubcomponentImpl(arg0);
    }
  }

  private final class AboutActivitySubcomponentFactory
      implements ActivityInjector_ContributeAboutActivityInjector.AboutActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeAboutActivityInjector.AboutActivitySubcomponent create(
        AboutActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AboutActivitySubcomponentImpl(arg0);
    }
  }

  private final class GatedScreenActivitySubcomponentFactory
      implements ActivityInjector_ContributeGatedScreenActivityInjector
          .GatedScreenActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeGatedScreenActivityInjector.GatedScreenActivitySubcomponent
        create(GatedScreenActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatedScreenActivitySubcomponentImpl(arg0);
    }
  }

  private final class BarcodeActivitySubcomponentFactory
      implements ActivityInjector_ContributeBarcodeActivityInjector.BarcodeActivitySubcomponent
          .Factory {
    @Override
    public ActivityInjector_ContributeBarcodeActivityInjector.BarcodeActivitySubcomponent create(
        BarcodeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new BarcodeActivitySubcomponentImpl(arg0);
    }
  }

  private final class SyncPassportMessagingServiceSubcomponentFactory
      implements ServiceInjector_ContributeSyncPassportMessagingServiceInjector
          .SyncPassportMessagingServiceSubcomponent
          .Factory {
    @Override
    public ServiceInjector_ContributeSyncPassportMessagingServiceInjector
            .SyncPassportMessagingServiceSubcomponent
        create(SyncPassportMessagingService arg0) {
      Preconditions.checkNotNull(arg0);
      // Service entries use the same null-check-then-create pattern as activities.
      return new SyncPassportMessagingServiceSubcomponentImpl(arg0);
    }
  }

  /**
   * The worker factories follow the activity pattern. Each created subcomponent injects only
   * repository singletons.
   */
  private final class UploadAvatarWorkerSubcomponentFactory
      implements UploadAvatarWorker_Module_Worker.UploadAvatarWorkerSubcomponent.Factory {
    @Override
    public UploadAvatarWorker_Module_Worker.UploadAvatarWorkerSubcomponent create(
        UploadAvatarWorker arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadAvatarWorkerSubcomponentImpl(arg0);
    }
  }

  private final class UploadPlayerPhotoWorkerSubcomponentFactory
      implements UploadPlayerPhotoWorker_Module_Worker.UploadPlayerPhotoWorkerSubcomponent.Factory {
    @Override
    public UploadPlayerPhotoWorker_Module_Worker.UploadPlayerPhotoWorkerSubcomponent create(
        UploadPlayerPhotoWorker arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadPlayerPhotoWorkerSubcomponentImpl(arg0);
    }
  }

  /**
   * Holds one memoized welcome view-model factory. Since the dispatching injector creates a new
   * subcomponent per activity, that memoization lasts only for this activity instance.
   */
  private final class WelcomeActivitySubcomponentImpl
      implements ActivityInjector_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent {
    private Provider<WelcomeViewModel.Factory> welcomeViewModelFactoryProvider;

    /**
     * The activity argument is only passed along to initialize, which does not use it.
     */
    private WelcomeActivitySubcomponentImpl(WelcomeActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WelcomeActivity arg0) {
      // SingleCheck here means repeated get() calls within this subcomponent return one factory
      // wrapping the singleton UserRepository.
      this.welcomeViewModelFactoryProvider =
          SingleCheck.provider(
              WelcomeViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    @Override
    public void inject(WelcomeActivity arg0) {
      injectWelcomeActivity(arg0);
    }

    /**
     * Sets the single field on the activity and returns the same instance.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectWelcomeVmFactory(
          instance, welcomeViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The most involved subcomponent. It combines the activity-bound view and permissions, a
   * location provider and several outer singletons into one memoized presenter.
   */
  private final class SelectCenterActivitySubcomponentImpl
      implements ActivityInjector_ContributeSelectCenterActivityInjector
          .SelectCenterActivitySubcomponent {
    /**
     * Provider that returns the exact activity being injected, set in the constructor.
     */
    private Provider<SelectCenterActivity> activityProvider;

    /**
     * Derived from activityProvider by the module. It must be set before initialize, where the
     * permissions provider captures it.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Unscoped, so the presenter factory asks the module for an RxPermissions on each get().
     * Because the presenter is memoized, this happens once per subcomponent.
     */
    private Provider<RxPermissions> providePermissionsObservableProvider;

    /**
     * Memoized per subcomponent and built from the outer LocationModule and the app context, not
     * the activity.
     */
    private Provider<RxLocation> provideLocationProvider;

    private Provider<SelectCenterPresenter> selectCenterPresenterProvider;

    /**
     * Relies on the constructor having already assigned activityProvider and
     * provideActivityProvider. The view and permissions factories capture those providers here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final SelectCenterActivityModule selectCenterActivityModuleParam,
        final SelectCenterActivity activityParam) {
      // The presenter's view is obtained from the activity through the module, which ties
      // presenter callbacks to this activity.
      this.provideSelectCenterViewProvider =
          SelectCenterActivityModule_ProvideSelectCenterViewFactory.create(
              selectCenterActivityModuleParam, activityProvider);
      // Built from the Activity provider rather than the typed activity provider, so the module's
      // activity mapping decides what RxPermissions wraps.
      this.providePermissionsObservableProvider =
          SelectCenterActivityModule_ProvidePermissionsObservableFactory.create(
              selectCenterActivityModuleParam, provideActivityProvider);
      this.provideLocationProvider =
          SingleCheck.provider(
              LocationModule_ProvideLocationProviderFactory.create(
                  locationModule, provideApplicationContextProvider));
      // Seven inputs: view, app context, user repository, permissions, bowling center repository,
      // location and view scheduler. SingleCheck keeps one presenter per activity instance.
      this.selectCenterPresenterProvider =
          SingleCheck.provider(
              SelectCenterPresenter_Factory.create(
                  provideSelectCenterViewProvider,
                  provideApplicationContextProvider,
                  userRepositoryProvider,
                  providePermissionsObservableProvider,
                  bowlingCenterRepositoryProvider,
                  provideLocationProvider,
                  provideViewSchedulerProvider));
    }

    /**
     * Assigns the activity-based providers first and then calls initialize. Reversing this order
     * would leave the view and permissions factories holding null providers.
     */
    private SelectCenterActivitySubcomponentImpl(
        SelectCenterActivityModule selectCenterActivityModuleParam, SelectCenterActivity arg1) {
      this.activityProvider = InstanceFactory.create(arg1);
      this.provideActivityProvider =
          SelectCenterActivityModule_ProvideActivityFactory.create(
              selectCenterActivityModuleParam, activityProvider);
      initialize(selectCenterActivityModuleParam, arg1);
    }

    @Override
    public void inject(SelectCenterActivity arg0) {
      injectSelectCenterActivity(arg0);
    }

    private SelectCenterActivity injectSelectCenterActivity(SelectCenterActivity instance) {
      // Reads the memoized presenter. The first get() builds it and with it the view, permissions
      // and location objects.
      SelectCenterActivity_MembersInjector.injectCentersPresenter(
          instance, selectCenterPresenterProvider.get());
      // Calls the module directly on every injection instead of through a stored provider, so no
      // GoogleApiAvailability is held by this subcomponent.
      SelectCenterActivity_MembersInjector.injectGoogleApiAvailability(
          instance, GoogleModule_ProvideGoogleApiAvailabilityFactory.provideGoogleApiAvailability(googleModule));
      return instance;
    }

    /**
     * Declared after the methods but still an ordinary instance field. It is assigned first in
     * initialize and read by the presenter factory.
     */
    private Provider<SelectCenterPresenter.View> provideSelectCenterViewProvider;
  }

  /**
   * Holds the activity, a view derived from it, and a memoized presenter that also uses the user
   * repository and view scheduler.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityInjector_ContributeSplashActivityInjector.SplashActivitySubcomponent {
    private Provider<SplashActivity> activityProvider;

    private Provider<SplashPresenter.View> provideSplashViewProvider;

    private Provider<SplashPresenter> splashPresenterProvider;

    @SuppressWarnings("unchecked")
    private void initialize(
        final SplashActivityModule splashActivityModuleParam,
        final SplashActivity activityParam) {
      // Built from activityProvider, which the constructor sets before calling initialize.
      this.provideSplashViewProvider =
          SplashActivityModule_ProvideSplashViewFactory.create(
              splashActivityModuleParam, activityProvider);
      // One presenter per splash activity instance. It combines the view with the user repository
      // and the view scheduler.
      this.splashPresenterProvider =
          SingleCheck.provider(
              SplashPresenter_Factory.create(
                  provideSplashViewProvider, userRepositoryProvider, provideViewSchedulerProvider));
    }

    /**
     * Sets activityProvider before initialize, since the view factory captures it during
     * initialize.
     */
    private SplashActivitySubcomponentImpl(
        SplashActivityModule splashActivityModuleParam, SplashActivity arg1) {
      this.activityProvider = InstanceFactory.create(arg1);
      initialize(splashActivityModuleParam, arg1);
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Sets the only injected field, the presenter.
      SplashActivity_MembersInjector.injectPresenter(instance, splashPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Holds a memoized sign-up view-model factory backed by the shared user repository.
   */
  private final class SignUpActivitySubcomponentImpl
      implements ActivityInjector_ContributeSignUpActivityInjector.SignUpActivitySubcomponent {
    private Provider<SignUpViewModel.Factory> signUpViewModelFactoryProvider;

    private SignUpActivitySubcomponentImpl(SignUpActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SignUpActivity arg0) {
      this.signUpViewModelFactoryProvider =
          SingleCheck.provider(
              SignUpViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    @Override
    public void inject(SignUpActivity arg0) {
      injectSignUpActivity(arg0);
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpActivity_MembersInjector.injectSignUpViewModelFactory(
          instance, signUpViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as sign-up: a single memoized view-model factory over the user repository.
   */
  private final class SignInActivitySubcomponentImpl
      implements ActivityInjector_ContributeSignInActivityInjector.SignInActivitySubcomponent {
    private Provider<SignInViewModel.Factory> signInViewModelFactoryProvider;

    private SignInActivitySubcomponentImpl(SignInActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SignInActivity arg0) {
      this.signInViewModelFactoryProvider =
          SingleCheck.provider(
              SignInViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    @Override
    public void inject(SignInActivity arg0) {
      injectSignInActivity(arg0);
    }

    private SignInActivity injectSignInActivity(SignInActivity instance) {
      SignInActivity_MembersInjector.injectVmFactory(
          instance, signInViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Provides a forgot-password view-model factory built from the user repository.
   */
  private final class ForgotPasswordActivitySubcomponentImpl
      implements ActivityInjector_ContributeForgotPasswordActivityInjector
          .ForgotPasswordActivitySubcomponent {
    private Provider<ForgotPasswordViewModel.Factory> forgotPasswordViewModelFactoryProvider;

    private ForgotPasswordActivitySubcomponentImpl(ForgotPasswordActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ForgotPasswordActivity arg0) {
      this.forgotPasswordViewModelFactoryProvider =
          SingleCheck.provider(
              ForgotPasswordViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    @Override
    public void inject(ForgotPasswordActivity arg0) {
      injectForgotPasswordActivity(arg0);
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      ForgotPasswordActivity_MembersInjector.injectForgotPasswordVmFactory(
          instance, forgotPasswordViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds the same ForgotPasswordViewModel.Factory type used by the forgot-password screen, but
   * as a separate memoized instance inside this subcomponent.
   */
  private final class ResetPasswordActivitySubcomponentImpl
      implements ActivityInjector_ContributeResetPasswordActivityInjector
          .ResetPasswordActivitySubcomponent {
    private Provider<ForgotPasswordViewModel.Factory> forgotPasswordViewModelFactoryProvider;

    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ResetPasswordActivity arg0) {
      this.forgotPasswordViewModelFactoryProvider =
          SingleCheck.provider(
              ForgotPasswordViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    @Override
    public void inject(ResetPasswordActivity arg0) {
      injectResetPasswordActivity(arg0);
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      // The reset screen's injected field receives the forgot-password factory from the provider
      // above.
      ResetPasswordActivity_MembersInjector.injectResetPasswordVmFactory(
          instance, forgotPasswordViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Provides a confirmation view-model factory over the user repository.
   */
  private final class EmailConfirmationActivitySubcomponentImpl
      implements ActivityInjector_ContributesEmailConfirmationActivityInjector
          .EmailConfirmationActivitySubcomponent {
    private Provider<ConfirmationViewModel.Factory> confirmationViewModelFactoryProvider;

    private EmailConfirmationActivitySubcomponentImpl(EmailConfirmationActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EmailConfirmationActivity arg0) {
      this.confirmationViewModelFactoryProvider =
          SingleCheck.provider(
              ConfirmationViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    @Override
    public void inject(EmailConfirmationActivity arg0) {
      injectEmailConfirmationActivity(arg0);
    }

    private EmailConfirmationActivity injectEmailConfirmationActivity(
        EmailConfirmationActivity instance) {
      EmailConfirmationActivity_MembersInjector.injectVmFactory(
          instance, confirmationViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The richest screen wiring. It provides a dashboard factory over five repositories, a user
   * factory, preferences and a review request service.
   */
  private final class DashboardActivitySubcomponentImpl
      implements ActivityInjector_ContributesDashboardActivityInjector.DashboardActivitySubcomponent {
    private Provider<DashboardViewModel.Factory> dashboardViewModelFactoryProvider;

    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private DashboardActivitySubcomponentImpl(DashboardActivity arg0) {
      initialize(arg0);
    }

    /**
     * Not memoized; each call builds a new ReviewRequestService from fresh preferences and a fresh
     * context from the outer helpers.
     */
    private ReviewRequestService reviewRequestService() {
      return new ReviewRequestService(sharedPreferences(), context());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DashboardActivity arg0) {
      // Its inputs are the games, waitlists, specials, coupons and user repositories, all app-wide
      // singletons. Two dashboard instances get two factories over identical repositories.
      this.dashboardViewModelFactoryProvider =
          SingleCheck.provider(
              DashboardViewModel_Factory_Factory.create(
                  gamesRepositoryProvider,
                  waitlistsRepositoryProvider,
                  specialsRepositoryProvider,
                  couponsRepositoryProvider,
                  userRepositoryProvider));
      // The user view-model factory appears in many subcomponents. Each copy is memoized only
      // within its own subcomponent.
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    @Override
    public void inject(DashboardActivity arg0) {
      injectDashboardActivity(arg0);
    }

    /**
     * Fills four fields. The first two come from memoized providers, and the last two are built
     * fresh through the outer helper methods.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      DashboardActivity_MembersInjector.injectDashboardVmFactory(
          instance, dashboardViewModelFactoryProvider.get());
      DashboardActivity_MembersInjector.injectUserVmFactory(instance, userViewModelFactoryProvider.get());
      DashboardActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferences());
      DashboardActivity_MembersInjector.injectReviewRequestService(instance, reviewRequestService());
      return instance;
    }
  }

  /**
   * Needs activity-based providers like the select-center screen, plus location, for the waitlists
   * view-model factory.
   */
  private final class WaitlistsActivitySubcomponentImpl
      implements ActivityInjector_ContributesWaitlistsActivityInjector.WaitlistsActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<WaitlistsActivity> activityProvider;

    private Provider<Activity> provideActivityProvider;

    private Provider<RxPermissions> providePermissionsObservableProvider;

    private Provider<RxLocation> provideLocationProvider;

    private Provider<WaitlistsViewModel.Factory> waitlistsViewModelFactoryProvider;

    /**
     * Expects the constructor to have set provideActivityProvider already. The permissions factory
     * captures that provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final WaitlistActivityModule waitlistActivityModuleParam,
        final WaitlistsActivity activityParam) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      // Permissions are derived from the Activity provider by WaitlistActivityModule. The provider
      // is unscoped, but the view-model factory that consumes it is memoized.
      this.providePermissionsObservableProvider =
          WaitlistActivityModule_ProvidePermissionsObservableFactory.create(
              waitlistActivityModuleParam, provideActivityProvider);
      // A separate RxLocation memoized per waitlists subcomponent. It uses the outer
      // LocationModule and the app context.
      this.provideLocationProvider =
          SingleCheck.provider(
              LocationModule_ProvideLocationProviderFactory.create(
                  locationModule, provideApplicationContextProvider));
      // Takes the waitlists repository, user repository, permissions, location and view scheduler.
      // It is one factory per activity instance.
      this.waitlistsViewModelFactoryProvider =
          SingleCheck.provider(
              WaitlistsViewModel_Factory_Factory.create(
                  waitlistsRepositoryProvider,
                  userRepositoryProvider,
                  providePermissionsObservableProvider,
                  provideLocationProvider,
                  provideViewSchedulerProvider));
    }

    /**
     * Sets the activity and Activity providers before initialize, for the same capture-order
     * reason as the select-center subcomponent.
     */
    private WaitlistsActivitySubcomponentImpl(
        WaitlistActivityModule waitlistActivityModuleParam, WaitlistsActivity arg1) {
      this.activityProvider = InstanceFactory.create(arg1);
      this.provideActivityProvider =
          WaitlistActivityModule_ProvideActivityFactory.create(
              waitlistActivityModuleParam, activityProvider);
      initialize(waitlistActivityModuleParam, arg1);
    }

    @Override
    public void inject(WaitlistsActivity arg0) {
      injectWaitlistsActivity(arg0);
    }

    /**
     * Injects the user view-model factory and the waitlists view-model factory.
     */
    private WaitlistsActivity injectWaitlistsActivity(WaitlistsActivity instance) {
      WaitlistsActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      WaitlistsActivity_MembersInjector.injectWaitlistsVmFactory(
          instance, waitlistsViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Pairs a user view-model factory with a my-scores factory backed only by the games repository.
   */
  private final class MyScoresActivitySubcomponentImpl
      implements ActivityInjector_ContributeMyScoresActivityInjector.MyScoresActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<MyScoresViewModel.Factory> myScoresViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final MyScoresActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.myScoresViewModelFactoryProvider =
          SingleCheck.provider(MyScoresViewModel_Factory_Factory.create(gamesRepositoryProvider));
    }

    private MyScoresActivitySubcomponentImpl(MyScoresActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(MyScoresActivity arg0) {
      injectMyScoresActivity(arg0);
    }

    /**
     * Sets both factory fields from the memoized providers.
     */
    private MyScoresActivity injectMyScoresActivity(MyScoresActivity instance) {
      MyScoresActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      MyScoresActivity_MembersInjector.injectMyScoresVmFactory(
          instance, myScoresViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Pairs the user factory with a specials view-model factory over the shared specials repository.
   */
  private final class CenterSpecialsActivitySubcomponentImpl
      implements ActivityInjector_ContributeCenterSpecialsActivityInjector
          .CenterSpecialsActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<SpecialsViewModel.Factory> specialsViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final CenterSpecialsActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.specialsViewModelFactoryProvider =
          SingleCheck.provider(
              SpecialsViewModel_Factory_Factory.create(specialsRepositoryProvider));
    }

    private CenterSpecialsActivitySubcomponentImpl(CenterSpecialsActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(CenterSpecialsActivity arg0) {
      injectCenterSpecialsActivity(arg0);
    }

    private CenterSpecialsActivity injectCenterSpecialsActivity(CenterSpecialsActivity instance) {
      CenterSpecialsActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      CenterSpecialsActivity_MembersInjector.injectSpecialsVmFactory(
          instance, specialsViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The offers factory takes both the coupons repository and the user repository.
   */
  private final class MyOffersActivitySubcomponentImpl
      implements ActivityInjector_ContributeMyOffersActivityInjector.MyOffersActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<MyOffersViewModel.Factory> myOffersViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final MyOffersActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      // Inputs are passed in the order coupons, then user repository, matching the factory's
      // create signature.
      this.myOffersViewModelFactoryProvider =
          SingleCheck.provider(
              MyOffersViewModel_Factory_Factory.create(
                  couponsRepositoryProvider, userRepositoryProvider));
    }

    private MyOffersActivitySubcomponentImpl(MyOffersActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(MyOffersActivity arg0) {
      injectMyOffersActivity(arg0);
    }

    private MyOffersActivity injectMyOffersActivity(MyOffersActivity instance) {
      MyOffersActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      MyOffersActivity_MembersInjector.injectMyOffersVmFactory(
          instance, myOffersViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Uses the rewards view-model factory; the rewards-catalog subcomponent builds the same pairing.
   */
  private final class MyRewardsActivitySubcomponentImpl
      implements ActivityInjector_ContributeMyRewardsActivityInjector.MyRewardsActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<RewardsViewModel.Factory> rewardsViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final MyRewardsActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.rewardsViewModelFactoryProvider =
          SingleCheck.provider(
              RewardsViewModel_Factory_Factory.create(rewardsRepositoryProvider));
    }

    private MyRewardsActivitySubcomponentImpl(MyRewardsActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(MyRewardsActivity arg0) {
      injectMyRewardsActivity(arg0);
    }

    private MyRewardsActivity injectMyRewardsActivity(MyRewardsActivity instance) {
      MyRewardsActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      MyRewardsActivity_MembersInjector.injectRewardsVmFactory(
          instance, rewardsViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Combines the user factory, a current-game factory over the games repository, and a new
   * ReviewRequestService per injection.
   */
  private final class MyGameActivitySubcomponentImpl
      implements ActivityInjector_ContributeMyGameActivityInjector.MyGameActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<CurrentGameViewModel.Factory> currentGameViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final MyGameActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.currentGameViewModelFactoryProvider =
          SingleCheck.provider(
              CurrentGameViewModel_Factory_Factory.create(gamesRepositoryProvider));
    }

    private MyGameActivitySubcomponentImpl(MyGameActivity arg0) {
      initialize(arg0);
    }

    /**
     * Same construction as the dashboard's helper: new preferences and context on every call.
     */
    private ReviewRequestService reviewRequestService() {
      return new ReviewRequestService(sharedPreferences(), context());
    }

    @Override
    public void inject(MyGameActivity arg0) {
      injectMyGameActivity(arg0);
    }

    /**
     * Injects three fields. Only the review request service is rebuilt per call rather than
     * memoized.
     */
    private MyGameActivity injectMyGameActivity(MyGameActivity instance) {
      MyGameActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      MyGameActivity_MembersInjector.injectCurrentGameVmFactory(
          instance, currentGameViewModelFactoryProvider.get());
      MyGameActivity_MembersInjector.injectReviewRequestService(instance, reviewRequestService());
      return instance;
    }
  }

  /**
   * The preferences factory and the user factory both wrap the same user repository singleton.
   */
  private final class MyPreferencesActivitySubcomponentImpl
      implements ActivityInjector_ContributeMyPreferencesActivityInjector
          .MyPreferencesActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<MyPreferencesViewModel.Factory> myPreferencesViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final MyPreferencesActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.myPreferencesViewModelFactoryProvider =
          SingleCheck.provider(
              MyPreferencesViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    private MyPreferencesActivitySubcomponentImpl(MyPreferencesActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(MyPreferencesActivity arg0) {
      injectMyPreferencesActivity(arg0);
    }

    private MyPreferencesActivity injectMyPreferencesActivity(MyPreferencesActivity instance) {
      MyPreferencesActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      MyPreferencesActivity_MembersInjector.injectMyPreferencesViewModelFactory(
          instance, myPreferencesViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Wiring for the bowling center detail screen: a user factory and a detail view-model factory
   * over the bowling center repository.
   */
  private final class BowlingCenterDetailActivitySubcomponentImpl
      implements ActivityInjector_ContributeMyCenterActivityInjector
          .BowlingCenterDetailActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<BowlingCenterDetailViewModel.Factory>
        bowlingCenterDetailViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final BowlingCenterDetailActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.bowlingCenterDetailViewModelFactoryProvider =
          SingleCheck.provider(
              BowlingCenterDetailViewModel_Factory_Factory.create(bowlingCenterRepositoryProvider));
    }

    private BowlingCenterDetailActivitySubcomponentImpl(BowlingCenterDetailActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(BowlingCenterDetailActivity arg0) {
      injectBowlingCenterDetailActivity(arg0);
    }

    private BowlingCenterDetailActivity injectBowlingCenterDetailActivity(
        BowlingCenterDetailActivity instance) {
      BowlingCenterDetailActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      BowlingCenterDetailActivity_MembersInjector.injectVmFactory(
          instance, bowlingCenterDetailViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * A single memoized join-waitlist factory over the waitlists and user repositories.
   */
  private final class JoinWaitlistActivitySubcomponentImpl
      implements ActivityInjector_ContributeJoinWaitlistActivityInjector
          .JoinWaitlistActivitySubcomponent {
    private Provider<JoinWaitlistViewModel.Factory> joinWaitlistViewModelFactoryProvider;

    private JoinWaitlistActivitySubcomponentImpl(JoinWaitlistActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final JoinWaitlistActivity arg0) {
      this.joinWaitlistViewModelFactoryProvider =
          SingleCheck.provider(
              JoinWaitlistViewModel_Factory_Factory.create(
                  waitlistsRepositoryProvider, userRepositoryProvider));
    }

    @Override
    public void inject(JoinWaitlistActivity arg0) {
      injectJoinWaitlistActivity(arg0);
    }

    private JoinWaitlistActivity injectJoinWaitlistActivity(JoinWaitlistActivity instance) {
      JoinWaitlistActivity_MembersInjector.injectJoinWaitlistVmFactory(
          instance, joinWaitlistViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds no fields; its factory is created on demand at injection time.
   */
  private final class EditWaitlistEntryActivitySubcomponentImpl
      implements ActivityInjector_ContributeEditWaitlistEntryActivityInjector
          .EditWaitlistEntryActivitySubcomponent {
    /**
     * The activity argument is accepted and unused because nothing here needs the activity.
     */
    private EditWaitlistEntryActivitySubcomponentImpl(EditWaitlistEntryActivity arg0) {}

    /**
     * Unscoped: each call reads the waitlists repository singleton at call time and wraps it in a
     * new factory.
     */
    private WaitlistEntryViewModel.Factory waitlistEntryViewModelFactory() {
      return new WaitlistEntryViewModel.Factory(waitlistsRepositoryProvider.get());
    }

    @Override
    public void inject(EditWaitlistEntryActivity arg0) {
      injectEditWaitlistEntryActivity(arg0);
    }

    private EditWaitlistEntryActivity injectEditWaitlistEntryActivity(
        EditWaitlistEntryActivity instance) {
      EditWaitlistEntryActivity_MembersInjector.injectWaitlistVmFactory(
          instance, waitlistEntryViewModelFactory());
      return instance;
    }
  }

  /**
   * Pairs a stats factory over the games repository with SharedPreferences from the outer helper.
   */
  private final class ScoreStatsActivitySubcomponentImpl
      implements ActivityInjector_ContributeStatsActivityInjector.ScoreStatsActivitySubcomponent {
    private Provider<ScoreStatsViewModel.Factory> scoreStatsViewModelFactoryProvider;

    private ScoreStatsActivitySubcomponentImpl(ScoreStatsActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScoreStatsActivity arg0) {
      this.scoreStatsViewModelFactoryProvider =
          SingleCheck.provider(ScoreStatsViewModel_Factory_Factory.create(gamesRepositoryProvider));
    }

    @Override
    public void inject(ScoreStatsActivity arg0) {
      injectScoreStatsActivity(arg0);
    }

    private ScoreStatsActivity injectScoreStatsActivity(ScoreStatsActivity instance) {
      ScoreStatsActivity_MembersInjector.injectStatsVmFactory(
          instance, scoreStatsViewModelFactoryProvider.get());
      // Preferences come from the outer sharedPreferences() helper, so each injection calls the
      // module again.
      ScoreStatsActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferences());
      return instance;
    }
  }

  /**
   * One memoized edit-player factory over the games and user repositories.
   */
  private final class EditMatchPlayerActivitySubcomponentImpl
      implements ActivityInjector_ContributeEditMatchPlayerActivityInjector
          .EditMatchPlayerActivitySubcomponent {
    private Provider<EditPlayerViewModel.Factory> editPlayerViewModelFactoryProvider;

    private EditMatchPlayerActivitySubcomponentImpl(EditMatchPlayerActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditMatchPlayerActivity arg0) {
      this.editPlayerViewModelFactoryProvider =
          SingleCheck.provider(
              EditPlayerViewModel_Factory_Factory.create(
                  gamesRepositoryProvider, userRepositoryProvider));
    }

    @Override
    public void inject(EditMatchPlayerActivity arg0) {
      injectEditMatchPlayerActivity(arg0);
    }

    private EditMatchPlayerActivity injectEditMatchPlayerActivity(
        EditMatchPlayerActivity instance) {
      EditMatchPlayerActivity_MembersInjector.injectEditPlayerVmFactory(
          instance, editPlayerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * One memoized history factory over the games repository.
   */
  private final class GameHistoryActivitySubcomponentImpl
      implements ActivityInjector_ContributeGameHistoryActivityInjector.GameHistoryActivitySubcomponent {
    private Provider<GameHistoryViewModel.Factory> gameHistoryViewModelFactoryProvider;

    private GameHistoryActivitySubcomponentImpl(GameHistoryActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GameHistoryActivity arg0) {
      this.gameHistoryViewModelFactoryProvider =
          SingleCheck.provider(
              GameHistoryViewModel_Factory_Factory.create(gamesRepositoryProvider));
    }

    @Override
    public void inject(GameHistoryActivity arg0) {
      injectGameHistoryActivity(arg0);
    }

    private GameHistoryActivity injectGameHistoryActivity(GameHistoryActivity instance) {
      GameHistoryActivity_MembersInjector.injectGameHistoryVmFactory(
          instance, gameHistoryViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * A user factory and a leaderboard factory over the games repository.
   */
  private final class LeaderboardActivitySubcomponentImpl
      implements ActivityInjector_ContributeLeaderboardActivityInjector.LeaderboardActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<LeaderboardViewModel.Factory> leaderboardViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final LeaderboardActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.leaderboardViewModelFactoryProvider =
          SingleCheck.provider(
              LeaderboardViewModel_Factory_Factory.create(gamesRepositoryProvider));
    }

    private LeaderboardActivitySubcomponentImpl(LeaderboardActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(LeaderboardActivity arg0) {
      injectLeaderboardActivity(arg0);
    }

    private LeaderboardActivity injectLeaderboardActivity(LeaderboardActivity instance) {
      LeaderboardActivity_MembersInjector.injectUserVmFactory(
          instance, userViewModelFactoryProvider.get());
      LeaderboardActivity_MembersInjector.injectLeaderboardVmFactory(
          instance, leaderboardViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same two-factory shape as the leaderboard, but the score-sheet factory is assigned first.
   * Order is irrelevant here because neither factory captures the other.
   */
  private final class ScoreSheetActivitySubcomponentImpl
      implements ActivityInjector_ContributeScoreSheetActivityInjector.ScoreSheetActivitySubcomponent {
    private Provider<ScoreSheetViewModel.Factory> scoreSheetViewModelFactoryProvider;

    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final ScoreSheetActivity arg0) {
      this.scoreSheetViewModelFactoryProvider =
          SingleCheck.provider(
              ScoreSheetViewModel_Factory_Factory.create(gamesRepositoryProvider));
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    private ScoreSheetActivitySubcomponentImpl(ScoreSheetActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(ScoreSheetActivity arg0) {
      injectScoreSheetActivity(arg0);
    }

    private ScoreSheetActivity injectScoreSheetActivity(ScoreSheetActivity instance) {
      ScoreSheetActivity_MembersInjector.injectScoreSheetVmFactory(
          instance, scoreSheetViewModelFactoryProvider.get());
      ScoreSheetActivity_MembersInjector.injectUserVmFactory(
          instance, userViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Identical wiring to the my-rewards subcomponent: user factory plus rewards factory.
   */
  private final class RewardsCatalogActivitySubcomponentImpl
      implements ActivityInjector_ContributeRewardsCatalogActivityInjector
          .RewardsCatalogActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<RewardsViewModel.Factory> rewardsViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final RewardsCatalogActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.rewardsViewModelFactoryProvider =
          SingleCheck.provider(
              RewardsViewModel_Factory_Factory.create(rewardsRepositoryProvider));
    }

    private RewardsCatalogActivitySubcomponentImpl(RewardsCatalogActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(RewardsCatalogActivity arg0) {
      injectRewardsCatalogActivity(arg0);
    }

    private RewardsCatalogActivity injectRewardsCatalogActivity(RewardsCatalogActivity instance) {
      RewardsCatalogActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      RewardsCatalogActivity_MembersInjector.injectRewardsVmFactory(
          instance, rewardsViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Needs only the rewards factory; no user view-model factory is injected.
   */
  private final class RewardsReferralFormActivitySubcomponentImpl
      implements ActivityInjector_ContributeRewardsReferralFormActivityInjector
          .RewardsReferralFormActivitySubcomponent {
    private Provider<RewardsViewModel.Factory> rewardsViewModelFactoryProvider;

    private RewardsReferralFormActivitySubcomponentImpl(RewardsReferralFormActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RewardsReferralFormActivity arg0) {
      this.rewardsViewModelFactoryProvider =
          SingleCheck.provider(
              RewardsViewModel_Factory_Factory.create(rewardsRepositoryProvider));
    }

    @Override
    public void inject(RewardsReferralFormActivity arg0) {
      injectRewardsReferralFormActivity(arg0);
    }

    private RewardsReferralFormActivity injectRewardsReferralFormActivity(
        RewardsReferralFormActivity instance) {
      RewardsReferralFormActivity_MembersInjector.injectRewardsVmFactory(
          instance, rewardsViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Stateless like the edit-entry subcomponent. It builds an entry view-model factory and a review
   * request service afresh at injection.
   */
  private final class WaitlistJoinedActivitySubcomponentImpl
      implements ActivityInjector_ContributeWaitlistJoinedActivityInjector
          .WaitlistJoinedActivitySubcomponent {
    private WaitlistJoinedActivitySubcomponentImpl(WaitlistJoinedActivity arg0) {}

    /**
     * Builds a new factory per call over the singleton waitlists repository, with the same
     * construction as in the edit-entry subcomponent.
     */
    private WaitlistEntryViewModel.Factory waitlistEntryViewModelFactory() {
      return new WaitlistEntryViewModel.Factory(waitlistsRepositoryProvider.get());
    }

    /**
     * New service per call from outer preferences and context.
     */
    private ReviewRequestService reviewRequestService() {
      return new ReviewRequestService(sharedPreferences(), context());
    }

    @Override
    public void inject(WaitlistJoinedActivity arg0) {
      injectWaitlistJoinedActivity(arg0);
    }

    /**
     * Sets the entry view-model factory and the review request service on the activity.
     */
    private WaitlistJoinedActivity injectWaitlistJoinedActivity(
        WaitlistJoinedActivity instance) {
      WaitlistJoinedActivity_MembersInjector.injectWaitlistEntryVmFactory(
          instance, waitlistEntryViewModelFactory());
      WaitlistJoinedActivity_MembersInjector.injectReviewRequestService(
          instance, reviewRequestService());
      return instance;
    }
  }

  /**
   * Stateless; the avatar view-model factory is created at injection from the user repository
   * singleton.
   */
  private final class UploadAvatarActivitySubcomponentImpl
      implements ActivityInjector_ContributeUploadAvatarActivityInjector
          .UploadAvatarActivitySubcomponent {
    private UploadAvatarActivitySubcomponentImpl(UploadAvatarActivity arg0) {}

    /**
     * Unscoped: a new factory on each call, wrapping the same UserRepository.
     */
    private UploadAvatarViewModel.Factory uploadAvatarViewModelFactory() {
      return new UploadAvatarViewModel.Factory(userRepositoryProvider.get());
    }

    @Override
    public void inject(UploadAvatarActivity arg0) {
      injectUploadAvatarActivity(arg0);
    }

    private UploadAvatarActivity injectUploadAvatarActivity(UploadAvatarActivity instance) {
      UploadAvatarActivity_MembersInjector.injectUploadAvatarVmFactory(
          instance, uploadAvatarViewModelFactory());
      // Returns the injected instance; its only field is the upload-avatar factory.
      return instance;
    }
  }

  /**
   * A user factory and a discover-games factory over its own repository, which is built from the
   * user repository and sync API.
   */
  private final class DiscoverGamesActivitySubcomponentImpl
      implements ActivityInjector_ContributeDiscoverGamesActivityInjector
          .DiscoverGamesActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<DiscoverGamesViewModel.Factory> discoverGamesViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final DiscoverGamesActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.discoverGamesViewModelFactoryProvider =
          SingleCheck.provider(
              DiscoverGamesViewModel_Factory_Factory.create(discoverGamesRepositoryProvider));
    }

    private DiscoverGamesActivitySubcomponentImpl(DiscoverGamesActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(DiscoverGamesActivity arg0) {
      injectDiscoverGamesActivity(arg0);
    }

    private DiscoverGamesActivity injectDiscoverGamesActivity(DiscoverGamesActivity instance) {
      DiscoverGamesActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      DiscoverGamesActivity_MembersInjector.injectDiscoverGamesVmFactory(
          instance, discoverGamesViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * A user factory plus an about factory over the about repository singleton.
   */
  private final class AboutActivitySubcomponentImpl
      implements ActivityInjector_ContributeAboutActivityInjector.AboutActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private Provider<AboutViewModel.Factory> aboutViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final AboutActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
      this.aboutViewModelFactoryProvider =
          SingleCheck.provider(AboutViewModel_Factory_Factory.create(aboutRepositoryProvider));
    }

    private AboutActivitySubcomponentImpl(AboutActivity arg0) {
      initialize(arg0);
    }

    @Override
    public void inject(AboutActivity arg0) {
      injectAboutActivity(arg0);
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      AboutActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      AboutActivity_MembersInjector.injectAboutVmFactory(
          instance, aboutViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Only a user view-model factory is injected for the gated screen.
   */
  private final class GatedScreenActivitySubcomponentImpl
      implements ActivityInjector_ContributeGatedScreenActivityInjector
          .GatedScreenActivitySubcomponent {
    private Provider<UserViewModel.Factory> userViewModelFactoryProvider;

    private GatedScreenActivitySubcomponentImpl(GatedScreenActivity arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GatedScreenActivity arg0) {
      this.userViewModelFactoryProvider =
          SingleCheck.provider(
              UserViewModel_Factory_Factory.create(userRepositoryProvider));
    }

    @Override
    public void inject(GatedScreenActivity arg0) {
      injectGatedScreenActivity(arg0);
    }

    private GatedScreenActivity injectGatedScreenActivity(GatedScreenActivity instance) {
      GatedScreenActivity_MembersInjector.injectUserViewModelFactory(
          instance, userViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Stateless. Its only injected member is a review request service built per injection.
   */
  private final class BarcodeActivitySubcomponentImpl
      implements ActivityInjector_ContributeBarcodeActivityInjector.BarcodeActivitySubcomponent {
    private BarcodeActivitySubcomponentImpl(BarcodeActivity arg0) {}

    /**
     * Same construction as the other review request helpers: fresh preferences and context.
     */
    private ReviewRequestService reviewRequestService() {
      return new ReviewRequestService(sharedPreferences(), context());
    }

    @Override
    public void inject(BarcodeActivity arg0) {
      injectBarcodeActivity(arg0);
    }

    private BarcodeActivity injectBarcodeActivity(BarcodeActivity instance) {
      BarcodeActivity_MembersInjector.injectReviewRequestService(
          instance, reviewRequestService());
      return instance;
    }
  }

  /**
   * Stateless; it only forwards the two singletons the messaging service needs.
   */
  private final class SyncPassportMessagingServiceSubcomponentImpl
      implements ServiceInjector_ContributeSyncPassportMessagingServiceInjector
          .SyncPassportMessagingServiceSubcomponent {
    private SyncPassportMessagingServiceSubcomponentImpl(SyncPassportMessagingService arg0) {}

    @Override
    public void inject(SyncPassportMessagingService arg0) {
      injectSyncPassportMessagingService(arg0);
    }

    /**
     * Injects the user repository and the general notifier, both DoubleCheck singletons, so every
     * service instance shares them.
     */
    private SyncPassportMessagingService injectSyncPassportMessagingService(
        SyncPassportMessagingService instance) {
      SyncPassportMessagingService_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      SyncPassportMessagingService_MembersInjector.injectGeneralNotifier(
          instance, generalNotifierProvider.get());
      return instance;
    }
  }

  /**
   * Injects only the user repository singleton, matching the direct inject(UploadAvatarWorker)
   * path.
   */
  private final class UploadAvatarWorkerSubcomponentImpl
      implements UploadAvatarWorker_Module_Worker.UploadAvatarWorkerSubcomponent {
    private UploadAvatarWorkerSubcomponentImpl(UploadAvatarWorker arg0) {}

    @Override
    public void inject(UploadAvatarWorker arg0) {
      injectUploadAvatarWorker(arg0);
    }

    private UploadAvatarWorker injectUploadAvatarWorker(UploadAvatarWorker instance) {
      UploadAvatarWorker_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Mirrors the direct worker injection and sets the user and games repository singletons.
   */
  private final class UploadPlayerPhotoWorkerSubcomponentImpl
      implements UploadPlayerPhotoWorker_Module_Worker.UploadPlayerPhotoWorkerSubcomponent {
    private UploadPlayerPhotoWorkerSubcomponentImpl(UploadPlayerPhotoWorker arg0) {}

    @Override
    public void inject(UploadPlayerPhotoWorker arg0) {
      injectUploadPlayerPhotoWorker(arg0);
    }

    /**
     * Returns the same worker after setting both fields.
     */
    private UploadPlayerPhotoWorker injectUploadPlayerPhotoWorker(
        UploadPlayerPhotoWorker instance) {
      UploadPlayerPhotoWorker_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      UploadPlayerPhotoWorker_MembersInjector.injectGameRepository(
          instance, gamesRepositoryProvider.get());
      return instance;
    }
  }
}
