/*
 * Names fixed spacing steps, each with a default and an expanded value; Five and Six share
 * expanded 40.
 */
package uk.co.quarator.appcore.renderer.shared.appcoretheme.page

enum class ResponsiveSpacing(val default: Int, val expanded: Int) {
    Zero(0, 0),
    ZeroPointFive(2, 4),
    One(4, 8),
    OnePointFive(8, 16),
    Two(10, 20),
    Three(12, 24),
    Four(16, 32),
    Five(20, 40),
    Six(24, 40),
    Seven(32, 48),
    Eight(40, 56)
}
