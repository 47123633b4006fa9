/*
 * Gives the member form typed access to thirteen views: two Buttons, two ImageViews, six
 * LinearLayout rows and three TextViews. It also declares the three bindable variables editMode,
 * member and admin. Static factories inflate fragment_family_member_edit or bind an existing view
 * of it, and overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones. The setters are abstract, so how a value reaches the views is decided in a
 * subclass, while each getter returns its stored field.
 */
package com.selravo.ruizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.R;
import com.selravo.ruizhi.bean.MemberInfo;

/**
 * Member add/edit form. The implementation reads the variables through the fields editMode, member
 * and admin.
 */
public abstract class FragmentFamilyMemberEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView membershipIcon;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llMembership;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView membershipText;

  @NonNull
  public final TextView titleText;

  /**
   * Both booleans start false and member starts null until their setters run.
   */
  @Bindable
  protected boolean editMode;

  /**
   * Nullable: getMember returns null until setMember is called with a value.
   */
  @Bindable
  protected MemberInfo member;

  @Bindable
  protected boolean admin;

  /**
   * Each view argument is assigned unchanged to its final field, so a null argument stays null for
   * the life of the binding.
   */
  protected FragmentFamilyMemberEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnSave, ConstraintLayout clTitle,
      Guideline guidelineLeft, Guideline guidelineRight, ImageView imgBack, ImageView membershipIcon,
      LinearLayout llBirthday, LinearLayout llGender, LinearLayout llHeight,
      LinearLayout llMembership, LinearLayout llName, LinearLayout llWeight, TextView nameText,
      TextView membershipText, TextView titleText) {
    // _localFieldCount is passed unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.imgBack = imgBack;
    this.membershipIcon = membershipIcon;
    this.llBirthday = llBirthday;
    this.llGender = llGender;
    this.llHeight = llHeight;
    this.llMembership = llMembership;
    this.llName = llName;
    this.llWeight = llWeight;
    this.nameText = nameText;
    this.membershipText = membershipText;
    this.titleText = titleText;
  }

  /**
   * Abstract: a subclass turns a new editMode into view updates, and getEditMode only reads the
   * field.
   */
  public abstract void setEditMode(boolean editMode);

  public boolean getEditMode() {
    return editMode;
  }

  public abstract void setMember(@Nullable MemberInfo member);

  @Nullable
  public MemberInfo getMember() {
    return member;
  }

  /**
   * Abstract like the other setters, and getAdmin returns the primitive field, false by default.
   */
  public abstract void setAdmin(boolean admin);

  public boolean getAdmin() {
    return admin;
  }

  @NonNull
  public static FragmentFamilyMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with a null root nothing is
    // attached.
    return ViewDataBinding.<FragmentFamilyMemberEditBinding>inflateInternal(inflater, R.layout.fragment_family_member_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFamilyMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentFamilyMemberEditBinding>inflateInternal(inflater, R.layout.fragment_family_member_edit, null, false, component);
  }

  public static FragmentFamilyMemberEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFamilyMemberEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_family_member_edit.
    return (FragmentFamilyMemberEditBinding)bind(component, view, R.layout.fragment_family_member_edit);
  }
}
