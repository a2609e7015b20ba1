/*
 * Gathers three composable lambdas that render the image container with fixed arguments. Each
 * field holds the same reference as its matching Lambda object's instance, read once when this
 * object is first initialised.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable

/** Holds the shared composable lambda instances for ImageAndMediaPageIndicatorContainer. */
public object ComposableSingletonsImageAndMediaPageIndicatorContainerKt {
  internal val lambda1: @Composable () -> Unit = ImageAndMediaPageIndicatorContainerLambda1.instance

  internal val lambda2: @Composable () -> Unit = ImageAndMediaPageIndicatorContainerLambda2.instance

  internal val lambda3: @Composable () -> Unit = ImageAndMediaPageIndicatorContainerLambda3.instance
}
