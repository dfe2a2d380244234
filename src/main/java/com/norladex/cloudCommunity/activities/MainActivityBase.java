/*
 * Wires Hilt into MainActivity. A context listener registered in the constructor injects its
 * fields exactly once through a lazily created ActivityComponentManager. onCreate hands the
 * component's SavedStateHandleHolder the default creation extras when the holder reports invalid,
 * and onDestroy clears that holder. View models are built through Hilt's activity factory, which
 * wraps the inherited one.
 */
package com.norladex.cloudCommunity.activities;


import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MainActivityBase extends BaseActivity2
    implements GeneratedComponentManager {

  /**
   * Lazily set by getComponentManager; volatile so a thread reading it outside the lock never sees
   * a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectMembers so repeated context-available callbacks do not inject MainActivity's
   * fields twice.
   */
  private boolean injected = false;

  MainActivityBase() {
    super();
    this.registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(final Context context) {
            // Runs as soon as the activity has a Context, which puts injection ahead of any
            // subclass code after super.onCreate.
            injectMembers();
          }
        });
  }

  private void injectSavedStateHandle() {
    /** 注入已保存状态处理器 */
    final Application app = getApplication();
    /** 获取应用程序 */
    if (app instanceof GeneratedComponentManager) {
      // Asking for the holder forces getComponentManager to build the manager if injection has not
      // already done so.
      final SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
      /** 获取已保存状态处理器 */
      this.savedStateHandleHolder = holder;
      /** 设置已保存状态处理器 */
      if (holder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    /** 获取生成的组件 */
    return this.getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    /** 获取组件管理器 */
    if (this.componentManager == null) {
      /** 如果组件管理器未初始化 */
      synchronized (this.componentManagerLock) {
        /** 同步锁 */
        if (this.componentManager == null) {
          /** 如果组件管理器未初始化 */
          this.componentManager = createComponentManager();
          /** 创建组件管理器 */
        }
      }
    }
    // Once built, every later call returns this same manager without taking the lock.
    return this.componentManager;
  }

  /**
   * Creates a component manager. Subclasses can override to return a different ComponentManager.
   */
  protected ActivityComponentManager createComponentManager() {
    /** 创建组件管理器 */
    return new ActivityComponentManager(this);
  }

  /** Injects members once. */
  protected void injectMembers() {
    /** 注入成员 */
    if (!this.injected) {
      // The flag flips before inject runs, so an exception from inject is not retried on a later
      // callback.
      this.injected = true;
      ((MainActivityInjector) ((Object)this.generatedComponent()))
          .inject(
                  (MainActivity) UnsafeCasts.unsafeCast(this)
              /** 注入成员 */
              );
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models get injected dependencies from this factory; any other view model goes to
    // the superclass factory passed in.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  /** 重写OnCreate方法 */
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    /** 调用父类的OnCreate方法 */
    injectSavedStateHandle();
    /** 注入已保存状态处理器 */
  }

  /**
   * Declared public, widening the protected Activity method, so code outside the class hierarchy
   * can call it.
   */
  @Override
  /** 重写OnDestroy方法 */
  public void onDestroy() {
    super.onDestroy();
    /** 调用父类的OnDestroy方法 */
    if (this.savedStateHandleHolder != null) {
      // The holder is null when the Application is not a GeneratedComponentManager, so a() is skipped.
      this.savedStateHandleHolder.clear();
    }
  }
}
