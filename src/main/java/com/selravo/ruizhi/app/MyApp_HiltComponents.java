/*
 * Declares the Dagger graph behind Hilt injection. ApplicationC is the @Singleton root,
 * ActivityRetainedC sits under it, ActivityC under that and FragmentC under ActivityC, while
 * ServiceC sits directly under ApplicationC. Each parent installs a small module naming its child
 * subcomponent. Each component implements the injector interfaces of the classes it injects, so a
 * Hilt base class can cast its component to the injector and call it.
 */
package com.selravo.ruizhi.app;

import com.selravo.ruizhi.activity.bind.BindActivity_GeneratedInjector;
import com.selravo.ruizhi.activity.bind.BindScanFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.bind.BindSetUnitFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.device.DeviceActivity_GeneratedInjector;
import com.selravo.ruizhi.activity.device.DeviceInfoFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.device.DeviceListFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.device.DeviceRecordListFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.family.FamilyActivity_GeneratedInjector;
import com.selravo.ruizhi.activity.family.FamilyCreateFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.family.FamilyMemberEditFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.family.FamilyMemberListFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.login.LoginActivity_GeneratedInjector;
import com.selravo.ruizhi.activity.login.LoginMainFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.login.LoginRegisterFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.main.MainActivity_GeneratedInjector;
import com.selravo.ruizhi.activity.main.MainMeFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.main.MainRecordFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.user.UserActivity_GeneratedInjector;
import com.selravo.ruizhi.activity.user.UserBindFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.user.UserInfoFragment_GeneratedInjector;
import com.selravo.ruizhi.activity.user.UserPasswordChangeFragment_GeneratedInjector;
import com.selravo.ruizhi.service.RDBleService_GeneratedInjector;
import com.selravo.ruizhi.wxapi.WXEntryActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The component hierarchy of MyApp in the shape that Hilt generates (application, activity-retained,
 * activity, fragment and service components); Dagger's processor builds DaggerMyApp_HiltComponents_ApplicationC.
 */
public final class MyApp_HiltComponents {
  /**
   * This class only holds the nested types and is never instantiated.
   */
  private MyApp_HiltComponents() {
  }

  @Module(subcomponents = ActivityRetainedC.class)
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ApplicationC, so ServiceC sits directly under the application and services see no
   * activity-level bindings.
   */
  @Module(subcomponents = ServiceC.class)
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(subcomponents = ActivityC.class)
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by ActivityC, so a fragment's component is a child of its host activity's component.
   */
  @Module(subcomponents = FragmentC.class)
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements MyApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      ApplicationComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Left empty because build() comes from ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Only activities listed here are injected: DeviceActivity and UserActivity are, but
   * SettingActivity is not. DefaultViewModelFactories.ActivityModule provides the ViewModel
   * factory for injected activities.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          FragmentCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements BindActivity_GeneratedInjector,
      DeviceActivity_GeneratedInjector,
      FamilyActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      UserActivity_GeneratedInjector,
      WXEntryActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // activity(Activity) and build() come from ActivityComponentBuilder, so each ActivityC holds
    // its own Activity as a binding.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = DefaultViewModelFactories.FragmentModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements BindScanFragment_GeneratedInjector,
      BindSetUnitFragment_GeneratedInjector,
      DeviceInfoFragment_GeneratedInjector,
      DeviceListFragment_GeneratedInjector,
      DeviceRecordListFragment_GeneratedInjector,
      FamilyCreateFragment_GeneratedInjector,
      FamilyMemberEditFragment_GeneratedInjector,
      FamilyMemberListFragment_GeneratedInjector,
      LoginMainFragment_GeneratedInjector,
      LoginRegisterFragment_GeneratedInjector,
      MainMeFragment_GeneratedInjector,
      MainRecordFragment_GeneratedInjector,
      UserBindFragment_GeneratedInjector,
      UserInfoFragment_GeneratedInjector,
      UserPasswordChangeFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    /**
     * fragment(Fragment) and build() come from FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements RDBleService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * service(Service) and build() come from ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
