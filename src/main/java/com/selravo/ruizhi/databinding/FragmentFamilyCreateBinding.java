/*
 * Keeps the family-create layout's btnNext and gridView for callers, and declares no bindable
 * variables.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFamilyCreateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final GridView gridView;

  /**
   * Also takes the guidelines and both text views, but stores only btnNext and gridView.
   */
  public FragmentFamilyCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, GridView gridView, Guideline guidelineLeft, Guideline guidelineRight,
      TextView txtTips, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.gridView = gridView;
  }
}
