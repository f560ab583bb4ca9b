/*
 * Declares the injection entry points. Each inject method fills the dependency fields of one kind
 * of object: the App or one of four view models.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.themes.dialog.DataViewModel;
import com.talnevel.twelve.apps.voicecalculator.input.InputViewModel;
import com.talnevel.twelve.apps.voicecalculator.ui.history.HistoryViewModel;
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainViewModel;

public interface AppComponent {
    void inject(App app);

    void inject(HistoryViewModel viewModel);

    void inject(MainViewModel viewModel);

    void inject(InputViewModel viewModel);

    void inject(DataViewModel viewModel);
}
