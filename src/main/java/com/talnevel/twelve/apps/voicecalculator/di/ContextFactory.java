package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

/**
 * One instance is the context source for the database, preferences and analytics factories in
 * DaggerAppComponent.
 */
public final class ContextFactory implements d.b.b_2<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static d.b.b_2<Context> create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        Context context = module.provideContext();
        d.b.d_2.c(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
