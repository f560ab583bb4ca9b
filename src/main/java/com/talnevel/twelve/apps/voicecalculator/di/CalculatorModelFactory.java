package com.talnevel.twelve.apps.voicecalculator.di;

import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;
import com.talnevel.twelve.apps.voicecalculator.data.local.DataBase;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

/**
 * Both providers are stored unchecked, so they must be non-null by the time get runs.
 */
public final class CalculatorModelFactory implements d.b.b_2<CalculatorRepository> {
    private final AppModule module;
    private final f.a.a_2<DataBase> dataBaseProvider;
    private final f.a.a_2<AppPreferences> preferencesHelperProvider;

    public CalculatorModelFactory(AppModule module, f.a.a_2<DataBase> dataBaseProvider, f.a.a_2<AppPreferences> preferencesHelperProvider) {
        this.module = module;
        this.dataBaseProvider = dataBaseProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static d.b.b_2<CalculatorRepository> create(AppModule module, f.a.a_2<DataBase> dataBaseProvider, f.a.a_2<AppPreferences> preferencesHelperProvider) {
        return new CalculatorModelFactory(module, dataBaseProvider, preferencesHelperProvider);
    }

    /**
     * Takes a database, then a preferences object, from the providers on every call. AppModule
     * builds a new repository from them each time.
     */
    @Override
    public CalculatorRepository get() {
        CalculatorRepository calculatorRepository = module.provideCalculatorModel(dataBaseProvider.get(), preferencesHelperProvider.get());
        d.b.d_2.c(calculatorRepository, "Cannot return null from a non-@Nullable @Provides method");
        return calculatorRepository;
    }
}
