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

    private f.a.a_2<AnalyticsLogger> analyticsLoggerProvider;
    private f.a.a_2<CalculatorRepository> calculatorModelProvider;
    private f.a.a_2<Context> contextProvider;
    private f.a.a_2<DataBase> dataBaseProvider;
    private f.a.a_2<AppPreferences> preferencesHelperProvider;

    private d.a_2<App> appMembersInjector;
    private d.a_2<HistoryViewModel> historyFragmentMembersInjector;
    private d.a_2<MainViewModel> mainFragmentMembersInjector;
    private d.a_2<InputViewModel> resultFragmentMembersInjector;
    private d.a_2<DataViewModel> voiceFragmentMembersInjector;


    /**
     * Private; instances come only from builder().build(), which checks that the module is set.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call stores a provider field's value at that moment. A provider
     * must be assigned before any line that passes it, or that factory keeps null.
     */
    private void initialize(final Builder builder) {
        this.contextProvider = d.b.a_2.a(ContextFactory.create(builder.module));
        this.dataBaseProvider = d.b.a_2.a(DataBaseFactory.create(builder.module, this.contextProvider));
        this.preferencesHelperProvider = d.b.a_2.a(PreferencesHelperFactory.create(builder.module, this.contextProvider));
        // Needs the database and preferences providers, so it has to follow both.
        this.calculatorModelProvider = d.b.a_2.a(CalculatorModelFactory.create(builder.module, this.dataBaseProvider, this.preferencesHelperProvider));
        // App receives only the repository provider, not the analytics logger.
        this.appMembersInjector = com.talnevel.twelve.apps.voicecalculator.AppMembersInjector.create(this.calculatorModelProvider);
        // Assigned before the three injectors below, which all take it.
        this.analyticsLoggerProvider = d.b.a_2.a(AnalyticsLoggerFactory.create(builder.module, this.contextProvider));
        this.historyFragmentMembersInjector = com.talnevel.twelve.apps.voicecalculator.ui.history.HistoryViewModelMembersInjector.create(analyticsLoggerProvider, calculatorModelProvider);
        // Argument order here is repository first, logger second, the reverse of the history
        // injector above.
        this.resultFragmentMembersInjector = com.talnevel.twelve.apps.voicecalculator.input.ResultFragmentMembersInjector.create(calculatorModelProvider,analyticsLoggerProvider);
        this.voiceFragmentMembersInjector = DataViewModelMembersInjector.create(calculatorModelProvider);
        this.mainFragmentMembersInjector = MainViewModel_MembersInjector.create(calculatorModelProvider, analyticsLoggerProvider);
    }

    @Override
    public void injectApp(App app) {
        appMembersInjector.a(app);
    }

    @Override
    public void injectHistoryFragment(HistoryViewModel historyFragment) {
        historyFragmentMembersInjector.a(historyFragment);
    }

    @Override
    public void injectMainFragment(MainViewModel viewModel) {
        mainFragmentMembersInjector.a(viewModel);
    }

    @Override
    public void injectResultFragment(InputViewModel resultFragment) {
        resultFragmentMembersInjector.a(resultFragment);
    }

    @Override
    public void injectVoiceFragment(DataViewModel voiceFragment) {
        voiceFragmentMembersInjector.a(voiceFragment);
    }

    public final static class Builder {
        private AppModule module;

        private Builder() {
        }

        public Builder setAppModule(AppModule module) {
            d.b.d_2.b(module);
            this.module = module;
            return this;
        }

        /**
         * Without setAppModule this throws IllegalStateException naming AppModule, before any
         * provider is created.
         */
        public AppComponent build() {
            if (module != null) {
                return new DaggerAppComponent(this);
            }
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
    }
}
