package com.selravo.ruizhi.activity.user;

/** Member injection of UserBindFragment; the component that owns UserBindFragment implements it. */
public interface UserBindFragment_GeneratedInjector {
  void injectUserBindFragment(UserBindFragment userBindFragment);
}
