/*
 * Interface the Hilt component is cast to, to inject a PhotoCropActivity.
 */
package com.norladex.cloudCommunity.activities;

/**
 * 图片编辑活动
 */
public interface PhotoCropActivityInjector {
  void inject(PhotoCropActivity injectedUnsafe);
}
