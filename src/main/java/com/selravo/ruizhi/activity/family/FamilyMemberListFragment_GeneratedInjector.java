package com.selravo.ruizhi.activity.family;

/** Member injection of FamilyMemberListFragment; the component that owns FamilyMemberListFragment implements it. */
public interface FamilyMemberListFragment_GeneratedInjector {
  void injectFamilyMemberListFragment(FamilyMemberListFragment familyMemberListFragment);
}
