/*
 * Maps the app's data-binding layouts to the binding classes that wrap their inflated views, and
 * maps binding field ids and view tags back to names and layout ids. A layout resource id goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local number, the switch in getDataBinder turns
 * that number into one binding class, and the root view's tag must match that layout's tag string
 * or the call throws. getLayoutId uses InnerLayoutIdLookup for the reverse step, from tag to
 * resource id, and convertBrIdToString reads names from InnerBrLookup. Both tables are filled
 * once, in static blocks, when their classes load. collectDependencies returns the mappers of
 * library modules.
 */
package com.selravo.ruizhi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.databinding.ActBindBindingImpl;
import com.selravo.ruizhi.databinding.ActCaptureBindingImpl;
import com.selravo.ruizhi.databinding.ActDeviceBindingImpl;
import com.selravo.ruizhi.databinding.ActFamilyBindingImpl;
import com.selravo.ruizhi.databinding.ActLogBindingImpl;
import com.selravo.ruizhi.databinding.ActLoginBindingImpl;
import com.selravo.ruizhi.databinding.ActMainBindingImpl;
import com.selravo.ruizhi.databinding.ActSettingBindingImpl;
import com.selravo.ruizhi.databinding.ActSplashBindingImpl;
import com.selravo.ruizhi.databinding.ActUserBindingImpl;
import com.selravo.ruizhi.databinding.ActWebNormalBindingImpl;
import com.selravo.ruizhi.databinding.ActWxEntryBindingImpl;
import com.selravo.ruizhi.databinding.FragmentBindScanBindingImpl;
import com.selravo.ruizhi.databinding.FragmentBindSetUnitBindingImpl;
import com.selravo.ruizhi.databinding.FragmentBindTipsBindingImpl;
import com.selravo.ruizhi.databinding.FragmentDeviceInfoBindingImpl;
import com.selravo.ruizhi.databinding.FragmentDeviceListBindingImpl;
import com.selravo.ruizhi.databinding.FragmentDeviceRecordListBindingImpl;
import com.selravo.ruizhi.databinding.FragmentFamilyCreateBindingImpl;
import com.selravo.ruizhi.databinding.FragmentFamilyMemberEditBindingImpl;
import com.selravo.ruizhi.databinding.FragmentFamilyMemberListBindingImpl;
import com.selravo.ruizhi.databinding.FragmentLoginMainBindingImpl;
import com.selravo.ruizhi.databinding.FragmentLoginRegisterBindingImpl;
import com.selravo.ruizhi.databinding.FragmentLoginServerBindingImpl;
import com.selravo.ruizhi.databinding.FragmentMainMeBindingImpl;
import com.selravo.ruizhi.databinding.FragmentMainRecordBindingImpl;
import com.selravo.ruizhi.databinding.FragmentSettingAboutBindingImpl;
import com.selravo.ruizhi.databinding.FragmentSettingFeedbackBindingImpl;
import com.selravo.ruizhi.databinding.FragmentSettingMainBindingImpl;
import com.selravo.ruizhi.databinding.FragmentSettingVersionBindingImpl;
import com.selravo.ruizhi.databinding.FragmentSplashGuideBindingImpl;
import com.selravo.ruizhi.databinding.FragmentSplashLoadBindingImpl;
import com.selravo.ruizhi.databinding.FragmentSplashPermissionBindingImpl;
import com.selravo.ruizhi.databinding.FragmentUserBindBindingImpl;
import com.selravo.ruizhi.databinding.FragmentUserInfoBindingImpl;
import com.selravo.ruizhi.databinding.FragmentUserPasswordChangeBindingImpl;
import com.selravo.ruizhi.databinding.GuideLayout1BindingImpl;
import com.selravo.ruizhi.databinding.ItemDeviceBindingImpl;
import com.selravo.ruizhi.databinding.ItemDeviceRecordBindingImpl;
import com.selravo.ruizhi.databinding.ItemDeviceSyncBindingImpl;
import com.selravo.ruizhi.databinding.ItemFamilyMemberBindingImpl;
import com.selravo.ruizhi.databinding.ItemFamilyMemberCircleBindingImpl;
import com.selravo.ruizhi.databinding.ItemFamilyMemberMiniBindingImpl;
import com.selravo.ruizhi.databinding.ItemMainRecordBindingImpl;
import com.selravo.ruizhi.databinding.ItemMembershipBindingImpl;
import com.selravo.ruizhi.databinding.ItemPermissionBindingImpl;
import com.selravo.ruizhi.databinding.ItemSplashGuideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four places must stay in step: the LAYOUT_ constants, the INTERNAL_LAYOUT_ID_LOOKUP entries, the
 * switch cases in getDataBinder and the tag entries in InnerLayoutIdLookup. To add a layout, add a
 * constant, a lookup put, a case and a tag entry. If the lookup entry is missing, the layout
 * quietly falls through to null. If the case is missing, the switch finds no match and also ends
 * at null. If the tag entry is missing, getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout numbers run from 1 to 47 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it lacks, and getDataBinder reads 0 as "not one of this
   * module's layouts".
   */
  private static final int LAYOUT_ACTBIND = 1;

  private static final int LAYOUT_ACTCAPTURE = 2;

  private static final int LAYOUT_ACTDEVICE = 3;

  private static final int LAYOUT_ACTFAMILY = 4;

  private static final int LAYOUT_ACTLOG = 5;

  private static final int LAYOUT_ACTLOGIN = 6;

  private static final int LAYOUT_ACTMAIN = 7;

  private static final int LAYOUT_ACTSETTING = 8;

  private static final int LAYOUT_ACTSPLASH = 9;

  private static final int LAYOUT_ACTUSER = 10;

  private static final int LAYOUT_ACTWEBNORMAL = 11;

  private static final int LAYOUT_ACTWXENTRY = 12;

  private static final int LAYOUT_FRAGMENTBINDSCAN = 13;

  private static final int LAYOUT_FRAGMENTBINDSETUNIT = 14;

  private static final int LAYOUT_FRAGMENTBINDTIPS = 15;

  private static final int LAYOUT_FRAGMENTDEVICEINFO = 16;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 17;

  private static final int LAYOUT_FRAGMENTDEVICERECORDLIST = 18;

  private static final int LAYOUT_FRAGMENTFAMILYCREATE = 19;

  private static final int LAYOUT_FRAGMENTFAMILYMEMBEREDIT = 20;

  private static final int LAYOUT_FRAGMENTFAMILYMEMBERLIST = 21;

  private static final int LAYOUT_FRAGMENTLOGINMAIN = 22;

  private static final int LAYOUT_FRAGMENTLOGINREGISTER = 23;

  private static final int LAYOUT_FRAGMENTLOGINSERVER = 24;

  private static final int LAYOUT_FRAGMENTMAINME = 25;

  private static final int LAYOUT_FRAGMENTMAINRECORD = 26;

  private static final int LAYOUT_FRAGMENTSETTINGABOUT = 27;

  private static final int LAYOUT_FRAGMENTSETTINGFEEDBACK = 28;

  private static final int LAYOUT_FRAGMENTSETTINGMAIN = 29;

  private static final int LAYOUT_FRAGMENTSETTINGVERSION = 30;

  private static final int LAYOUT_FRAGMENTSPLASHGUIDE = 31;

  private static final int LAYOUT_FRAGMENTSPLASHLOAD = 32;

  private static final int LAYOUT_FRAGMENTSPLASHPERMISSION = 33;

  private static final int LAYOUT_FRAGMENTUSERBIND = 34;

  private static final int LAYOUT_FRAGMENTUSERINFO = 35;

  private static final int LAYOUT_FRAGMENTUSERPASSWORDCHANGE = 36;

  /**
   * The numbering goes in the same order as the imports and the switch: activities first (1 to
   * 12), then fragments (13 to 36), this guide layout (37), then list items (38 to 47).
   */
  private static final int LAYOUT_GUIDELAYOUT1 = 37;

  private static final int LAYOUT_ITEMDEVICE = 38;

  private static final int LAYOUT_ITEMDEVICERECORD = 39;

  private static final int LAYOUT_ITEMDEVICESYNC = 40;

  private static final int LAYOUT_ITEMFAMILYMEMBER = 41;

  private static final int LAYOUT_ITEMFAMILYMEMBERCIRCLE = 42;

  private static final int LAYOUT_ITEMFAMILYMEMBERMINI = 43;

  private static final int LAYOUT_ITEMMAINRECORD = 44;

  private static final int LAYOUT_ITEMMEMBERSHIP = 45;

  private static final int LAYOUT_ITEMPERMISSION = 46;

  /**
   * 47 is the highest local number. It matches the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys, so filling them never needs a resize.
   */
  private static final int LAYOUT_ITEMSPLASHGUIDE = 47;

  /**
   * Keys are the R.layout resource ids of this module and values are the local numbers above. It
   * is static and filled once, when the class initialises, so it is complete before any
   * getDataBinder call reads it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Put order does not matter for lookups, because SparseIntArray keeps its keys sorted and
    // searches them. For example, this put makes get(R.layout.act_bind) return 1, and that selects
    // the LAYOUT_ACTBIND case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bind, LAYOUT_ACTBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_capture, LAYOUT_ACTCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_device, LAYOUT_ACTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_family, LAYOUT_ACTFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_log, LAYOUT_ACTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_splash, LAYOUT_ACTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_user, LAYOUT_ACTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_web_normal, LAYOUT_ACTWEBNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wx_entry, LAYOUT_ACTWXENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_scan, LAYOUT_FRAGMENTBINDSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_set_unit, LAYOUT_FRAGMENTBINDSETUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_tips, LAYOUT_FRAGMENTBINDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_record_list, LAYOUT_FRAGMENTDEVICERECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_create, LAYOUT_FRAGMENTFAMILYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_member_edit, LAYOUT_FRAGMENTFAMILYMEMBEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_member_list, LAYOUT_FRAGMENTFAMILYMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_main, LAYOUT_FRAGMENTLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_register, LAYOUT_FRAGMENTLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_server, LAYOUT_FRAGMENTLOGINSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_me, LAYOUT_FRAGMENTMAINME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_record, LAYOUT_FRAGMENTMAINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_about, LAYOUT_FRAGMENTSETTINGABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_feedback, LAYOUT_FRAGMENTSETTINGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_main, LAYOUT_FRAGMENTSETTINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_version, LAYOUT_FRAGMENTSETTINGVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_guide, LAYOUT_FRAGMENTSPLASHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_load, LAYOUT_FRAGMENTSPLASHLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_permission, LAYOUT_FRAGMENTSPLASHPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_bind, LAYOUT_FRAGMENTUSERBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_password_change, LAYOUT_FRAGMENTUSERPASSWORDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_layout_1, LAYOUT_GUIDELAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_record, LAYOUT_ITEMDEVICERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_sync, LAYOUT_ITEMDEVICESYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_member, LAYOUT_ITEMFAMILYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_member_circle, LAYOUT_ITEMFAMILYMEMBERCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_member_mini, LAYOUT_ITEMFAMILYMEMBERMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_record, LAYOUT_ITEMMAINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_membership, LAYOUT_ITEMMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission, LAYOUT_ITEMPERMISSION);
    // This is the 47th and last put. A layout id that is not listed here has no binding class in
    // this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_splash_guide, LAYOUT_ITEMSPLASHGUIDE);
  }

  /**
   * Builds the binding object for one inflated root view in two checks. First the resource id is
   * turned into a local number, then the view's tag is compared against the single tag string that
   * layout must carry. The result is a new binding instance on every call; nothing is cached here.
   * The component argument is passed unchanged to the binding's constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, layoutId R.layout.item_device gives 38 (LAYOUT_ITEMDEVICE), while an id from
    // another module, not in the table, gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts go past this check. Any other id skips the tag check entirely and
    // returns null, rather than throwing, so another mapper, such as those from
    // collectDependencies, can still claim it.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours. A view from a foreign layout
      // with no tag still returns null instead of failing.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is a hard error: the view cannot be checked against the
      // layout, so no binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. An exact tag match constructs that layout's binding;
      // anything else throws. A local number with no case leaves the switch and falls to the final
      // return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTBIND: {
          // Calling equals on the string literal compares text. A tag that is not a String, or
          // that differs by even a suffix such as "_1" in place of "_0", does not match.
          if ("layout/act_bind_0".equals(tag)) {
            return new ActBindBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a mismatch between the layout id
          // asked for and the view actually passed in can be read straight from the exception.
          throw new IllegalArgumentException("The tag for act_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCAPTURE: {
          if ("layout/act_capture_0".equals(tag)) {
            return new ActCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTDEVICE: {
          if ("layout/act_device_0".equals(tag)) {
            return new ActDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFAMILY: {
          if ("layout/act_family_0".equals(tag)) {
            return new ActFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_family is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOG: {
          if ("layout/act_log_0".equals(tag)) {
            return new ActLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMAIN: {
          if ("layout/act_main_0".equals(tag)) {
            return new ActMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTING: {
          if ("layout/act_setting_0".equals(tag)) {
            return new ActSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSPLASH: {
          if ("layout/act_splash_0".equals(tag)) {
            return new ActSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUSER: {
          if ("layout/act_user_0".equals(tag)) {
            return new ActUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWEBNORMAL: {
          if ("layout/act_web_normal_0".equals(tag)) {
            return new ActWebNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_web_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWXENTRY: {
          if ("layout/act_wx_entry_0".equals(tag)) {
            return new ActWxEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_wx_entry is invalid. Received: " + tag);
        }
        // From here the cases cover the fragment layouts, local numbers 13 to 36. The lookup and
        // the tag check are handled exactly as for the activity layouts above.
        case  LAYOUT_FRAGMENTBINDSCAN: {
          if ("layout/fragment_bind_scan_0".equals(tag)) {
            return new FragmentBindScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDSETUNIT: {
          if ("layout/fragment_bind_set_unit_0".equals(tag)) {
            return new FragmentBindSetUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_set_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDTIPS: {
          if ("layout/fragment_bind_tips_0".equals(tag)) {
            return new FragmentBindTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEINFO: {
          if ("layout/fragment_device_info_0".equals(tag)) {
            return new FragmentDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELIST: {
          if ("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICERECORDLIST: {
          if ("layout/fragment_device_record_list_0".equals(tag)) {
            return new FragmentDeviceRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYCREATE: {
          if ("layout/fragment_family_create_0".equals(tag)) {
            return new FragmentFamilyCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_create is invalid. Received: " + tag);
        }
        // For example, layoutId R.layout.fragment_family_member_edit maps to 20, and a root tagged
        // "layout/fragment_family_member_edit_0" yields FragmentFamilyMemberEditBindingImpl. The
        // same view tagged "layout/fragment_family_member_list_0" throws here, even though that
        // tag is valid for layout 21.
        case  LAYOUT_FRAGMENTFAMILYMEMBEREDIT: {
          if ("layout/fragment_family_member_edit_0".equals(tag)) {
            return new FragmentFamilyMemberEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_member_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYMEMBERLIST: {
          if ("layout/fragment_family_member_list_0".equals(tag)) {
            return new FragmentFamilyMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINMAIN: {
          if ("layout/fragment_login_main_0".equals(tag)) {
            return new FragmentLoginMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINREGISTER: {
          if ("layout/fragment_login_register_0".equals(tag)) {
            return new FragmentLoginRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSERVER: {
          if ("layout/fragment_login_server_0".equals(tag)) {
            return new FragmentLoginServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_server is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINME: {
          if ("layout/fragment_main_me_0".equals(tag)) {
            return new FragmentMainMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINRECORD: {
          if ("layout/fragment_main_record_0".equals(tag)) {
            return new FragmentMainRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGABOUT: {
          if ("layout/fragment_setting_about_0".equals(tag)) {
            return new FragmentSettingAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGFEEDBACK: {
          if ("layout/fragment_setting_feedback_0".equals(tag)) {
            return new FragmentSettingFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGMAIN: {
          if ("layout/fragment_setting_main_0".equals(tag)) {
            return new FragmentSettingMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGVERSION: {
          if ("layout/fragment_setting_version_0".equals(tag)) {
            return new FragmentSettingVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_version is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASHGUIDE: {
          if ("layout/fragment_splash_guide_0".equals(tag)) {
            return new FragmentSplashGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASHLOAD: {
          if ("layout/fragment_splash_load_0".equals(tag)) {
            return new FragmentSplashLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_load is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASHPERMISSION: {
          if ("layout/fragment_splash_permission_0".equals(tag)) {
            return new FragmentSplashPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERBIND: {
          if ("layout/fragment_user_bind_0".equals(tag)) {
            return new FragmentUserBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPASSWORDCHANGE: {
          if ("layout/fragment_user_password_change_0".equals(tag)) {
            return new FragmentUserPasswordChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_password_change is invalid. Received: " + tag);
        }
        // guide_layout_1 is the only layout whose name ends in a digit. Its tag therefore reads
        // "guide_layout_1_0", with the layout's own "1" followed by the "_0" suffix every tag in
        // this file carries.
        case  LAYOUT_GUIDELAYOUT1: {
          if ("layout/guide_layout_1_0".equals(tag)) {
            return new GuideLayout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_layout_1 is invalid. Received: " + tag);
        }
        // From here the cases cover the list item layouts, local numbers 38 to 47. Each call still
        // builds a fresh binding, so any view reuse happens in whatever code calls this method,
        // not here.
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICERECORD: {
          if ("layout/item_device_record_0".equals(tag)) {
            return new ItemDeviceRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESYNC: {
          if ("layout/item_device_sync_0".equals(tag)) {
            return new ItemDeviceSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYMEMBER: {
          if ("layout/item_family_member_0".equals(tag)) {
            return new ItemFamilyMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYMEMBERCIRCLE: {
          if ("layout/item_family_member_circle_0".equals(tag)) {
            return new ItemFamilyMemberCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_member_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYMEMBERMINI: {
          if ("layout/item_family_member_mini_0".equals(tag)) {
            return new ItemFamilyMemberMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_member_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINRECORD: {
          if ("layout/item_main_record_0".equals(tag)) {
            return new ItemMainRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERSHIP: {
          if ("layout/item_membership_0".equals(tag)) {
            return new ItemMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_membership is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSION: {
          if ("layout/item_permission_0".equals(tag)) {
            return new ItemPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
        }
        // This is the last case. Its local number, 47, is the top of the range the lookup can
        // return, so no other number reaches the switch.
        case  LAYOUT_ITEMSPLASHGUIDE: {
          if ("layout/item_splash_guide_0".equals(tag)) {
            return new ItemSplashGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_splash_guide is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a local number has
    // no case. The caller gets null and no exception.
    return null;
  }

  /**
   * This overload receives several root views for one layout. It returns null when the array is
   * null or empty, and throws if a known layout's first view has no tag. In every other case it
   * also returns null, because no layout in this module has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same resource-to-local mapping as the single-view overload, with the same 0
    // result for unknown ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached whether or not the layout is known: once the tag check passes, no binding is built
    // and the result is null.
    return null;
  }

  /**
   * Turns a root view's tag string back into its R.layout id, the reverse of the tag check in
   * getDataBinder. For example, "layout/act_main_0" gives R.layout.act_main, while null or any
   * unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first because it returns 0 straight away, without consulting
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The ternary turns that into 0 before unboxing;
    // returning tmpVal directly would throw NullPointerException for an unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name recorded for a binding field id, or null when the id has no entry. For
   * example, 0 gives "_all", 84 gives "wxName", and 85 or any negative id gives null. The result
   * is returned as is, with no fallback.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the library modules whose layouts this module may also inflate; these
   * are the mappers that can handle the ids getDataBinder declines with null. The list is built
   * anew on every call, so callers may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper belongs to the data-binding library's own base adapters; the next two come from
    // separate library packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnorel.dialog.DataBinderMapperImpl());
    result.add(new com.welnorel.rep.dlpopwindow.DataBinderMapperImpl());
    return result;
  }

  /**
   * A table from binding field id to field name, consulted by convertBrIdToString. The ids are
   * dense, 0 to 84, and in this table they run in alphabetical order of name.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 85 equals the number of entries: ids 0 through 84 inclusive.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(85);

    static {
      // Id 0 is paired with "_all", the data-binding library's name for the entry that stands for
      // every field at once. The named fields start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountText");
      sKeys.put(2, "author");
      sKeys.put(3, "bleScanError");
      sKeys.put(4, "bleStatus");
      sKeys.put(5, "codeText");
      sKeys.put(6, "content");
      sKeys.put(7, "dataNum");
      sKeys.put(8, "dateString");
      sKeys.put(9, "deviceMac");
      sKeys.put(10, "deviceMode");
      sKeys.put(11, "deviceName");
      sKeys.put(12, "deviceVersion");
      sKeys.put(13, "endText");
      sKeys.put(14, "genderColor");
      sKeys.put(15, "genderType");
      sKeys.put(16, "getCodeText");
      sKeys.put(17, "guideInfo");
      sKeys.put(18, "iconId");
      sKeys.put(19, "info");
      sKeys.put(20, "isAdministrator");
      sKeys.put(21, "isBindWx");
      sKeys.put(22, "isConnected");
      sKeys.put(23, "isDebug");
      sKeys.put(24, "isDoEnable");
      sKeys.put(25, "isEditMode");
      // Each name is listed exactly once, so ids and names map one to one. For example,
      // "isEmptyRecordList" is id 27, which sits directly after "isEmptyList", id 26.
      sKeys.put(26, "isEmptyList");
      sKeys.put(27, "isEmptyRecordList");
      sKeys.put(28, "isEnd");
      sKeys.put(29, "isGetCodeEnable");
      sKeys.put(30, "isLoad");
      sKeys.put(31, "isLoadTemp");
      sKeys.put(32, "isLoginEnable");
      sKeys.put(33, "isLoginFinish");
      sKeys.put(34, "isMonthView");
      sKeys.put(35, "isNextEnable");
      sKeys.put(36, "isRegister");
      sKeys.put(37, "isSelect");
      sKeys.put(38, "isSelectEmpty");
      sKeys.put(39, "isSelected");
      sKeys.put(40, "isShowBleOn");
      sKeys.put(41, "isShowBottom");
      sKeys.put(42, "isShowContent");
      sKeys.put(43, "isShowMe");
      sKeys.put(44, "isShowTab");
      sKeys.put(45, "isShowTop");
      sKeys.put(46, "isSubmitEnable");
      sKeys.put(47, "isUnitC");
      sKeys.put(48, "loadIndeterminate");
      sKeys.put(49, "loadMax");
      sKeys.put(50, "loadProgress");
      sKeys.put(51, "loadVisible");
      sKeys.put(52, "memberGender");
      sKeys.put(53, "memberInfo");
      sKeys.put(54, "memberName");
      sKeys.put(55, "memberShip");
      sKeys.put(56, "message");
      sKeys.put(57, "modeString");
      sKeys.put(58, "name");
      sKeys.put(59, "passwordText");
      sKeys.put(60, "phoneText");
      sKeys.put(61, "popItem");
      sKeys.put(62, "powerValue");
      sKeys.put(63, "recordNumber");
      sKeys.put(64, "selectChartTempStr");
      sKeys.put(65, "selectChartTimeStr");
      sKeys.put(66, "selectDay");
      sKeys.put(67, "selectMonth");
      sKeys.put(68, "selectYear");
      sKeys.put(69, "serverName");
      sKeys.put(70, "startText");
      sKeys.put(71, "statusInt");
      sKeys.put(72, "tempString");
      sKeys.put(73, "time");
      sKeys.put(74, "timeString");
      sKeys.put(75, "tips");
      sKeys.put(76, "titleStr");
      sKeys.put(77, "tittle");
      sKeys.put(78, "userName");
      sKeys.put(79, "userPhone");
      sKeys.put(80, "valueK1");
      sKeys.put(81, "valueK2");
      sKeys.put(82, "version");
      sKeys.put(83, "versionInfo");
      // The last entry, 84, is the highest id that convertBrIdToString resolves to a name.
      sKeys.put(84, "wxName");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: it maps each tag string to its R.layout id.
   * Each of its 47 keys must match, character for character, the literal in the matching switch
   * case, or the two directions will disagree.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity is 47, one slot for each layout. HashMap grows once it is three-quarters full,
     * so this table resizes while it is being filled. That changes speed only; lookups return the
     * same results.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Every tag has the form "layout/" plus the layout name plus "_0". These are the same
      // strings that getDataBinder requires on a root view.
      sKeys.put("layout/act_bind_0", R.layout.act_bind);
      sKeys.put("layout/act_capture_0", R.layout.act_capture);
      sKeys.put("layout/act_device_0", R.layout.act_device);
      sKeys.put("layout/act_family_0", R.layout.act_family);
      sKeys.put("layout/act_log_0", R.layout.act_log);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_main_0", R.layout.act_main);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/act_splash_0", R.layout.act_splash);
      sKeys.put("layout/act_user_0", R.layout.act_user);
      sKeys.put("layout/act_web_normal_0", R.layout.act_web_normal);
      sKeys.put("layout/act_wx_entry_0", R.layout.act_wx_entry);
      sKeys.put("layout/fragment_bind_scan_0", R.layout.fragment_bind_scan);
      sKeys.put("layout/fragment_bind_set_unit_0", R.layout.fragment_bind_set_unit);
      sKeys.put("layout/fragment_bind_tips_0", R.layout.fragment_bind_tips);
      sKeys.put("layout/fragment_device_info_0", R.layout.fragment_device_info);
      sKeys.put("layout/fragment_device_list_0", R.layout.fragment_device_list);
      sKeys.put("layout/fragment_device_record_list_0", R.layout.fragment_device_record_list);
      sKeys.put("layout/fragment_family_create_0", R.layout.fragment_family_create);
      sKeys.put("layout/fragment_family_member_edit_0", R.layout.fragment_family_member_edit);
      sKeys.put("layout/fragment_family_member_list_0", R.layout.fragment_family_member_list);
      sKeys.put("layout/fragment_login_main_0", R.layout.fragment_login_main);
      sKeys.put("layout/fragment_login_register_0", R.layout.fragment_login_register);
      sKeys.put("layout/fragment_login_server_0", R.layout.fragment_login_server);
      sKeys.put("layout/fragment_main_me_0", R.layout.fragment_main_me);
      sKeys.put("layout/fragment_main_record_0", R.layout.fragment_main_record);
      sKeys.put("layout/fragment_setting_about_0", R.layout.fragment_setting_about);
      sKeys.put("layout/fragment_setting_feedback_0", R.layout.fragment_setting_feedback);
      sKeys.put("layout/fragment_setting_main_0", R.layout.fragment_setting_main);
      sKeys.put("layout/fragment_setting_version_0", R.layout.fragment_setting_version);
      sKeys.put("layout/fragment_splash_guide_0", R.layout.fragment_splash_guide);
      sKeys.put("layout/fragment_splash_load_0", R.layout.fragment_splash_load);
      sKeys.put("layout/fragment_splash_permission_0", R.layout.fragment_splash_permission);
      sKeys.put("layout/fragment_user_bind_0", R.layout.fragment_user_bind);
      sKeys.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      sKeys.put("layout/fragment_user_password_change_0", R.layout.fragment_user_password_change);
      sKeys.put("layout/guide_layout_1_0", R.layout.guide_layout_1);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_device_record_0", R.layout.item_device_record);
      sKeys.put("layout/item_device_sync_0", R.layout.item_device_sync);
      sKeys.put("layout/item_family_member_0", R.layout.item_family_member);
      sKeys.put("layout/item_family_member_circle_0", R.layout.item_family_member_circle);
      sKeys.put("layout/item_family_member_mini_0", R.layout.item_family_member_mini);
      sKeys.put("layout/item_main_record_0", R.layout.item_main_record);
      sKeys.put("layout/item_membership_0", R.layout.item_membership);
      sKeys.put("layout/item_permission_0", R.layout.item_permission);
      // The final entry. Any tag not listed above makes getLayoutId return 0.
      sKeys.put("layout/item_splash_guide_0", R.layout.item_splash_guide);
    }
  }
}
