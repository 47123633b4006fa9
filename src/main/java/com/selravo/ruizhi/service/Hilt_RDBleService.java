/*
 * inject gets the component from a ServiceComponentManager created on first use and passes this
 * service, cast to RDBleService, to injectRDBleService.
 */
package com.selravo.ruizhi.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for RDBleService only: injection runs before super.onCreate, so the service's onCreate body
 * already sees its fields.
 */
public abstract class Hilt_RDBleService extends Service implements GeneratedComponentManager<Object> {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager componentManager() {
    // Double-checked locking on componentManagerLock with a volatile field means each service
    // instance creates only one manager, even when called from several threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    ((RDBleService_GeneratedInjector) generatedComponent()).injectRDBleService(UnsafeCasts.<RDBleService>unsafeCast(this));
  }
}
