package com.talnevel.twelve.apps.voicecalculator.ui.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository;
import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;
import com.talnevel.twelve.apps.voicecalculator.di.AnalyticsLogger;
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils;

import h.h.g_2;
import h.j.c.h_2;

import java.util.ArrayList;
import java.util.List;

public final class HistoryViewModel extends ViewModel {

    private final e.a.l.b_2 disposables = new e.a.l.b_2();
    private final l<List<RequestEntity>> historyLiveData = new l<>();

    public AnalyticsLogger preferences;

    public CalculatorRepository dataManager;

    /**
     * Injection must come before loadHistory, which reads dataManager.
     */
    public HistoryViewModel() {
        App.Companion.getComponent().inject(this);
        loadHistory();
    }

    private final void loadHistory() {
        e.a.l.b_2 b_2Var = this.disposables;
        CalculatorRepository calculatorRepository = this.dataManager;
        if (calculatorRepository != null) {
            b_2Var.c(calculatorRepository.observeHistory().f(e.a.k.b.a_2.a()).l(e.a.q.a_2.b()).h(new e.a.n.c_2<List<RequestEntity>>() {
                @Override
                public final void e(List<RequestEntity> list) {
                    l<List<RequestEntity>> liveData = HistoryViewModel.this.getHistoryLiveData();
                    h_2.b(list, "it");
                    liveData.i(g_2.h(list));
                }
            }, new e.a.n.c_2<Throwable>() {
                @Override
                public final void e(Throwable throwable) {
                    // On error the screen shows an empty list rather than stale data.
                    HistoryViewModel.this.getHistoryLiveData().i(new ArrayList<>());
                }
            }));
        } else {
            h_2.i("dataManager");
            throw null;
        }
    }

    /**
     * Empties the live data at once instead of waiting for the history stream to emit.
     */
    public final void clearHistory() {
        CalculatorRepository calculatorRepository = this.dataManager;
        if (calculatorRepository != null) {
            calculatorRepository.clearHistory();
            this.historyLiveData.i(new ArrayList());
            return;
        }
        h_2.i("dataManager");
        throw null;
    }

    public final l<List<RequestEntity>> getHistoryLiveData() {
        return this.historyLiveData;
    }

    /**
     * Request count picks the theme: 1 to 5 choose a style, while 0 or more than 5 gives
     * AppThemeOrange.
     */
    public final int getThemeResId() {
        AppUtils appUtils = AppUtils.INSTANCE;
        CalculatorRepository calculatorRepository = this.dataManager;
        if (calculatorRepository != null) {
            return appUtils.themeResIdFor(calculatorRepository.getRequestCount());
        }
        h_2.i("dataManager");
        throw null;
    }

    public final void removeRequest(RequestEntity requestEntity) {
        h_2.c(requestEntity, "requestEntity");
        CalculatorRepository calculatorRepository = this.dataManager;
        if (calculatorRepository != null) {
            calculatorRepository.insertEntity(requestEntity);
            // Removes from the current list in place; RequestEntity.equals decides which entry
            // goes, and only the first match is removed.
            List currentHistory = this.historyLiveData.d();
            if (currentHistory != null) {
                currentHistory.remove(requestEntity);
            }
            // Posting the same list instance again still notifies observers of the change.
            this.historyLiveData.i(this.historyLiveData.d());
            return;
        }
        h_2.i("dataManager");
        throw null;
    }
}
