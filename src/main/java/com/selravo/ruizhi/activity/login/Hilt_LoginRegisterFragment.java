/*
 * Sets up Hilt injection for LoginRegisterFragment when it is attached. Both onAttach overloads
 * call initializeContext, which on its first run wraps the host context through
 * FragmentComponentManager and injects fields through the component that getComponentManager
 * creates once under componentLock. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so views inflated for the fragment also resolve through Hilt. The activity overload also rejects
 * attaching to a different activity once a wrapper exists.
 */
package com.selravo.ruizhi.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.selravo.ruizhi.activity.BaseFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LoginRegisterFragment extends BaseFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Set once by initializeContext and never cleared here, so it is null only before the first
   * attach.
   */
  public ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked read in getComponentManager never sees a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: no lock once the manager exists, and the inner test keeps racing
    // threads from creating two.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The null check makes repeat calls do nothing, so when both onAttach overloads run for one
   * attach, fields are injected only once.
   */
  public final void initializeContext() {
    if (contextWrapper == null) {
      // super.getContext is used because this class's getContext would still return null at this
      // point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  @Override
  public Context getContext() {
    // Returns the wrapper rather than the host context, so callers get null before the first
    // onAttach.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A null result from Hilt means BaseFragment's own factory is used instead.
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  /** Injects the member fields for this fragment. */
  public void injectFragment() {
    // The component implements this fragment's injector interface.
    LoginRegisterFragment_GeneratedInjector uninjectedFragment = ((LoginRegisterFragment_GeneratedInjector) generatedComponent());
    UnsafeCasts.unsafeCast(this);
    // Succeeds only when this object is a LoginRegisterFragment; any other subclass fails with
    // ClassCastException.
    LoginRegisterFragment fragment = (LoginRegisterFragment)this;
    uninjectedFragment.injectLoginRegisterFragment(fragment);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super runs first so the host context exists for super.getContext inside initializeContext.
    super.onAttach(context);
    initializeContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context lets views inflated for this fragment reach the fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // On first attach the wrapper is null and the check passes; later, the activity found behind
    // the wrapper must be this same activity, otherwise checkState throws with this message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
  }
}
