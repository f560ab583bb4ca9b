/*
 * Sets the two public fields of a MainViewModel from the providers given to the constructor or to
 * create. injectMembers rejects a null target with a NullPointerException, and otherwise calls get
 * on each provider once per call.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.main;

import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;
import com.talnevel.twelve.apps.voicecalculator.di.AnalyticsLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
    private final Provider<CalculatorRepository> dataManagerProvider;
    private final Provider<AnalyticsLogger> analyticsProvider;

    public MainViewModel_MembersInjector(Provider<CalculatorRepository> dataManagerProvider, Provider<AnalyticsLogger> analyticsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<MainViewModel> create(Provider<CalculatorRepository> dataManagerProvider, Provider<AnalyticsLogger> analyticsProvider) {
        return new MainViewModel_MembersInjector(dataManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(MainViewModel instance) {
        // Checked before any provider is used, so a null target fails without requesting either
        // dependency.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
