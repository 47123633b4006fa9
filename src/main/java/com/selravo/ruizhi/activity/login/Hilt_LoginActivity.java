package com.selravo.ruizhi.activity.login;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.selravo.ruizhi.activity.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ComponentSupplier;
import unnamed.LoginActivityInjector;
import unnamed.UncheckedCasts;
import unnamed.ViewModelFactories;

/**
 * Abstract base for LoginActivity; the cast in injectActivity fails unless the concrete class is
 * LoginActivity.
 */
public abstract class Hilt_LoginActivity
    extends BaseActivity
    implements ComponentSupplier<Object> {
  public volatile ActivityComponentHolder component;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponent().activityComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = ViewModelFactories.forActivity(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  /** Returns the {@link ActivityComponentHolder}, creating it once. */
  public final ActivityComponentHolder getComponent() {
    // Double-checked locking keeps one holder per activity, and the volatile field lets later
    // callers skip the lock.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  public ActivityComponentHolder createComponent() {
    return new ActivityComponentHolder(this);
  }

  /** Injects the member fields for this activity. */
  public void injectActivity() {
    // The component implements this activity's injector interface.
    LoginActivityInjector uninjectedActivity = ((LoginActivityInjector) generatedComponent());
    UncheckedCasts.cast(this);
    LoginActivity activity = (LoginActivity)this;
    uninjectedActivity.injectLoginActivity(activity);
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Fields are injected before super.onCreate, so anything the superclass's onCreate touches
    // already sees them.
    injectActivity();
    super.onCreate(savedInstanceState);
  }
}
