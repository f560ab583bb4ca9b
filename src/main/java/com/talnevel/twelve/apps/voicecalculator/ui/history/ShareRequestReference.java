/*
 * Wraps HistoryActivity's shareRequest as a one-argument Kotlin function object bound to one
 * activity, which the HistoryAdapter receives for sharing. Because shareRequest is private,
 * invokeShare goes through the static dispatchShare bridge. invoke casts its argument, runs the
 * share and returns Unit.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class ShareRequestReference extends FunctionReference implements Function1 {
    ShareRequestReference(HistoryActivity historyActivity) {
        super(1, historyActivity);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument of another type fails this cast, and null fails the check in invokeShare.
        invokeShare((RequestEntity) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "shareRequest";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(HistoryActivity.class);
    }

    @Override
    public final String getSignature() {
        return "shareRequest(Lcom/talnevel/twelve/apps/voicecalculator/data/model/RequestEntity;)V";
    }

    public final void invokeShare(RequestEntity requestEntity) {
        Intrinsics.checkParameterIsNotNull(requestEntity, "p1");
        // The receiver is the activity given to the constructor, so the share uses it as context.
        // The activity stays reachable for as long as this object is held.
        HistoryActivity.dispatchShare((HistoryActivity) receiver, requestEntity);
    }
}
