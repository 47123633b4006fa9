/*
 * Declares the binding for a user profile layout, exposing the logout and back buttons, an avatar
 * view, four clickable row layouts and the nickname and phone texts. Two nullable string
 * variables, nickname and phone, are declared as bindable fields. A subclass supplies their
 * setters, and the getters here only return the stored values.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final LinearLayout avatarRowLayout;

  @NonNull
  public final LinearLayout nicknameRowLayout;

  @NonNull
  public final LinearLayout phoneRowLayout;

  @NonNull
  public final LinearLayout thirdRowLayout;

  @NonNull
  public final LinearLayout fourthRowLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView phoneText;

  /**
   * Written only through the subclass setter; null until it is first set.
   */
  @Bindable
  protected String mNickname;

  @Bindable
  protected String mPhone;

  /**
   * Every view argument is kept as a field except the title container, the two guidelines and the
   * title text.
   */
  public FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton, ConstraintLayout titleLayout, Guideline guidelineLeft,
      Guideline guidelineRight, ImageView backButton, SimpleDraweeView avatarView,
      LinearLayout avatarRowLayout, LinearLayout nicknameRowLayout, LinearLayout phoneRowLayout,
      LinearLayout thirdRowLayout, LinearLayout fourthRowLayout, TextView nicknameText,
      TextView phoneText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.backButton = backButton;
    this.avatarView = avatarView;
    this.avatarRowLayout = avatarRowLayout;
    this.nicknameRowLayout = nicknameRowLayout;
    this.phoneRowLayout = phoneRowLayout;
    this.thirdRowLayout = thirdRowLayout;
    this.fourthRowLayout = fourthRowLayout;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
  }

  /**
   * Abstract; the concrete binding decides how the value reaches the nickname view.
   */
  public abstract void setNickname(@Nullable String nickname);

  @Nullable
  public String getNickname() {
    return mNickname;
  }

  /**
   * Abstract as well; getPhone returns whatever this setter last stored in mPhone.
   */
  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }
}
