/*
 * Wraps HistoryViewModel.clearHistory as a zero-argument Kotlin function object bound to one view
 * model, which HistoryActivity hands to RevealView. invoke runs the clear and returns Unit. The
 * name, owner and signature methods only describe the bound member to Kotlin reflection.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class ClearHistoryReference extends FunctionReference implements kotlin.jvm.functions.Function0 {
    ClearHistoryReference(HistoryViewModel historyViewModel) {
        // Arity 0, with the view model stored as the bound receiver that invokeClear casts back.
        super(0, historyViewModel);
    }

    @Override
    public final String getName() {
        return "clearHistory";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(HistoryViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "clearHistory()V";
    }

    @Override
    public Object invoke() {
        invokeClear();
        return Unit.INSTANCE;
    }

    public final void invokeClear() {
        ((HistoryViewModel) receiver).clearHistory();
    }
}
