package com.selravo.ruizhi.activity.family;

/** Member injection of FamilyMemberEditFragment; the component that owns FamilyMemberEditFragment implements it. */
public interface FamilyMemberEditFragment_GeneratedInjector {
  void injectFamilyMemberEditFragment(FamilyMemberEditFragment familyMemberEditFragment);
}
