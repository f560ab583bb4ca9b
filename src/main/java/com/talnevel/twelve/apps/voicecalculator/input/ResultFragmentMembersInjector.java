package com.talnevel.twelve.apps.voicecalculator.input;

import com.talnevel.twelve.apps.voicecalculator.di.AnalyticsLogger;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

/**
 * Fills dataManager and analytics on an InputViewModel from the two providers given to create.
 */
public final class ResultFragmentMembersInjector implements d.a_2<InputViewModel> {
    private final f.a.a_2<CalculatorRepository> calculatorModelProvider;
    private final f.a.a_2<AnalyticsLogger> analyticsLoggerProvider;

    public ResultFragmentMembersInjector(f.a.a_2<CalculatorRepository> calculatorModelProvider, f.a.a_2<AnalyticsLogger> analyticsLoggerProvider) {
        this.calculatorModelProvider = calculatorModelProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    public static d.a_2<InputViewModel> create(f.a.a_2<CalculatorRepository> calculatorModelProvider, f.a.a_2<AnalyticsLogger> analyticsLoggerProvider) {
        return new ResultFragmentMembersInjector(calculatorModelProvider, analyticsLoggerProvider);
    }


    /**
     * A null instance throws NullPointerException before either provider is touched. Otherwise the
     * repository is fetched and assigned before the analytics logger.
     */
    @Override
    public void a(InputViewModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = calculatorModelProvider.get();
            instance.analytics = analyticsLoggerProvider.get();
        }
    }
}
