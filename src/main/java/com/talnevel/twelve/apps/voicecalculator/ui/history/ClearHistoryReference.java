package com.talnevel.twelve.apps.voicecalculator.ui.history;

import h.j.c.g_2;
import h.j.c.j_2;

/**
 * Zero-argument callback handed to the reveal view. Running it clears the whole history.
 */
final class ClearHistoryReference extends g_2 implements h.j.b.a_2<h.g_2> {
    ClearHistoryReference(HistoryViewModel historyViewModel) {
        super(0, historyViewModel);
    }

    @Override
    public final String f() {
        return "clearHistory";
    }

    @Override
    public final h.l.c_2 g() {
        return j_2.b(HistoryViewModel.class);
    }

    @Override
    public final String h() {
        // "()V" is the JVM signature of a no-argument void method.
        return "clearHistory()V";
    }

    @Override
    public Object a() {
        invokeClear();
        return h.g_2.a;
    }

    public final void invokeClear() {
        ((HistoryViewModel) c).clearHistory();
    }
}
