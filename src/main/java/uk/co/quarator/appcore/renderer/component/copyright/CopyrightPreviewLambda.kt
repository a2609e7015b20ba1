package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable

internal object CopyrightPreviewLambda {
	@Composable
	fun compose() {
		// A fixed literal keeps output independent of the clock, unlike the composable variants.
		Copyright(R.string.copyright_label, 2030)
	}
}
