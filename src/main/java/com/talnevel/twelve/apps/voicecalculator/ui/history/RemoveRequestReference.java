/*
 * Wraps HistoryViewModel.removeRequest as a one-argument Kotlin function object bound to one view
 * model, which HistoryActivity gives to its HistoryAdapter. invoke casts its argument to
 * RequestEntity, runs the removal and returns Unit. The name, owner and signature methods describe
 * the target member to Kotlin reflection.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class RemoveRequestReference extends FunctionReference implements Function1 {
    RemoveRequestReference(HistoryViewModel historyViewModel) {
        // Arity 1, with the view model as the bound receiver.
        super(1, historyViewModel);
    }

    @Override
    public final String getName() {
        return "removeRequest";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(HistoryViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "removeRequest(Lcom/talnevel/twelve/apps/voicecalculator/data/model/RequestEntity;)V";
    }

    @Override
    public Object invoke(Object obj) {
        // An argument of another type fails this cast with ClassCastException, and null fails the
        // parameter check in invokeRemove.
        invokeRemove((RequestEntity) obj);
        return Unit.INSTANCE;
    }

    public final void invokeRemove(RequestEntity requestEntity) {
        Intrinsics.checkParameterIsNotNull(requestEntity, "p1");
        ((HistoryViewModel) receiver).removeRequest(requestEntity);
    }
}
