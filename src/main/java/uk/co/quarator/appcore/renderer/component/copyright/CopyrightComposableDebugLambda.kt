package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CopyrightComposableDebugLambda {
	@Composable
	fun compose() {
		CopyrightComposable(
			CopyrightData(System.currentTimeMillis(), Spacing.Theme, debugLabel = R.string.copyright_debug_label)
		)
	}
}
