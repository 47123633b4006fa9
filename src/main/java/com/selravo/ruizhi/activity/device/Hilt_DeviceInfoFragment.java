/*
 * Injects dependencies into DeviceInfoFragment on its first attach: initializeComponentContext
 * wraps the host context, stores it in componentContext and calls inject. inject casts the
 * fragment component, taken from a lazily built FragmentComponentManager, to the fragment's
 * injector. getContext and onGetLayoutInflater both hand out wrapped contexts, so lookups and
 * inflated views reach this component.
 */
package com.selravo.ruizhi.activity.device;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.selravo.ruizhi.activity.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeviceInfoFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach and never replaced afterwards; getContext returns it, so
   * getContext gives null before onAttach.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Generated Component
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if(defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking on the volatile field builds at most one manager, skipping the lock
   * once it exists.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Passes on the first attach, or when the stored wrapper resolves to this same activity. The
    // wrapper is never rebuilt, so reattaching to another activity would keep the old component;
    // this throws IllegalStateException instead.
    Preconditions.checkState(
      componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);

    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Wraps the host context and injects only on the first attach
  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext because this class's getContext returns componentContext, which is
      // still null here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Sits inside the null check, so repeated onAttach calls inject at most once.
      inject();
    }
  }

  public void inject() {
    DeviceInfoFragment_GeneratedInjector injector = (DeviceInfoFragment_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectDeviceInfoFragment((DeviceInfoFragment) this);
  }
}
