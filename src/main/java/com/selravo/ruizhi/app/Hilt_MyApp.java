/*
 * componentManager runs the supplier the first time generatedComponent is called, which onCreate
 * does. The cast to MyApp_GeneratedInjector works because ApplicationC implements that interface.
 */
package com.selravo.ruizhi.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for MyApp only: builds the application component once and injects MyApp before its onCreate
 * body runs.
 */
public abstract class Hilt_MyApp extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Dagger's implementation of ApplicationC. It offers create() because its modules need no
      // arguments.
      return DaggerMyApp_HiltComponents_ApplicationC.create();
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((MyApp_GeneratedInjector) generatedComponent()).injectMyApp(UnsafeCasts.<MyApp>unsafeCast(this));
    super.onCreate();
  }
}
