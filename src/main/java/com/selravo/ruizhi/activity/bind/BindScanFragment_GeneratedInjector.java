package com.selravo.ruizhi.activity.bind;

/** Member injection of BindScanFragment; the component that owns BindScanFragment implements it. */
public interface BindScanFragment_GeneratedInjector {
  void injectBindScanFragment(BindScanFragment bindScanFragment);
}
