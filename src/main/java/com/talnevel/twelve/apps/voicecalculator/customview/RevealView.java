/*
 * Solid-colour overlay that starts invisible and plays circular reveals over its area, with its
 * duration and colour read from the RevealView style attributes. reveal grows a circle, runs a
 * callback and then fades out. revealAndHide grows a circle, runs the callback and shrinks it
 * toward a second point. The static default-argument helpers fill in the view centre and a no-op
 * callback before delegating.
 */
package com.talnevel.twelve.apps.voicecalculator.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.Styleable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RevealView extends View {
   /**
    * Duration in milliseconds shared by the circles and the fade; the attributes replace the
    * initial 500, with 400 used when the attribute is absent.
    */
   private long duration;

   public RevealView(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(attrs, "attrs");
      this.duration = 500L;
      this.applyAttributes(context, attrs);
   }

   // Default finish callback that does nothing.
   private final void emptyFun() {
   }

   private final void applyAttributes(Context context, AttributeSet attrs) {
      TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.RevealView, 0, 0);
      TypedValue accentValue = new TypedValue();
      // The accent colour is resolved first so that its resource id can back the default colour
      // below.
      context.getTheme().resolveAttribute(R.attr.colorAccent, accentValue, true);

      try {
         this.duration = (long)typedArray.getInt(0, 400);
         int accentResId = accentValue.resourceId;
         // Index 1 of RevealView gives the colour; when it is absent, the theme's accent colour is
         // used.
         int color = typedArray.getColor(1, ContextCompat.getColor(context, accentResId));
         this.setBackgroundColor(color);
         this.setVisibility(View.INVISIBLE);
      } finally {
         typedArray.recycle();
      }

   }

   // Default-argument form of reveal: each set bit of mask makes the matching argument take its default.
   public static void reveal$default(RevealView view, Function0<Unit> finishFun, int centerX, int centerY, int mask, Object marker) {
      Function0<Unit> finish = (mask & 1) != 0 ? () -> {
         view.emptyFun();
         return Unit.INSTANCE;
      } : finishFun;
      // Example: with left 0 and right 200, bit 2 gives centerX 100; bit 4 does the same for the
      // vertical centre.
      view.reveal(finish, (mask & 2) != 0 ? (view.getLeft() + view.getRight()) / 2 : centerX,
              (mask & 4) != 0 ? (view.getTop() + view.getBottom()) / 2 : centerY);
   }

   // Default-argument form of revealAndHide: each set bit of mask makes the matching argument take its default.
   public static void revealAndHide$default(RevealView view, Function0<Unit> finishFun, int startX, int startY, int finishX, int finishY, int mask, Object marker) {
      Function0<Unit> finish = (mask & 1) != 0 ? () -> {
         view.emptyFun();
         return Unit.INSTANCE;
      } : finishFun;
      int defaultStartX = (mask & 2) != 0 ? (view.getLeft() + view.getRight()) / 2 : startX;
      int defaultStartY = (mask & 4) != 0 ? (view.getTop() + view.getBottom()) / 2 : startY;
      // Bits 8 and 16 make the end point default to the resolved start point, so mask 30 grows
      // from and shrinks back to the view centre.
      view.revealAndHide(finish, defaultStartX, defaultStartY, (mask & 8) != 0 ? defaultStartX : finishX, (mask & 0x10) != 0 ? defaultStartY : finishY);
   }

   public final void reveal(Function0<Unit> finishFun, int centerX, int centerY) {
     Intrinsics.checkParameterIsNotNull(finishFun, "finishFun");
     this.setVisibility(View.VISIBLE);
      // Twice the larger side covers the whole view from any centre inside it; for example, 300 by
      // 200 gives 600.
      int maxRadius = Math.max(this.getWidth(), this.getHeight()) * 2;
      AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
      fadeOut.setDuration(this.duration);
      fadeOut.setAnimationListener(new Animation.AnimationListener() {
         public void onAnimationEnd(Animation animation) {
           // GONE, unlike the INVISIBLE used elsewhere, also drops the view from layout once the
           // fade ends.
           RevealView.this.setVisibility(View.GONE);
         }

         public void onAnimationRepeat(Animation animation) {
         }

         public void onAnimationStart(Animation animation) {
         }
      });
      Animator animStart = ViewAnimationUtils.createCircularReveal(this, centerX, centerY, 0.0F, (float)maxRadius);
      Intrinsics.checkExpressionValueIsNotNull(animStart, "animStart");
      animStart.setDuration(this.duration);
      animStart.addListener(new AnimatorListenerAdapter() {
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The callback runs when the circle fully covers the view, before the fade starts.
            finishFun.invoke();
           RevealView.this.startAnimation(fadeOut);
         }
      });
      animStart.start();
   }

   public final void revealAndHide(Function0<Unit> finishFun, int startX, int startY, int finishX, int finishY) {
      Intrinsics.checkParameterIsNotNull(finishFun, "finishFun");
      this.setVisibility(View.VISIBLE);
      // Both circles use the same radius, so the closing circle starts exactly as large as the
      // opening one ends.
      float maxRadius = (float)(Math.max(this.getWidth(), this.getHeight()) * 2);
      Animator animStart = ViewAnimationUtils.createCircularReveal(this, startX, startY, 0.0F, maxRadius);
      Intrinsics.checkExpressionValueIsNotNull(animStart, "animStart");
      animStart.setDuration(this.duration);
      Animator animFinish = ViewAnimationUtils.createCircularReveal(this, finishX, finishY, maxRadius, 0.0F);
      Intrinsics.checkExpressionValueIsNotNull(animFinish, "animFinish");
      animFinish.setDuration(this.duration);
      animFinish.addListener(new AnimatorListenerAdapter() {
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
           // Returning to INVISIBLE keeps the view's layout space and matches its initial state.
           RevealView.this.setVisibility(View.INVISIBLE);
         }
      });
      animStart.addListener(new AnimatorListenerAdapter() {
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The callback runs between the two phases, while the overlay covers the view; the
            // closing circle starts only after it returns.
            finishFun.invoke();
            animFinish.start();
         }
      });
      animStart.start();
   }

   public final long getDuration() {
      return this.duration;
   }

   public final void setDuration(long duration) {
      // Only affects reveals started afterwards, because each reveal reads the duration when it
      // builds its animations.
      this.duration = duration;
   }
}
