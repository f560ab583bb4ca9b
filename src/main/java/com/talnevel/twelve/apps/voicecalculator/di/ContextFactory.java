/*
 * Supplies the Context held by AppModule, which is the Application given to the module. Every
 * consumer in the graph therefore receives the same application-wide Context, and each get checks
 * that it is not null.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static dagger.internal.Factory<Context> create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        Context context = module.provideContext();
        dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
