package com.selravo.ruizhi.wxapi;

/** Member injection of WXEntryActivity; the component that owns WXEntryActivity implements it. */
public interface WXEntryActivity_GeneratedInjector {
  void injectWXEntryActivity(WXEntryActivity wXEntryActivity);
}
