package com.selravo.ruizhi.activity.device;

/** Member injection of DeviceInfoFragment; the component that owns DeviceInfoFragment implements it. */
public interface DeviceInfoFragment_GeneratedInjector {
  void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment);
}
