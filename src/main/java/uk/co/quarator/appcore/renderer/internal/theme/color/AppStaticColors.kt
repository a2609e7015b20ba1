/*
 * Flattens service colors, one AppColors set and fixed BaseColors values into a single flat set of
 * color properties. Each property is read from its source once, when the object is constructed. A
 * later reassignment inside serviceColors or coreColors is not reflected here.
 */
package uk.co.quarator.appcore.renderer.internal.theme.color

import uk.co.quarator.appcore.renderer.shared.theme.AppColors
import uk.co.quarator.appcore.renderer.shared.theme.BaseColors
import uk.co.quarator.appcore.renderer.shared.theme.ServiceColors

class AppStaticColors(serviceColors: ServiceColors, coreColors: AppColors) {
    val serviceCore = serviceColors.core
    val serviceLight = serviceColors.light
    val serviceDark = serviceColors.dark

    val primaryText = coreColors.primaryText
    val secondaryText = coreColors.secondaryText
    val tertiaryText = coreColors.tertiaryText
    val quaternaryText = coreColors.quaternaryText

    val primaryBackground = coreColors.primaryBackground
    val secondaryBackground = coreColors.secondaryBackground
    val tertiaryBackground = coreColors.tertiaryBackground
    val quaternaryBackground = coreColors.quaternaryBackground

    val primaryTint = coreColors.primaryTint
    val secondaryTint = coreColors.secondaryTint
    val tertiaryTint = coreColors.tertiaryTint

    /**
     * Status colors come from BaseColors alone, so neither constructor argument affects them.
     */
    val live = BaseColors.liveCore
    val alert = BaseColors.alertCore
    val active = BaseColors.activeCore
    val error = BaseColors.errorCore
    val success = BaseColors.successCore
}
