/*
 * Declares the binding for an account-binding layout that shows a linked account name and a bind
 * or unbind action. Two variables drive it: a bound flag and an account string. The subclass turns
 * the flag into action text and color and writes the account into a text view.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserBindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout weixinLayout;

  /**
   * Read through isBound and written only by the subclass setter; false until set.
   */
  @Bindable
  protected boolean mBound;

  /**
   * Nullable account name, written only through setAccount.
   */
  @Bindable
  protected String mAccount;

  /**
   * Of the view arguments, only the back button and the row layout are kept as fields.
   */
  public FragmentUserBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout titleLayout, Guideline guidelineLeft, Guideline guidelineRight,
      ImageView backButton, LinearLayout weixinLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.weixinLayout = weixinLayout;
  }

  public abstract void setBound(boolean bound);

  public boolean isBound() {
    return mBound;
  }

  public abstract void setAccount(@Nullable String account);

  @Nullable
  public String getAccount() {
    return mAccount;
  }
}
