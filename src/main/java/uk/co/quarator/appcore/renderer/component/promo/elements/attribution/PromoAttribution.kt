/*
 * Lays out a one-line promo attribution: a clickable topic and a timestamp side by side in a
 * ConstraintLayout, separated by a dot divider. The topic's Text reports through onTextLayout
 * whether it overflowed into remembered state. The recomposition that follows decides whether the
 * dot sits after the topic or before the timestamp, so the dot stays visible when the topic is
 * ellipsised. Either part is left out when its argument is null.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.promo.R
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
fun PromoAttribution(
    topic: String?,
    timestamp: String?,
    modifier: Modifier = Modifier,
    onAttributionClick: () -> Unit
) {
    // Remembered so the overflow result survives recomposition. It starts false, so the first
    // composition treats the topic as fitting; writing it from onTextLayout triggers another
    // composition that recomputes both divider flags.
    val topicOverflowing = remember { mutableStateOf(false) }

    // The divider follows the topic while the topic fits; otherwise it leads the timestamp.
    val showTopicDivider = timestamp.hasText() && topic.hasText() && !topicOverflowing.isOverflowing
    // Example: topic "Sport" and timestamp "2h" that fit give the topic flag true and this one
    // false. If the topic overflows, the topic flag turns false and this one turns true. At most
    // one of the two flags is ever true.
    val showTimestampDivider = !showTopicDivider && topic.hasText()

    // The minimum height keeps the row at least the minimum hit size, since the topic is
    // clickable.
    ConstraintLayout(
        modifier = modifier
            .heightIn(min = RendererConstants.minimumHitSize.height)
            .background(color = AppCoreTheme.colors.surface)
    ) {
        val (topicRef, timestampRef) = createRefs()

        // A null topic skips the row entirely; a blank but non-null topic still renders, only
        // without a divider.
        if (topic != null) {
            Row(
                modifier = Modifier.accessibleClickable(onClick = onAttributionClick)
                    .testTag("Topic")
                    .constrainAs(topicRef) {
                        // Wraps the text but may shrink to the space left before the timestamp,
                        // which is where ellipsising happens.
                        width = Dimension.preferredWrapContent
                        start.linkTo(parent.start)
                        end.linkTo(timestampRef.start)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The end gap separates the topic from whatever follows it, whether the dot or the
                // timestamp.
                val paddingEnd = if (timestamp != null) AppCoreTheme.spacing.static2 else 0.dp
                // With maxLines 1, text too long for its width is ellipsised; the callback stores
                // didOverflowHeight as the overflow flag.
                Text(
                    text = topic,
                    modifier = Modifier.padding(end = paddingEnd),
                    color = AppCoreTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = { layoutResult ->
                        topicOverflowing.isOverflowing = layoutResult.didOverflowHeight
                    },
                    style = AppCoreTheme.typography.bodySmall
                )

                if (showTopicDivider) {
                    DotDivider(Modifier.testTag("TopicDivider"))
                    Spacer(Modifier.width(AppCoreTheme.spacing.static2))
                }
            }
        }

        if (timestamp != null) {
            Row(
                modifier = Modifier
                    .constrainAs(timestampRef) {
                        // The start link places the timestamp after the topic, the end link bounds
                        // it by the parent, and the top and bottom links centre it vertically.
                        start.linkTo(topicRef.end)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (showTimestampDivider) {
                    DotDivider(Modifier.testTag("TimestampDivider"))
                    Spacer(Modifier.width(AppCoreTheme.spacing.static2))
                }

                Text(
                    text = timestamp,
                    modifier = Modifier.testTag("Timestamp"),
                    color = AppCoreTheme.colors.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppCoreTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Decorative only, so it has a null content description, and it is tinted with the same colour as
 * the timestamp text.
 */
@Composable
private fun DotDivider(modifier: Modifier = Modifier) {
    Image(
        painterResource(R.drawable.gel_divider),
        contentDescription = null,
        modifier = modifier.size(AppCoreTheme.sizes.outlineLarge),
        colorFilter = ColorFilter.tint(AppCoreTheme.colors.onSurfaceVariant)
    )
}

/**
 * Names the state's value; the setter wraps the assignment in run so it can be written as an
 * expression body.
 */
private var MutableState<Boolean>.isOverflowing: Boolean
    get() = value
    set(value) = run { this.value = value }

/**
 * True only when the string has at least one non-whitespace character; null, empty and
 * all-whitespace strings give false.
 */
private fun String?.hasText() = !this.isNullOrBlank()
