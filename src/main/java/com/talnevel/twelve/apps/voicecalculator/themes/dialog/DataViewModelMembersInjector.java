/*
 * Fills DataViewModel's public dataManager field from a Provider each time injectMembers runs;
 * create is a static factory for the same injector. A null target is rejected with a
 * NullPointerException before the provider is asked.
 */
package com.talnevel.twelve.apps.voicecalculator.themes.dialog;

import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataViewModelMembersInjector implements MembersInjector<DataViewModel> {
    private final Provider<CalculatorRepository> dataManagerProvider;

    public DataViewModelMembersInjector(Provider<CalculatorRepository> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<DataViewModel> create(Provider<CalculatorRepository> dataManagerProvider) {
        return new DataViewModelMembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(DataViewModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so whether view models share one repository depends on
        // the provider's scope.
        instance.dataManager = dataManagerProvider.get();
    }
}
