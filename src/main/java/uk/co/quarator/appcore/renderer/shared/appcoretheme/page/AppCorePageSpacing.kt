/*
 * Groups four page spacing choices, each defaulting to ResponsiveSpacing.Zero, so any unset one
 * holds 0 in both sizes.
 */
package uk.co.quarator.appcore.renderer.shared.appcoretheme.page

data class AppCorePageSpacing(
    val horizontalEdgeSpacingToContent: ResponsiveSpacing = ResponsiveSpacing.Zero,
    val horizontalCollectionItemSpacing: ResponsiveSpacing = ResponsiveSpacing.Zero,
    val verticalPageItemSpacing: ResponsiveSpacing = ResponsiveSpacing.Zero,
    val bottomEdgeSpacingToContent: ResponsiveSpacing = ResponsiveSpacing.Zero,
)
