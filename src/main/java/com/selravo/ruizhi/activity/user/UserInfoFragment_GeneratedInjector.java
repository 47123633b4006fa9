package com.selravo.ruizhi.activity.user;

/** Member injection of UserInfoFragment; the component that owns UserInfoFragment implements it. */
public interface UserInfoFragment_GeneratedInjector {
  void injectUserInfoFragment(UserInfoFragment userInfoFragment);
}
