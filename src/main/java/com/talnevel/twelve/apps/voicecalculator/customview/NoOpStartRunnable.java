/*
 * Stateless no-op callback singleton; the animation listener uses it for the start callback when
 * bit 2 of its constructor mask is set.
 */
package com.talnevel.twelve.apps.voicecalculator.customview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpStartRunnable extends Lambda<Unit> implements Function0<Unit> {
   public static final NoOpStartRunnable INSTANCE = new NoOpStartRunnable();

   NoOpStartRunnable() {
      super(0);
   }


   public final void doNothing() {

   }

   public Unit invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }
}
