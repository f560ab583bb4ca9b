/*
 * A ViewModel that receives a CalculatorRepository by field injection when constructed and writes
 * the chosen theme index into it. The field is null until injection runs. getDataManager and
 * setThemeSelected throw an uninitialized-property exception if it is still null.
 */
package com.talnevel.twelve.apps.voicecalculator.themes.dialog;

import androidx.lifecycle.ViewModel;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DataViewModel extends ViewModel {

    public CalculatorRepository dataManager;

    public DataViewModel() {
        // Injection must finish here, before either accessor is used, or they throw.
        App.Companion.getAppComponent().inject(this);
    }

    public final CalculatorRepository getDataManager() {
        CalculatorRepository dataManager = this.dataManager;
        if (dataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
        return dataManager;
    }

    /**
     * The index is stored as given; themeResIdFor later maps 1 to 5 to a style and every other
     * value to orange.
     */
    public final void setThemeSelected(int theme) {
        CalculatorRepository repository = dataManager;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
        repository.setThemeSelected(theme);
    }
}
