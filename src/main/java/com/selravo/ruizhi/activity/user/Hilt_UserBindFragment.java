/*
 * Lets Hilt inject UserBindFragment once it is attached. On the first attach,
 * initializeComponentContext wraps the host context with this fragment, stores it and runs inject.
 * inject reaches the fragment component through generatedComponent and component(). Later attaches
 * skip that work, and getContext and the inflater expose the wrapped context.
 */
package com.selravo.ruizhi.activity.user;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UserBindFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Null until the first onAttach. getContext returns it, so callers get null before attach.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return component().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory result = DefaultViewModelFactories
            .getFragmentFactory(this);
    if (result != null) {
      return result;
    } else {
      return super.getDefaultViewModelProviderFactory();
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager component() {
    // Double-checked under componentLock so only one manager is created.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
              FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A fragment that is already wrapped may only reattach to the same activity. A different
    // activity fails this check.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater too, so views inflated by this fragment see a context tied to its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  public void inject() {
    // The cast fails if the component does not implement this fragment's injector interface.
    UserBindFragment_GeneratedInjector injector = (UserBindFragment_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectUserBindFragment((UserBindFragment) this);
  }
}
