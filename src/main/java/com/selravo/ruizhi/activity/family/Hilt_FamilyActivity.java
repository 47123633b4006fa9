/*
 * Builds a Hilt ActivityComponentManager for this activity and uses it to inject FamilyActivity's
 * fields at the start of onCreate. generatedComponent delegates to the manager, which getComponent
 * creates at most once per instance under componentLock. The injector cast in injectActivity
 * relies on the component implementing FamilyActivity_GeneratedInjector. The ViewModel factory
 * override prefers Hilt's activity factory and falls back to the inherited one when it gets null.
 */
package com.selravo.ruizhi.activity.family;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.selravo.ruizhi.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FamilyActivity
    extends BaseActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a thread that sees it non-null in the unlocked check also sees a fully built
   * manager.
   */
  public volatile ActivityComponentManager component;

  /**
   * Final, so every caller of getComponent locks on the same object.
   */
  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getActivityFactory(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  /** Returns the {@link ActivityComponentManager}, creating it once. */
  public final ActivityComponentManager getComponent() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test stops two racing threads from each creating one.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  /**
   * Overridable hook that getComponent calls at most once per instance.
   */
  public ActivityComponentManager createComponent() {
    return new ActivityComponentManager(this);
  }

  /** Injects the member fields for this activity. */
  public void injectActivity() {
    // The component implements this activity's injector interface.
    FamilyActivity_GeneratedInjector uninjectedActivity = ((FamilyActivity_GeneratedInjector) generatedComponent());
    UnsafeCasts.unsafeCast(this);
    // Succeeds only when this object is a FamilyActivity; any other subclass fails here with
    // ClassCastException.
    FamilyActivity activity = (FamilyActivity)this;
    uninjectedActivity.injectFamilyActivity(activity);
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection comes before super.onCreate so fields are already set while BaseActivity's
    // onCreate runs; reversing the order would let that code see unset fields.
    injectActivity();
    super.onCreate(savedInstanceState);
  }
}
