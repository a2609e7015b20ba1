/*
 * Shares AdaptiveAssets through a static composition local; any reader with no provider above it
 * gets a light-theme instance.
 */
@file:JvmName("AdaptiveAssetsKt")

package uk.co.quarator.appcore.renderer.internal.theme.assets

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAssets: ProvidableCompositionLocal<AdaptiveAssets> = staticCompositionLocalOf { AdaptiveAssets() }
