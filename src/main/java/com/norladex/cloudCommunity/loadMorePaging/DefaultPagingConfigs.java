/*
 * Shares one PagingConfig, built on the first getDefaultPagingConfig call through a kotlin Lazy,
 * which synchronizes by default so every caller gets the same instance.
 */
package com.norladex.cloudCommunity.loadMorePaging;

import androidx.paging.PagingConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

/****
 * Centralized definition for the default paging configuration,
 * created lazily on first use.
 * ****/
public abstract class DefaultPagingConfigs {
    private static final Lazy defaultPagingConfig$delegate = LazyKt.lazy(() -> defaultPagingConfig_delegate$lambda$0());

    public static final PagingConfig getDefaultPagingConfig() {
        return (PagingConfig) defaultPagingConfig$delegate.getValue();
    }

    private static final PagingConfig defaultPagingConfig_delegate$lambda$0() {
        // Page size 50, prefetch distance 50, no placeholders, initial load 50 items.
        return new PagingConfig(50, 50, false, 50);
    }
}
