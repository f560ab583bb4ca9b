/*
 * Supplies AnalyticsLogger instances to the injection graph by reading a Context from its provider
 * and passing it to AppModule.provideAnalyticsLogger. Each get call builds a new logger through
 * the module, so any caching is left to whatever wraps this factory.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

public final class AnalyticsLoggerFactory implements dagger.internal.Factory<AnalyticsLogger> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public AnalyticsLoggerFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<AnalyticsLogger> create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new AnalyticsLoggerFactory(module, contextProvider);
    }

    @Override
    public AnalyticsLogger get() {
        AnalyticsLogger analyticsLogger = module.provideAnalyticsLogger(contextProvider.get());
        // Throws NullPointerException at once if the module returns null.
        dagger.internal.Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable @Provides method");
        return analyticsLogger;
    }
}
