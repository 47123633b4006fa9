/*
 * Injects UserActivity's dependencies through Hilt before the base activity's onCreate runs.
 * inject gets the component from generatedComponent, which goes through the lazily built manager
 * in component(), casts it to the activity's injector and passes this activity in. The ViewModel
 * factory lookup works from the same activity.
 */
package com.selravo.ruizhi.activity.user;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.selravo.ruizhi.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Written only once, under componentLock. It is volatile so the unlocked first check in
   * component() sees a fully constructed manager.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before super.onCreate so injected fields are already set when the base class's onCreate
    // executes.
    inject();
    super.onCreate(savedInstanceState);
  }

  public void inject() {
    UserActivity_GeneratedInjector injector = (UserActivity_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectUserActivity((UserActivity) this);
  }

  @Override
  public final Object generatedComponent() {
    return component().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager component() {
    // Double-checked: the lock is taken only while the manager is still null, so only one manager
    // is created.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory result = DefaultViewModelFactories
            .getActivityFactory(this);
    // Falls back to the base class's factory when Hilt supplies none.
    if (result != null) {
      return result;
    } else {
      return super.getDefaultViewModelProviderFactory();
    }
  }
}
