/*
 * Emits the billboard's text elements straight into the caller's ColumnScope in a fixed order:
 * kicker, title, subtext, topic, then the call-to-action button. Each optional item is skipped
 * when it is null, so the caller's arrangement spaces only what is present. Both the phone and the
 * tablet billboards call this, so a change here alters both.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The billboard's words: kicker, title (after its badge, if any), subtext, topic and call to
 * action, each where the data has it.
 */
@Composable
fun ColumnScope.BillboardPromoText(
    data: BillboardPromoData,
    onCtaClicked: () -> Unit,
    onTopicClicked: () -> Unit,
) {
    data.kicker?.let {
        Text(it, style = AppCoreTheme.typography.labelLarge, color = AppCoreTheme.colors.primary)
    }
    // The title is always shown and is marked as a heading for accessibility services.
    Text(
        text = buildAnnotatedString {
            // The badge goes into the same annotated string as the title, in the error colour and
            // bold. For badge "LIVE" and text "Match", the heading reads "LIVE Match".
            data.titleBadge?.let { badge ->
                withStyle(SpanStyle(color = AppCoreTheme.colors.error, fontWeight = FontWeight.Bold)) {
                    append(badge.title)
                }
                // The space is appended only together with a badge, so a title without a badge has
                // no leading space.
                append(" ")
            }
            append(data.text)
        },
        style = AppCoreTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        color = AppCoreTheme.colors.onSurface,
        modifier = Modifier.semantics { heading() },
    )
    data.subText?.let {
        Text(it, style = AppCoreTheme.typography.bodyMedium, color = AppCoreTheme.colors.onSurfaceVariant)
    }
    // The topic is tappable only when it has a link; otherwise it is plain text and never triggers
    // onTopicClicked.
    data.topic?.let { topic ->
        Text(
            topic.title,
            style = AppCoreTheme.typography.bodySmall,
            color = AppCoreTheme.colors.primary,
            modifier = if (topic.link != null) Modifier.clickable(onClick = onTopicClicked) else Modifier,
        )
    }
    // A CTA without a link is still shown, but its button is disabled, so onCtaClicked fires only
    // for linked CTAs.
    data.cta?.let { cta ->
        Button(
            onClick = onCtaClicked,
            enabled = cta.link != null,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppCoreTheme.colors.primary,
                contentColor = AppCoreTheme.colors.onPrimary,
            ),
        ) {
            // The icon and the spacer after it appear only when there is both a product and an
            // icon. The null contentDescription marks the icon as decorative, so the button's text
            // labels it.
            cta.product?.icon?.let { icon ->
                Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(AppCoreTheme.sizes.iconSmall))
                Spacer(Modifier.width(AppCoreTheme.spacing.static2))
            }
            Text(cta.text)
        }
    }
}
