package com.selravo.ruizhi.activity.main;

/** Member injection of MainMeFragment; the component that owns MainMeFragment implements it. */
public interface MainMeFragment_GeneratedInjector {
  void injectMainMeFragment(MainMeFragment mainMeFragment);
}
