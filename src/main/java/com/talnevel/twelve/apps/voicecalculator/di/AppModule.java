package com.talnevel.twelve.apps.voicecalculator.di;

import android.app.Application;
import android.content.Context;

import androidx.room.j_2;

import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;
import com.talnevel.twelve.apps.voicecalculator.data.local.DataBase;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

/**
 * Creates a new object on every provide call; any sharing of one instance comes from how
 * DaggerAppComponent wraps the factories.
 */
public final class AppModule {
    private Application application;

    public AppModule(Application application) {
        h.j.c.h_2.c(application, "application");
        this.application = application;
    }

    /**
     * Hands out the Application itself, so dependents hold an app-wide context rather than one
     * tied to a single screen.
     */
    public final Context provideContext() {
        return this.application;
    }

    public final CalculatorRepository provideCalculatorModel(DataBase db, AppPreferences preferencesHelper) {
        h.j.c.h_2.c(db, "db");
        h.j.c.h_2.c(preferencesHelper, "preferencesHelper");
        return new CalculatorRepository(db, preferencesHelper);
    }

    public final AppPreferences providePreferencesHelper(Context context) {
        h.j.c.h_2.c(context, "context");
        return new AppPreferences(context);
    }

    public final AnalyticsLogger provideAnalyticsLogger(Context context) {
        h.j.c.h_2.c(context, "context");
        return new AnalyticsLogger(context);
    }

    public final DataBase provideDataBase(Context context) {
        h.j.c.h_2.c(context, "context");
        j_2.a_2 builder = androidx.room.i_2.a(context, DataBase.class, "mdb");
        builder.a();
        j_2 database = builder.b();
        h.j.c.h_2.b(database, "Room.databaseBuilder(con\u2026ries()\n          .build()");
        // The cast throws ClassCastException if the built object is not a DataBase.
        return (DataBase) database;
    }
}
