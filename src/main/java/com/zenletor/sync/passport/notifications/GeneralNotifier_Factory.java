/*
 * Builds a GeneralNotifier from a Context and a NotificationManager. Each get() pulls both values
 * from their providers, the context first, and passes them to newInstance, which calls the
 * constructor. The static create and newInstance let a caller build the factory, or the notifier,
 * without going through get().
 */
package com.zenletor.sync.passport.notifications;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralNotifier_Factory implements Factory<GeneralNotifier> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public GeneralNotifier_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public GeneralNotifier get() {
    // A new GeneralNotifier is constructed on every call, and none is cached here.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static GeneralNotifier_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new GeneralNotifier_Factory(contextProvider, notificationManagerProvider);
  }

  public static GeneralNotifier newInstance(Context context,
      NotificationManager notificationManager) {
    return new GeneralNotifier(context, notificationManager);
  }
}
