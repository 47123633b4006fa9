package com.selravo.ruizhi.activity.user;

/** Member injection of UserActivity; the component that owns UserActivity implements it. */
public interface UserActivity_GeneratedInjector {
  void injectUserActivity(UserActivity userActivity);
}
