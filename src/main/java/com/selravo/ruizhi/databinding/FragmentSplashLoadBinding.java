/*
 * Base binding for a splash loading layout that holds one image view; it declares no variables and
 * keeps no view fields.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentSplashLoadBinding extends ViewDataBinding {
  public FragmentSplashLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
