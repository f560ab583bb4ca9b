/*
 * Supplies a DataBase by passing the Context from its provider to AppModule.provideDataBase, which
 * builds a Room database on every call. DaggerAppComponent wraps this factory in a caching
 * provider, so the database is built only once per component.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

import com.talnevel.twelve.apps.voicecalculator.data.local.DataBase;

public final class DataBaseFactory implements dagger.internal.Factory<DataBase> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public DataBaseFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<DataBase> create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new DataBaseFactory(module, contextProvider);
    }

    @Override
    public DataBase get() {
        DataBase dataBase = module.provideDataBase(contextProvider.get());
        // A null result is rejected with NullPointerException.
        dagger.internal.Preconditions.checkNotNull(dataBase, "Cannot return null from a non-@Nullable @Provides method");
        return dataBase;
    }
}
