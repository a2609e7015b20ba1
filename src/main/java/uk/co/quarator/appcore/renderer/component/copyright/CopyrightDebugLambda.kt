package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable

internal object CopyrightDebugLambda {
	@Composable
	fun compose() {
		Copyright(R.string.copyright_label, 2030)
	}
}
