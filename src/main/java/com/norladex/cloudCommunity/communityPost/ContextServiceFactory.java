/*
 * Supplies a PrefsStore for injection by taking a Context from its provider at each get() and
 * passing it to ServiceModule.provideLocationClient. The static provideContextService calls the
 * module without a factory instance. A null result makes Dagger's Preconditions check throw.
 */
package com.norladex.cloudCommunity.communityPost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;

import app.util.PrefsStore;


public final class ContextServiceFactory implements Factory<PrefsStore> {
    private final ServiceModule module;

    private final Provider<Context> contextProvider;

    public ContextServiceFactory(ServiceModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PrefsStore provideContextService(ServiceModule instance, Context context) {
        return (PrefsStore) Preconditions.checkNotNullFromProvides(instance.provideLocationClient(context));
    }

    @Override
    public PrefsStore get() {
        return provideContextService(module, contextProvider.get());
    }
}
