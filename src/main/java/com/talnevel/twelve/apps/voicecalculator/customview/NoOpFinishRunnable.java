/*
 * Stateless no-op callback singleton; the animation listener uses it for the finish callback when
 * bit 1 of its constructor mask is set.
 */
package com.talnevel.twelve.apps.voicecalculator.customview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpFinishRunnable extends Lambda<Unit> implements Function0<Unit> {
   public static final NoOpFinishRunnable INSTANCE = new NoOpFinishRunnable();

   NoOpFinishRunnable() {
      super(0);
   }

   public Unit invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }

   public final void doNothing() {

   }
}
