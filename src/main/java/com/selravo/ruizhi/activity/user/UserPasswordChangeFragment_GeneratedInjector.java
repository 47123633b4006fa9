package com.selravo.ruizhi.activity.user;

/** Member injection of UserPasswordChangeFragment; the component that owns UserPasswordChangeFragment implements it. */
public interface UserPasswordChangeFragment_GeneratedInjector {
  void injectUserPasswordChangeFragment(UserPasswordChangeFragment userPasswordChangeFragment);
}
