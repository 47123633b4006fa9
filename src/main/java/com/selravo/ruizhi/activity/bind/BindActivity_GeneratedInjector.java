package com.selravo.ruizhi.activity.bind;

/** Member injection of BindActivity; the component that owns BindActivity implements it. */
public interface BindActivity_GeneratedInjector {
  void injectBindActivity(BindActivity bindActivity);
}
