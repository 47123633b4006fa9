package com.selravo.ruizhi.activity.device;

/** Member injection of DeviceActivity; the component that owns DeviceActivity implements it. */
public interface DeviceActivity_GeneratedInjector {
  void injectDeviceActivity(DeviceActivity deviceActivity);
}
