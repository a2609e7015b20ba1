/*
 * Gathers two composable lambdas that draw the indicator content inside a Row. Both make identical
 * calls, so either one renders the same result.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable

/** Holds the shared composable lambda instances for MediaPageIndicatorContent. */
public object ComposableSingletonsMediaPageIndicatorContentKt {
  internal val lambda1: @Composable () -> Unit = MediaPageIndicatorContentLambda1.instance

  internal val lambda2: @Composable () -> Unit = MediaPageIndicatorContentLambda2.instance
}
