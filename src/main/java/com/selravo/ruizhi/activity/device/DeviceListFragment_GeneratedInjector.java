package com.selravo.ruizhi.activity.device;

/** Member injection of DeviceListFragment; the component that owns DeviceListFragment implements it. */
public interface DeviceListFragment_GeneratedInjector {
  void injectDeviceListFragment(DeviceListFragment deviceListFragment);
}
