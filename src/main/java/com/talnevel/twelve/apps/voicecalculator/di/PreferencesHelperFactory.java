/*
 * Supplies AppPreferences by reading a Context from its provider and passing it to
 * AppModule.providePreferencesHelper, which creates a new instance on each call. The Context
 * provider is read only inside get, so nothing is built until the preferences are first requested.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;

public final class PreferencesHelperFactory implements dagger.internal.Factory<AppPreferences> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public PreferencesHelperFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<AppPreferences> create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new PreferencesHelperFactory(module, contextProvider);
    }

    @Override
    public AppPreferences get() {
        AppPreferences appPreferences = module.providePreferencesHelper(contextProvider.get());
        // A null from the module throws NullPointerException here rather than reaching the
        // repository.
        dagger.internal.Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return appPreferences;
    }
}
