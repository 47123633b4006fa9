package com.selravo.ruizhi.activity.family;

/** Member injection of FamilyActivity; the component that owns FamilyActivity implements it. */
public interface FamilyActivity_GeneratedInjector {
  void injectFamilyActivity(FamilyActivity familyActivity);
}
