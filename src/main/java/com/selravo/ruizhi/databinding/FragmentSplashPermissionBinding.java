/*
 * Declares the binding for a permission prompt layout, exposing its confirm and cancel buttons, a
 * list, a toolbar and a policy text. It has no bindable variables. The subclass uses the toolbar
 * to set a title built from string resources.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSplashPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView policyText;


  /**
   * Each view argument is stored in the public field of the same role, for callers to attach
   * listeners and adapters.
   */
  public FragmentSplashPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button sureButton, RecyclerView recyclerView,
      Toolbar toolbar, TextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.policyText = policyText;
  }
}
