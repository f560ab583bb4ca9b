/*
 * Builds the app-wide objects the injection graph hands out: the Context, a Room database,
 * preferences, an analytics logger and a CalculatorRepository. Every provide method except
 * provideContext creates a new object on each call, so sharing a single instance is left to the
 * caller. The repository depends on the database and the preferences, so both must be built first
 * and passed in.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;
import com.talnevel.twelve.apps.voicecalculator.data.local.DataBase;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

public final class AppModule {
    private Application application;

    public AppModule(Application application) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "application");
        this.application = application;
    }

    public final Context provideContext() {
        // The Application itself serves as the Context, so objects built from it are not tied to
        // any Activity's lifecycle.
        return this.application;
    }

    public final CalculatorRepository provideCalculatorModel(DataBase db, AppPreferences preferencesHelper) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(db, "db");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(preferencesHelper, "preferencesHelper");
        return new CalculatorRepository(db, preferencesHelper);
    }

    public final AppPreferences providePreferencesHelper(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        return new AppPreferences(context);
    }

    public final AnalyticsLogger provideAnalyticsLogger(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        return new AnalyticsLogger(context);
    }

    public final DataBase provideDataBase(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        // The database file is named "mdb"; changing this name makes Room create and open a
        // separate database file.
        RoomDatabase.Builder<DataBase> builder = Room.databaseBuilder(context, DataBase.class, "mdb");
        builder.allowMainThreadQueries();
        RoomDatabase database = builder.build();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con\u2026ries()\n          .build()");
        return (DataBase) database;
    }
}
