package com.norladex.cloudCommunity.api.converter

import com.squareup.moshi.JsonQualifier

/**
 * Marks fields whose JSON may hold a PopupSetting object or some other value.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class PopupSettingOrString
