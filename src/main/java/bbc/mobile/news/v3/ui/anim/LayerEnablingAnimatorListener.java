/*
 * Lifts a view onto a hardware layer for the length of an animation, then puts back the layer type
 * it had before. The listener is attached to an Animator. onAnimationStart decides whether to
 * switch and records the old type in savedLayerType, and onAnimationEnd reads that field to
 * restore it. It switches only for an ObjectAnimator on the alpha property of a view that has no
 * layer and draws overlapping content, unless the forced flag was given at construction.
 */
package bbc.mobile.news.v3.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Enables the hardware layer for a target {@link View} while an alpha animation runs (or always,
 * when forced), restoring the previous layer type when the animation ends.
 */
public class LayerEnablingAnimatorListener extends AnimatorListenerAdapter {
  private View targetView;
  /**
   * -1 marks that no layer type has been saved, so onAnimationEnd leaves the view alone; real
   * layer types are 0 or more.
   */
  private int savedLayerType = -1;
  private boolean forceEnabled;

  public LayerEnablingAnimatorListener(View targetView) {
    setTargetView(targetView, false);
  }

  public LayerEnablingAnimatorListener(View targetView, boolean forceEnabled) {
    setTargetView(targetView, forceEnabled);
  }

  private void setTargetView(View targetView, boolean forceEnabled) {
    if (targetView == null) {
      throw new NullPointerException("Target view cannot be null");
    }
    this.targetView = targetView;
    this.forceEnabled = forceEnabled;
  }

  /**
   * Matches by property name, so an animator built from the string "alpha" counts the same as one
   * built from View.ALPHA; other animator kinds never match.
   */
  private static boolean isAlphaAnimation(Animator animator) {
    if (animator instanceof ObjectAnimator) {
      String name
          = ((ObjectAnimator) animator).getPropertyName();
      return View.ALPHA.getName().equals(name);
    }
    return false;
  }

  private static boolean shouldEnableLayer(View view, Animator animation) {
    return view.getLayerType() == View.LAYER_TYPE_NONE && ViewCompat.hasOverlappingRendering(view)
        && isAlphaAnimation(animation);
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // Restores the type saved at start, so a start that did not switch layers leaves nothing to
    // undo here.
    if (savedLayerType != -1) {
      targetView.setLayerType(savedLayerType, null);
    }
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    // With forceEnabled the view is switched even if it already has a layer, and that existing
    // type is what gets saved and later restored.
    if (shouldEnableLayer(targetView, animation) || forceEnabled) {
      savedLayerType = targetView.getLayerType();
      targetView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
  }
}
