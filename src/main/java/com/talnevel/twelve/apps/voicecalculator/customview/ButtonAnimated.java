/*
 * Button whose click is delayed until its press animation starts: performClick starts the
 * animation, and the shared listener runs the real click from its start callback. The animation
 * comes from the AnimatedView style attribute and can be replaced later by either setter. The
 * listener begins with no-op callbacks and is given a new start callback on every click.
 */
package com.talnevel.twelve.apps.voicecalculator.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;

import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.Styleable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonAnimated extends AppCompatButton {
   /**
    * Mask 3 makes both callbacks no-ops until performClick installs a start callback.
    */
   private final AnimationCallbackListener animationListener = new AnimationCallbackListener(null, null, 3, null);
   private Animation pressAnimation;

   public ButtonAnimated(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(attrs, "attrs");
      this.initFromAttributes(context, attrs);
   }

   private final void initFromAttributes(Context context, AttributeSet attrs) {
      TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.AnimatedView, 0, 0);

      try {
         // Index 0 of AnimatedView is read as a reference to an anim resource. R.anim.press is used
         // when the attribute is absent.
         int animationResId = typedArray.getResourceId(0, R.anim.press);
         Animation animation = AnimationUtils.loadAnimation(context, animationResId);
         Intrinsics.checkExpressionValueIsNotNull(animation, "AnimationUtils.loadAnimation(context, animation)");
         this.pressAnimation = animation;
      } finally {
         // Recycling in finally releases the TypedArray even if loading the animation throws.
         typedArray.recycle();
      }

   }

   @Override
   public boolean performClick() {
     // The actual click is performed once the press animation starts.
     this.animationListener.setStartRunnable(() -> {
         super.performClick();
         return Unit.INSTANCE;
     });

      Animation animation = this.pressAnimation;

      if (animation == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pressAnimation");
         throw null;
      }

      // The listener is attached on every click, so an animation set through a setter after
      // construction also gets it.
      animation.setAnimationListener(this.animationListener);
      animation = this.pressAnimation;


      if (animation == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pressAnimation");
         throw null;
      }

      this.startAnimation(animation);
      // Returns true at once, before the real click has run; the result of the superclass click is
      // discarded.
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
