package bbc.mobile.news.v3.ui.anim;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Interpolators shared by the screens' animations. They hold no state, so one instance serves all.
 */
public final class InterpolatorConstants {
  public static final TimeInterpolator INTERPOLATOR_DECELERATE = new DecelerateInterpolator();
  public static final TimeInterpolator INTERPOLATOR_LINEAR = new LinearInterpolator();

  private InterpolatorConstants() {
  }
}
