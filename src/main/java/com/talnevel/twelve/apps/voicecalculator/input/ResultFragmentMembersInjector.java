/*
 * Fills an InputViewModel's dataManager and analytics fields from the repository and logger
 * providers it was created with. The fields are assigned directly, so they must stay visible to
 * this package, and injection must happen before the view model uses either field.
 */
package com.talnevel.twelve.apps.voicecalculator.input;

import com.talnevel.twelve.apps.voicecalculator.di.AnalyticsLogger;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

public final class ResultFragmentMembersInjector implements dagger.MembersInjector<InputViewModel> {
    private final javax.inject.Provider<CalculatorRepository> calculatorModelProvider;
    private final javax.inject.Provider<AnalyticsLogger> analyticsLoggerProvider;

    public ResultFragmentMembersInjector(javax.inject.Provider<CalculatorRepository> calculatorModelProvider, javax.inject.Provider<AnalyticsLogger> analyticsLoggerProvider) {
        this.calculatorModelProvider = calculatorModelProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    public static dagger.MembersInjector<InputViewModel> create(javax.inject.Provider<CalculatorRepository> calculatorModelProvider, javax.inject.Provider<AnalyticsLogger> analyticsLoggerProvider) {
        return new ResultFragmentMembersInjector(calculatorModelProvider, analyticsLoggerProvider);
    }


    @Override
    public void injectMembers(InputViewModel instance) {
        // A null target is rejected before either provider is read, so no repository or logger is
        // built for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // When the providers are caching ones, every injected view model gets the same
            // repository and the same logger.
            instance.dataManager = calculatorModelProvider.get();
            instance.analytics = analyticsLoggerProvider.get();
        }
    }
}
