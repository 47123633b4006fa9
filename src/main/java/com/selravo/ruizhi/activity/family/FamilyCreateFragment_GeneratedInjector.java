package com.selravo.ruizhi.activity.family;

/** Member injection of FamilyCreateFragment; the component that owns FamilyCreateFragment implements it. */
public interface FamilyCreateFragment_GeneratedInjector {
  void injectFamilyCreateFragment(FamilyCreateFragment familyCreateFragment);
}
