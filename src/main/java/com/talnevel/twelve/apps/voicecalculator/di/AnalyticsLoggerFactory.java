package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

public final class AnalyticsLoggerFactory implements d.b.b_2<AnalyticsLogger> {
    private final AppModule module;
    private final f.a.a_2<Context> contextProvider;

    public AnalyticsLoggerFactory(AppModule module, f.a.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static d.b.b_2<AnalyticsLogger> create(AppModule module, f.a.a_2<Context> contextProvider) {
        return new AnalyticsLoggerFactory(module, contextProvider);
    }

    /**
     * Each call yields a new AnalyticsLogger from AppModule. Reuse of one instance depends on the
     * wrapper DaggerAppComponent applies.
     */
    @Override
    public AnalyticsLogger get() {
        AnalyticsLogger analyticsLogger = module.provideAnalyticsLogger(contextProvider.get());
        d.b.d_2.c(analyticsLogger, "Cannot return null from a non-@Nullable @Provides method");
        return analyticsLogger;
    }
}
