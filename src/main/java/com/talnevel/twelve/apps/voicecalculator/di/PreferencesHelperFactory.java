package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;

/**
 * contextProvider is stored as given, so it must already be assigned when create is called.
 */
public final class PreferencesHelperFactory implements d.b.b_2<AppPreferences> {
    private final AppModule module;
    private final f.a.a_2<Context> contextProvider;

    public PreferencesHelperFactory(AppModule module, f.a.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static d.b.b_2<AppPreferences> create(AppModule module, f.a.a_2<Context> contextProvider) {
        return new PreferencesHelperFactory(module, contextProvider);
    }

    /**
     * Each call asks contextProvider for a context and returns a new AppPreferences built from it
     * by AppModule.
     */
    @Override
    public AppPreferences get() {
        AppPreferences appPreferences = module.providePreferencesHelper(contextProvider.get());
        d.b.d_2.c(appPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return appPreferences;
    }
}
