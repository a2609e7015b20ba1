package uk.co.quarator.appcore.renderer.component.copyright.datatypes

import androidx.annotation.StringRes
import java.time.ZoneId
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * The copyright line: the time it shows, read in the given zone, the space above it, and an
 * optional label shown in debug builds.
 */
data class CopyrightData(
    val timestampInSeconds: Long,
    val topMargin: Spacing,
    val zoneId: ZoneId = ZoneId.systemDefault(),
    @StringRes val debugLabel: Int? = null,
) : Content
