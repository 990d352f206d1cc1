/*
 * Routes Android lifecycle events to an AppLifecycleResponder: callMethods acts only on ON_START,
 * calling onAppForegrounded, and ignores every other event and every onAny pass.
 */
package com.zenletor.sync.passport.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleResponder_LifecycleAdapter implements GeneratedAdapter {
  final AppLifecycleResponder mReceiver;

  AppLifecycleResponder_LifecycleAdapter(AppLifecycleResponder receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Passes flagged onAny return at once, so onAppForegrounded runs only from the event-specific
    // pass.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, approveCall gates the call by method name and the given type; without one,
      // the call always goes through.
      if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
        mReceiver.onAppForegrounded();
      }
      return;
    }
  }
}
