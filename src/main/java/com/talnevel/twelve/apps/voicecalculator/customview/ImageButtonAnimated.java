/*
 * Image button that delays its click until a press animation starts: performClick attaches a
 * shared listener to the press animation and starts it, and the listener's start callback then
 * runs the superclass click. The animation comes from the AnimatedView attribute or falls back to
 * R.anim.press, and either setter can replace it.
 */
package com.talnevel.twelve.apps.voicecalculator.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageButton;

import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.Styleable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ImageButtonAnimated extends AppCompatImageButton {
   /**
    * Both callbacks start as no-ops (mask 3); the start callback is replaced on each click.
    */
   private final AnimationCallbackListener animationListener = new AnimationCallbackListener(null, null, 3, null);
   private Animation pressAnimation;

   public ImageButtonAnimated(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(attrs, "attrs");
      this.initFromAttributes(context, attrs);
   }

   private final void initFromAttributes(Context context, AttributeSet attrs) {
      TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.AnimatedView, 0, 0);

      try {
         // Index 0 of AnimatedView is read as an anim resource id; when it is absent, R.anim.press
         // is loaded instead.
         int animationResId = typedArray.getResourceId(0, R.anim.press);
         Animation animation = AnimationUtils.loadAnimation(context, animationResId);
         Intrinsics.checkExpressionValueIsNotNull(animation, "AnimationUtils.loadAnimation(context, animation)");
         this.pressAnimation = animation;
      } finally {
         // Recycled in finally so the TypedArray is released even when loading fails.
         typedArray.recycle();
      }

   }

   @Override
   public boolean performClick() {
      // The actual click is performed once the press animation starts.
      this.animationListener.setStartRunnable(new Function0<Unit>() {
         public Unit invoke() {
            ImageButtonAnimated.super.performClick();
            return Unit.INSTANCE;
         }
      });
      Animation animation = this.pressAnimation;
      if (animation == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pressAnimation");
         throw null;
      }

      // Attaching on each click keeps the listener bound after a setter has swapped in a new
      // Animation.
      animation.setAnimationListener(this.animationListener);
      animation = this.pressAnimation;
      if (animation == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pressAnimation");
         throw null;
      }

      this.startAnimation(animation);
      // Reports the click as handled at once; the superclass click runs later from the animation's
      // start callback, and its result is dropped.
      return true;
   }

   public final void setPressAnimation(int animationResId) {
      Animation animation = AnimationUtils.loadAnimation(this.getContext(), animationResId);
      Intrinsics.checkExpressionValueIsNotNull(animation, "AnimationUtils.loadAnimation(context, animation)");
      this.pressAnimation = animation;
   }

   public final void setPressAnimation(Animation animation) {
      Intrinsics.checkParameterIsNotNull(animation, "animation");
      this.pressAnimation = animation;
   }
}
