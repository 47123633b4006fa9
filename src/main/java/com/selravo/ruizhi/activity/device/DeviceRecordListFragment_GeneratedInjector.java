package com.selravo.ruizhi.activity.device;

/** Member injection of DeviceRecordListFragment; the component that owns DeviceRecordListFragment implements it. */
public interface DeviceRecordListFragment_GeneratedInjector {
  void injectDeviceRecordListFragment(DeviceRecordListFragment deviceRecordListFragment);
}
