/*
 * Holds seven fixed composable lambdas, and each one calls PromoAttribution with hard-coded
 * timestamp and topic text and an empty trailing lambda. Together they cover three cases: both
 * fields set, a null timestamp, and a null topic.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable

/**
 * Because the lambdas are vals on an object, each one is created once, and every read returns that
 * same instance.
 */
internal object ComposableSingletons {

    // Sample PromoAttribution content; every click handler is a no-op.
    internal val lambda1: @Composable () -> Unit = {
        PromoAttribution(
            timestamp = "Last week",
            topic = "Football",
        ) {}
    }

    internal val lambda2: @Composable () -> Unit = {
        PromoAttribution(
            timestamp = "Last week",
            topic = "UK",
        ) {}
    }

    internal val lambda3: @Composable () -> Unit = {
        PromoAttribution(
            timestamp = "Last week",
            topic = "Commonwealth Games",
        ) {}
    }

    /**
     * Passes the same arguments as lambda3.
     */
    internal val lambda4: @Composable () -> Unit = {
        PromoAttribution(
            timestamp = "Last week",
            topic = "Commonwealth Games",
        ) {}
    }

    /**
     * This lambda and lambda6 pass a null timestamp while still setting a topic.
     */
    internal val lambda5: @Composable () -> Unit = {
        PromoAttribution(
            timestamp = null,
            topic = "Football",
        ) {}
    }

    internal val lambda6: @Composable () -> Unit = {
        PromoAttribution(
            timestamp = null,
            topic = "UK",
        ) {}
    }

    /**
     * The only lambda that passes a null topic.
     */
    internal val lambda7: @Composable () -> Unit = {
        PromoAttribution(
            timestamp = "Yesterday",
            topic = null,
        ) {}
    }
}
