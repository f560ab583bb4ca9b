package com.talnevel.twelve.apps.voicecalculator.ui.history;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import h.j.b.l;
import h.j.c.g_2;
import h.j.c.h_2;
import h.j.c.j_2;

/**
 * Callback that forwards a RequestEntity to the activity's shareRequest and returns the unit
 * value.
 */
final class ShareRequestReference extends g_2 implements l<RequestEntity, h.g_2> {
    ShareRequestReference(HistoryActivity historyActivity) {
        super(1, historyActivity);
    }

    @Override
    public Object c(Object obj) {
        invokeShare((RequestEntity) obj);
        return h.g_2.a;
    }

    @Override
    public final String f() {
        // These name and signature strings describe shareRequest and are not checked against it,
        // so renaming the method leaves them stale.
        return "shareRequest";
    }

    @Override
    public final h.l.c_2 g() {
        return j_2.b(HistoryActivity.class);
    }

    @Override
    public final String h() {
        return "shareRequest(Lcom/talnevel/twelve/apps/voicecalculator/data/model/RequestEntity;)V";
    }

    public final void invokeShare(RequestEntity requestEntity) {
        h_2.c(requestEntity, "p1");
        HistoryActivity.dispatchShare((HistoryActivity) c, requestEntity);
    }
}
