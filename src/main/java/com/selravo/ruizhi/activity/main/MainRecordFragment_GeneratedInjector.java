package com.selravo.ruizhi.activity.main;

/** Member injection of MainRecordFragment; the component that owns MainRecordFragment implements it. */
public interface MainRecordFragment_GeneratedInjector {
  void injectMainRecordFragment(MainRecordFragment mainRecordFragment);
}
