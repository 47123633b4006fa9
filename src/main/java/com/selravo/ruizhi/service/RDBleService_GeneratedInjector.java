package com.selravo.ruizhi.service;

/** Member injection of RDBleService; the component that owns RDBleService implements it. */
public interface RDBleService_GeneratedInjector {
  void injectRDBleService(RDBleService rDBleService);
}
