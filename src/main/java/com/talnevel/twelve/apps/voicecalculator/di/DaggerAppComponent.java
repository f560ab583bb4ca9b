/*
 * Implements AppComponent by wiring providers and member injectors over a single AppModule. The
 * Builder must receive the module before build; the constructor then runs initialize once.
 * initialize creates caching providers for the Context, database, preferences, repository and
 * analytics logger, plus member injectors that read from those providers. Each inject call
 * forwards to the matching injector, so the App and all view models injected through one component
 * share the same repository and logger instances.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;
import com.talnevel.twelve.apps.voicecalculator.data.local.DataBase;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;
import com.talnevel.twelve.apps.voicecalculator.themes.dialog.DataViewModel;
import com.talnevel.twelve.apps.voicecalculator.themes.dialog.DataViewModelMembersInjector;
import com.talnevel.twelve.apps.voicecalculator.input.InputViewModel;
import com.talnevel.twelve.apps.voicecalculator.ui.history.HistoryViewModel;
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainViewModel;
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainViewModel_MembersInjector;

public final class DaggerAppComponent implements AppComponent {

    private javax.inject.Provider<AnalyticsLogger> analyticsLoggerProvider;
    private javax.inject.Provider<CalculatorRepository> calculatorModelProvider;
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<DataBase> dataBaseProvider;
    private javax.inject.Provider<AppPreferences> preferencesHelperProvider;

    /**
     * Each injector is built once in initialize and reused by every inject call.
     */
    private dagger.MembersInjector<App> appMembersInjector;
    private dagger.MembersInjector<HistoryViewModel> historyFragmentMembersInjector;
    private dagger.MembersInjector<MainViewModel> mainFragmentMembersInjector;
    private dagger.MembersInjector<InputViewModel> resultFragmentMembersInjector;
    private dagger.MembersInjector<DataViewModel> voiceFragmentMembersInjector;


    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each create call captures the current value of the provider fields it is
     * given, so a provider must be assigned before any factory or injector that takes it. Swapping
     * these lines would pass a null provider in, and the failure would appear only at the first
     * get.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck wraps each factory so that the first get builds the object and later gets
        // return that same instance. This makes the Context, database, preferences, repository and
        // logger single instances within this component.
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.module));
        this.dataBaseProvider = dagger.internal.DoubleCheck.provider(DataBaseFactory.create(builder.module, this.contextProvider));
        this.preferencesHelperProvider = dagger.internal.DoubleCheck.provider(PreferencesHelperFactory.create(builder.module, this.contextProvider));
        this.calculatorModelProvider = dagger.internal.DoubleCheck.provider(CalculatorModelFactory.create(builder.module, this.dataBaseProvider, this.preferencesHelperProvider));
        this.appMembersInjector = com.talnevel.twelve.apps.voicecalculator.AppMembersInjector.create(this.calculatorModelProvider);
        this.analyticsLoggerProvider = dagger.internal.DoubleCheck.provider(AnalyticsLoggerFactory.create(builder.module, this.contextProvider));
        this.historyFragmentMembersInjector = com.talnevel.twelve.apps.voicecalculator.ui.history.HistoryViewModelMembersInjector.create(analyticsLoggerProvider, calculatorModelProvider);
        this.resultFragmentMembersInjector = com.talnevel.twelve.apps.voicecalculator.input.ResultFragmentMembersInjector.create(calculatorModelProvider,analyticsLoggerProvider);
        this.voiceFragmentMembersInjector = DataViewModelMembersInjector.create(calculatorModelProvider);
        this.mainFragmentMembersInjector = MainViewModel_MembersInjector.create(calculatorModelProvider, analyticsLoggerProvider);
    }

    @Override
    public void inject(App app) {
        appMembersInjector.injectMembers(app);
    }

    @Override
    public void inject(HistoryViewModel viewModel) {
        historyFragmentMembersInjector.injectMembers(viewModel);
    }

    @Override
    public void inject(MainViewModel viewModel) {
        mainFragmentMembersInjector.injectMembers(viewModel);
    }

    @Override
    public void inject(InputViewModel viewModel) {
        resultFragmentMembersInjector.injectMembers(viewModel);
    }

    @Override
    public void inject(DataViewModel viewModel) {
        voiceFragmentMembersInjector.injectMembers(viewModel);
    }

    /**
     * Collects the one AppModule the component needs. A single Builder can build several
     * components; each gets its own cached instances but shares the same module.
     */
    public final static class Builder {
        private AppModule module;

        private Builder() {
        }

        public Builder setAppModule(AppModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public AppComponent build() {
            if (module != null) {
                return new DaggerAppComponent(this);
            }
            // Reached only when setAppModule was never called, because setAppModule itself rejects
            // a null module.
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
    }
}
