/*
 * Declares the binding for a splash guide layout with a pager, a page indicator and an enter
 * button. A single nullable Boolean variable tells the subclass whether the last page is showing.
 * The subclass uses it to switch which of the button and the indicator is visible.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

public abstract class FragmentSplashGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button enterButton;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Boxed, so null is possible; the subclass reads null as false.
   */
  @Bindable
  protected Boolean mLastPage;

  public FragmentSplashGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button enterButton, IndicatorView indicatorView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterButton = enterButton;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setLastPage(@Nullable Boolean lastPage);

  @Nullable
  public Boolean getLastPage() {
    return mLastPage;
  }
}
