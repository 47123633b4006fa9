/*
 * Injects dependencies into BindActivity: onCreate calls inject before BaseActivity's onCreate,
 * and inject casts the activity component to the activity's injector, getting that component from
 * a lazily built ActivityComponentManager. ViewModels requested without an explicit factory use
 * the library's activity factory, or the superclass factory when that one is null.
 */
package com.selravo.ruizhi.activity.bind;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.selravo.ruizhi.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BindActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Generated Component
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getActivityFactory(this);
    if(defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking on the volatile field builds at most one manager per instance, and
   * skips the lock once the manager exists.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    BindActivity_GeneratedInjector injector = (BindActivity_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectBindActivity((BindActivity) this);
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before super.onCreate so that injected fields are already set while BaseActivity's
    // onCreate executes.
    inject();
    super.onCreate(savedInstanceState);
  }
}
