package com.selravo.ruizhi.activity.main;

/** Member injection of MainActivity; the component that owns MainActivity implements it. */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
