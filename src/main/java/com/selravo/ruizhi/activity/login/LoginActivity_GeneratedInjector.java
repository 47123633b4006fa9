package com.selravo.ruizhi.activity.login;

/** Member injection of LoginActivity; the component that owns LoginActivity implements it. */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
