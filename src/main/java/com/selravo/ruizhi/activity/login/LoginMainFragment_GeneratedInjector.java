package com.selravo.ruizhi.activity.login;

/** Member injection of LoginMainFragment; the component that owns LoginMainFragment implements it. */
public interface LoginMainFragment_GeneratedInjector {
  void injectLoginMainFragment(LoginMainFragment loginMainFragment);
}
