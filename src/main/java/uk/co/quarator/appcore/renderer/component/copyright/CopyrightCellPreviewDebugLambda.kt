package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable

internal object CopyrightCellPreviewDebugLambda {
	@Composable
	fun compose() {
		CopyrightPreview()
	}
}
