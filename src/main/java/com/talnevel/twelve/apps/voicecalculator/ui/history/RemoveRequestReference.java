package com.talnevel.twelve.apps.voicecalculator.ui.history;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import h.j.b.l;
import h.j.c.g_2;
import h.j.c.h_2;
import h.j.c.j_2;

/**
 * Forwards a non-null RequestEntity to HistoryViewModel.removeRequest.
 */
final class RemoveRequestReference extends g_2 implements l<RequestEntity, h.g_2> {
    RemoveRequestReference(HistoryViewModel historyViewModel) {
        super(1, historyViewModel);
    }

    @Override
    public final String f() {
        return "removeRequest";
    }

    @Override
    public final h.l.c_2 g() {
        return j_2.b(HistoryViewModel.class);
    }

    @Override
    public final String h() {
        // The JVM signature of removeRequest; keep it in step if the parameter type changes.
        return "removeRequest(Lcom/talnevel/twelve/apps/voicecalculator/data/model/RequestEntity;)V";
    }

    @Override
    public Object c(Object obj) {
        invokeRemove((RequestEntity) obj);
        return h.g_2.a;
    }

    public final void invokeRemove(RequestEntity requestEntity) {
        h_2.c(requestEntity, "p1");
        ((HistoryViewModel) c).removeRequest(requestEntity);
    }
}
