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

/**
 * Both the class and its constructor are package-private only in effect for the constructor, so
 * subclasses must be declared in this package.
 */
public abstract class ItemBorrowingListActivityBase extends BaseActivity2
    implements GeneratedComponentManager {

  /**
   * Volatile so a manager written inside the lock is fully visible to threads that later read it
   * without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registers the injection listener during construction, before any lifecycle callback of this
   * instance can run.
   */
  ItemBorrowingListActivityBase() {
    super();
    this.registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(final Context context) {
            injectMembers();
          }
        });
  }

  private void injectSavedStateHandle() {
    /** 注入已保存状态处理器 */
    final Application app = getApplication();
    /** 获取应用程序 */
    if (app instanceof GeneratedComponentManager) {
      final SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
      /** 获取已保存状态处理器 */
      this.savedStateHandleHolder = holder;
      /** 设置已保存状态处理器 */
      if (holder.isInvalid()) {
        // Creation extras are handed over only when holder.isInvalid() returns true.
        this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked lazy creation: createComponentManager runs at most once per instance, unless it
   * returns null, in which case every call locks and tries again.
   */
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
      // The flag is set before inject runs, so a throw inside inject is never retried. The casts
      // throw ClassCastException if generatedComponent() or UnsafeCasts.unsafeCast return other types.
      this.injected = true;
      ((ItemBorrowingListActivityInjector) ((Object)this.generatedComponent()))
          .inject(
                  (ItemBorrowingListActivity) UnsafeCasts.unsafeCast(this)
              /** 注入成员 */
              );
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    /** 获取生成的组件 */
    return this.getComponentManager().generatedComponent();
  }

  @Override
  /** 重写OnCreate方法 */
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    /** 调用父类的OnCreate方法 */
    injectSavedStateHandle();
    /** 注入已保存状态处理器 */
  }

  @Override
  /** 重写OnDestroy方法 */
  protected void onDestroy() {
    super.onDestroy();
    /** 调用父类的OnDestroy方法 */
    if (this.savedStateHandleHolder != null) {
      // The holder stays null when the Application is not a GeneratedComponentManager, so a() is skipped then.
      this.savedStateHandleHolder.clear();
    }
  }
}
