/*
 * Gathers four composable lambdas that draw the large media indicator with fixed arguments, each
 * field holding its matching Lambda object's instance.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable

/** Holds the shared composable lambda instances for LargeMediaPageIndicator. */
public object ComposableSingletonsLargeMediaPageIndicatorKt {
  internal val lambda1: @Composable () -> Unit = LargeMediaPageIndicatorLambda1.instance

  internal val lambda2: @Composable () -> Unit = LargeMediaPageIndicatorLambda2.instance

  internal val lambda3: @Composable () -> Unit = LargeMediaPageIndicatorLambda3.instance

  /**
   * The only entry using AVType.Audio, and it has no label.
   */
  internal val lambda4: @Composable () -> Unit = LargeMediaPageIndicatorLambda4.instance
}
