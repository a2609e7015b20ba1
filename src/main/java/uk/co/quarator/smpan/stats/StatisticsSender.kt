package uk.co.quarator.smpan.stats

/**
 * What goes with every user interaction statistic the player sends.
 */
object StatisticsSender {
    /**
     * The custom parameters sent with each action: none.
     */
    @JvmField
    val CUSTOM_PARAMS: Map<String, String> = emptyMap()
}
