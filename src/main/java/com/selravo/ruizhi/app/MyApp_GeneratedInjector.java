package com.selravo.ruizhi.app;

/** Member injection of MyApp; the component that owns MyApp implements it. */
public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp myApp);
}
