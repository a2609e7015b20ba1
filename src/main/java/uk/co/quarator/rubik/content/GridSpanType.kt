package uk.co.quarator.rubik.content

/**
 * The width an item takes in a grid row of 12 columns: [span] columns.
 */
enum class GridSpanType(val span: Int) {
    Full(12),
    Half(6),
    OneThird(4),
    Quarter(3);

    companion object {
        /**
         * The span nearest to [ratio] of the row's width, e.g. 0.5 gives Half and 0.3 OneThird.
         */
        fun fromPercentage(ratio: Float): GridSpanType =
            values().minByOrNull { kotlin.math.abs(it.span / 12f - ratio) } ?: Full
    }
}
