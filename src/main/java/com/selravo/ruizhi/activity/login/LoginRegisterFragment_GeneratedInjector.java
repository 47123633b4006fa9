package com.selravo.ruizhi.activity.login;

/** Member injection of LoginRegisterFragment; the component that owns LoginRegisterFragment implements it. */
public interface LoginRegisterFragment_GeneratedInjector {
  void injectLoginRegisterFragment(LoginRegisterFragment loginRegisterFragment);
}
