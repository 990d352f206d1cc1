/*
 * Creates a NetworkAvailability around the system ConnectivityManager. get() takes the manager
 * from its provider and passes it to newInstance, which calls the constructor, so every get()
 * returns a new NetworkAvailability. create builds this factory from the provider.
 */
package com.zenletor.sync.passport.syncapi;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkAvailability_Factory implements Factory<NetworkAvailability> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkAvailability_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkAvailability get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkAvailability_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkAvailability_Factory(connectivityManagerProvider);
  }

  public static NetworkAvailability newInstance(ConnectivityManager connectivityManager) {
    return new NetworkAvailability(connectivityManager);
  }
}
