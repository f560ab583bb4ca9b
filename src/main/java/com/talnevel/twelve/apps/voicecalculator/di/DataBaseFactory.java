package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

import com.talnevel.twelve.apps.voicecalculator.data.local.DataBase;

public final class DataBaseFactory implements d.b.b_2<DataBase> {
    private final AppModule module;
    private final f.a.a_2<Context> contextProvider;

    public DataBaseFactory(AppModule module, f.a.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static d.b.b_2<DataBase> create(AppModule module, f.a.a_2<Context> contextProvider) {
        return new DataBaseFactory(module, contextProvider);
    }

    /**
     * Each call builds another database object named "mdb" through AppModule. Sharing one relies
     * on the wrapping applied in DaggerAppComponent.
     */
    @Override
    public DataBase get() {
        DataBase dataBase = module.provideDataBase(contextProvider.get());
        d.b.d_2.c(dataBase, "Cannot return null from a non-@Nullable @Provides method");
        return dataBase;
    }
}
