/*
 * Sets the repository field of an App instance from a provider. The static factory only wraps the
 * constructor, and each injectMembers call asks the provider anew for the value it assigns.
 */
package com.talnevel.twelve.apps.voicecalculator;

import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMembersInjector implements MembersInjector<App> {
  private final Provider<CalculatorRepository> provider;

  public AppMembersInjector(Provider<CalculatorRepository> provider) {
    this.provider = (provider);
  }

  public static MembersInjector<App> create(Provider<CalculatorRepository> provider) {
    return new AppMembersInjector(provider);
  }

  @Override
  public void injectMembers(App instance) {
    // A null target fails here with a NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = provider.get();
  }
}
