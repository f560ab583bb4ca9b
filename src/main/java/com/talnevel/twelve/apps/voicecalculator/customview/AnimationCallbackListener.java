/*
 * Adapts an Android animation listener to two no-argument callbacks, one run when the animation
 * starts and one when it ends, while repeats are ignored. The start callback can be swapped after
 * construction, so one listener can be reused with a different action for each run.
 */
package com.talnevel.twelve.apps.voicecalculator.customview;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationCallbackListener implements Animation.AnimationListener {
   private Function0<Unit> startRunnable;
   private Function0<Unit> finishRunnable;

   public AnimationCallbackListener(Function0<Unit> finishRunnable, Function0<Unit> startRunnable) {
      Intrinsics.checkParameterIsNotNull(finishRunnable, "finishRunnable");
      Intrinsics.checkParameterIsNotNull(startRunnable, "startRunnable");
      this.startRunnable = startRunnable;
      this.finishRunnable = finishRunnable;
   }

   // Default-argument form: each set bit of mask replaces the matching runnable with a no-op.
   public AnimationCallbackListener(Function0<Unit> finishRunnable, Function0<Unit> startRunnable, int mask, DefaultConstructorMarker marker) {
      // For example, mask 3 sets both bits, so both callbacks become no-ops and the null arguments
      // passed by the animated buttons are never checked or stored.
      this((mask & 1) != 0 ? NoOpFinishRunnable.INSTANCE : finishRunnable, (mask & 2) != 0 ? NoOpStartRunnable.INSTANCE : startRunnable);
   }


   public final void setStartRunnable(Function0<Unit> startRunnable) {
      Intrinsics.checkParameterIsNotNull(startRunnable, "<set-?>");
      this.startRunnable = startRunnable;
   }

   public void onAnimationEnd(Animation animation) {

      this.finishRunnable.invoke();
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
     this.startRunnable.invoke();
   }
}
