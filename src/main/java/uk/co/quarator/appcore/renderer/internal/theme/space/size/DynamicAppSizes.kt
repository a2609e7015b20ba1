/*
 * Holds a nine-by-nine table of Dp values: each mobile size step picks a SizeSelector, which then
 * picks a Dp for each tablet size step. The defaults give every row the same BaseSize ladder,
 * while setTo makes each row flat, so the tablet step stops mattering.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.size

data class DynamicAppSizes(
    val xxxSmallForMob: SizeSelector = SizeSelector(),
    val xxSmallForMob: SizeSelector = SizeSelector(),
    val xSmallForMob: SizeSelector = SizeSelector(),
    val smallForMob: SizeSelector = SizeSelector(),
    val mediumForMob: SizeSelector = SizeSelector(),
    val largeForMob: SizeSelector = SizeSelector(),
    val xLargeForMob: SizeSelector = SizeSelector(),
    val xxLargeForMob: SizeSelector = SizeSelector(),
    val xxxLargeForMob: SizeSelector = SizeSelector()
) {
    companion object {
        // Every size maps to a selector that returns the matching static size for all tablet sizes.
        fun setTo(staticSizes: AppSizes): DynamicAppSizes {
            // The arguments are positional, so their order must match the constructor from
            // xxxSmall to xxxLarge; a swap would silently map sizes wrongly.
            return DynamicAppSizes(
                SizeSelector.setAllTo(staticSizes.xxxSmall),
                SizeSelector.setAllTo(staticSizes.xxSmall),
                SizeSelector.setAllTo(staticSizes.xSmall),
                SizeSelector.setAllTo(staticSizes.small),
                SizeSelector.setAllTo(staticSizes.medium),
                SizeSelector.setAllTo(staticSizes.large),
                SizeSelector.setAllTo(staticSizes.xLarge),
                SizeSelector.setAllTo(staticSizes.xxLarge),
                SizeSelector.setAllTo(staticSizes.xxxLarge)
            )
        }
    }
}
