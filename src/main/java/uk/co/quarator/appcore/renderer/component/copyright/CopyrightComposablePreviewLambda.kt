package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CopyrightComposablePreviewLambda {
	@Composable
	fun compose() {
		// Passes the current epoch time in milliseconds, so output depends on when it composes.
		CopyrightComposable(CopyrightData(System.currentTimeMillis(), Spacing.Theme))
	}
}
