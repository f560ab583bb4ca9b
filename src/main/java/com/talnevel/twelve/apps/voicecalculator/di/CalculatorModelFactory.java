/*
 * Supplies a CalculatorRepository by pulling a DataBase and an AppPreferences from their providers
 * and passing both to AppModule.provideCalculatorModel. The providers are stored at construction
 * and read only when get is called, so the database and preferences are resolved lazily, at the
 * first request for the repository.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;
import com.talnevel.twelve.apps.voicecalculator.data.local.DataBase;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

public final class CalculatorModelFactory implements dagger.internal.Factory<CalculatorRepository> {
    private final AppModule module;
    private final javax.inject.Provider<DataBase> dataBaseProvider;
    private final javax.inject.Provider<AppPreferences> preferencesHelperProvider;

    public CalculatorModelFactory(AppModule module, javax.inject.Provider<DataBase> dataBaseProvider, javax.inject.Provider<AppPreferences> preferencesHelperProvider) {
        this.module = module;
        this.dataBaseProvider = dataBaseProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static dagger.internal.Factory<CalculatorRepository> create(AppModule module, javax.inject.Provider<DataBase> dataBaseProvider, javax.inject.Provider<AppPreferences> preferencesHelperProvider) {
        return new CalculatorModelFactory(module, dataBaseProvider, preferencesHelperProvider);
    }

    @Override
    public CalculatorRepository get() {
        // The database provider is read before the preferences provider; if either one is a
        // caching provider, this call may be the one that first creates it.
        CalculatorRepository calculatorRepository = module.provideCalculatorModel(dataBaseProvider.get(), preferencesHelperProvider.get());
        dagger.internal.Preconditions.checkNotNull(calculatorRepository, "Cannot return null from a non-@Nullable @Provides method");
        return calculatorRepository;
    }
}
