package com.talnevel.twelve.apps.voicecalculator.ui.main;

import androidx.lifecycle.ViewModel;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;
import com.talnevel.twelve.apps.voicecalculator.di.AnalyticsLogger;
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils;

public final class MainViewModel extends ViewModel {

    public CalculatorRepository dataManager;

    public AnalyticsLogger analytics;

    public final int getThemeResId() {
        return AppUtils.INSTANCE.themeResIdFor(dataManager.getThemeSelected());
    }

    public final boolean isVolumeOn() {
        return dataManager.isVolumeOn();
    }

    public final int incrementSpeechToTextCount() {
        return dataManager.incrementSpeechToTextCount();
    }

    public final int getAppLaunchCount() {
        return dataManager.getAppLaunchCount();
    }

    public final int getSpeechToTextCount() {
        return dataManager.getSpeechToTextCount();
    }

    public final void resetAppLaunchCount() {
        dataManager.resetAppLaunchCount();
    }

    public final void resetSpeechToTextCount() {
        dataManager.resetSpeechToTextCount();
    }

    public final void logEvent(String result, String event) {
        analytics.logEvent(result, event);
    }

    public final void setVolumeOn(boolean on) {
        dataManager.setSoundEnabled(on);
    }

    /**
     * Due from the third launch on: 2 gives false, 3 gives true.
     */
    public final boolean isUpgradeDialogDue() {
        return getAppLaunchCount() >= 3;
    }

    /**
     * True only with at least ten voice inputs and fewer than three launches. For example, 12 and
     * 2 gives true, while 12 and 3 gives false. This and isUpgradeDialogDue are therefore never both
     * true.
     */
    public final boolean isInterstitialDue() {
        boolean speechMet   = getSpeechToTextCount() >= 10;
        boolean launchMet   = getAppLaunchCount()    >= 3;
        return speechMet && !launchMet;
    }

    // Fields are injected through the application component
    {
        // Runs before any constructor body, and dataManager and analytics stay null until it does.
        // The fields have no initializers, so nothing overwrites the injected values afterward.
        App.Companion.getAppComponent().inject(this);
    }
}
