package com.selravo.ruizhi.activity.bind;

/** Member injection of BindSetUnitFragment; the component that owns BindSetUnitFragment implements it. */
public interface BindSetUnitFragment_GeneratedInjector {
  void injectBindSetUnitFragment(BindSetUnitFragment bindSetUnitFragment);
}
