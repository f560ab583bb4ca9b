/*
 * Holds the history list shown by HistoryActivity. The constructor injects a repository and an
 * analytics logger, then subscribes to the repository's history stream. Each emission is pushed
 * into historyLiveData on the main thread. clearHistory and removeRequest change the repository
 * and update the LiveData at once rather than waiting for the stream. The subscription stays in
 * disposables until onCleared clears it.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;
import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;
import com.talnevel.twelve.apps.voicecalculator.di.AnalyticsLogger;
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HistoryViewModel extends ViewModel {

    /**
     * Holds the history subscription so onCleared can dispose it; clear still allows new
     * subscriptions to be added afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds a mutable copy of the latest history, so removeRequest can edit it in place.
     */
    private final MutableLiveData<List<RequestEntity>> historyLiveData = new MutableLiveData<>();

    public AnalyticsLogger analytics;

    public CalculatorRepository dataManager;

    public HistoryViewModel() {
        // Injection must come first, because loadHistory reads dataManager and throws if it is
        // still null.
        App.Companion.getAppComponent().inject(this);
        loadHistory();
    }

    private final void loadHistory() {
        CalculatorRepository calculatorRepository = this.dataManager;
        if (calculatorRepository != null) {
            // subscribeOn(io) runs the source on an IO thread. observeOn(mainThread) delivers
            // results on the main thread, which setValue requires.
            this.disposables.add(calculatorRepository.observeHistory().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<RequestEntity>>() {
                @Override
                public final void accept(List<RequestEntity> list) {
                    MutableLiveData<List<RequestEntity>> liveData = HistoryViewModel.this.getHistoryLiveData();
                    Intrinsics.checkExpressionValueIsNotNull(list, "it");
                    // Copies into a new mutable list, so later in-place removals do not touch the
                    // emitted list.
                    liveData.setValue(CollectionsKt.toMutableList(list));
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    // On a stream error the screen receives an empty list. The error ends the
                    // subscription, so no further updates arrive.
                    HistoryViewModel.this.getHistoryLiveData().setValue(new ArrayList<>());
                }
            }));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
    }

    /**
     * Asks the repository to clear, then posts an empty list at once so the screen empties without
     * waiting for the stream. It must be called on the main thread because of setValue.
     */
    public final void clearHistory() {
        CalculatorRepository calculatorRepository = this.dataManager;
        if (calculatorRepository != null) {
            calculatorRepository.clearHistory();
            this.historyLiveData.setValue(new ArrayList());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    /**
     * Ends the history stream. HistoryActivity calls this at its destroy, as it makes this model
     * with new and no ViewModelStore clears it.
     */
    @Override
    protected void onCleared() {
        this.disposables.clear();
    }

    public final MutableLiveData<List<RequestEntity>> getHistoryLiveData() {
        return this.historyLiveData;
    }

    /**
     * The stored theme picks the style: 1 to 5 choose one, while 0 or more than 5 gives
     * AppThemeOrange.
     */
    public final int getThemeResId() {
        AppUtils appUtils = AppUtils.INSTANCE;
        CalculatorRepository calculatorRepository = this.dataManager;
        if (calculatorRepository != null) {
            // Reads the stored index on each call and throws if injection has not run.
            return appUtils.themeResIdFor(calculatorRepository.getThemeSelected());
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    /**
     * Deletes the entry from the repository, then removes it from the held list using equals. A
     * stream emission after the delete replaces the list anyway.
     */
    public final void removeRequest(RequestEntity requestEntity) {
        Intrinsics.checkParameterIsNotNull(requestEntity, "requestEntity");
        CalculatorRepository calculatorRepository = this.dataManager;
        if (calculatorRepository != null) {
            calculatorRepository.deleteEntity(requestEntity);
            List currentHistory = this.historyLiveData.getValue();
            if (currentHistory != null) {
                currentHistory.remove(requestEntity);
            }
            // Setting the same reference again notifies observers, which the in-place removal
            // alone does not. If no value was set yet, null is set again and the activity's
            // observer ignores it.
            this.historyLiveData.setValue(this.historyLiveData.getValue());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }
}
