/*
 * Fills HistoryViewModel's public analytics and dataManager fields from two Providers when
 * injectMembers runs; create is a static factory. A null target fails with a NullPointerException
 * before either provider is asked.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;
import com.talnevel.twelve.apps.voicecalculator.di.AnalyticsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryViewModelMembersInjector implements MembersInjector<HistoryViewModel> {
    private final Provider<AnalyticsLogger> analyticsProvider;
    private final Provider<CalculatorRepository> dataManagerProvider;

    public HistoryViewModelMembersInjector(Provider<AnalyticsLogger> analyticsProvider, Provider<CalculatorRepository> dataManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<HistoryViewModel> create(Provider<AnalyticsLogger> analyticsProvider, Provider<CalculatorRepository> dataManagerProvider) {
        return new HistoryViewModelMembersInjector(analyticsProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(HistoryViewModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks both providers anew, so whether the objects are shared depends on their
        // scopes. HistoryViewModel's constructor relies on dataManager being set here before it
        // loads history.
        instance.analytics = analyticsProvider.get();
        instance.dataManager = dataManagerProvider.get();
    }
}
