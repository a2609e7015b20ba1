/*
 * Gathers four composable lambdas that draw the small media indicator with fixed arguments, each
 * field holding its matching Lambda object's instance.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable

/** Holds the shared composable lambda instances for SmallMediaPageIndicator. */
public object ComposableSingletonsSmallMediaPageIndicatorKt {
  internal val lambda1: @Composable () -> Unit = SmallMediaPageIndicatorLambda1.instance

  internal val lambda2: @Composable () -> Unit = SmallMediaPageIndicatorLambda2.instance

  internal val lambda3: @Composable () -> Unit = SmallMediaPageIndicatorLambda3.instance

  /**
   * The only entry using AVType.Audio, and it has no label.
   */
  internal val lambda4: @Composable () -> Unit = SmallMediaPageIndicatorLambda4.instance
}
