/*
 * Wraps a string-to-string label map; both factories build a fresh HashMap, one empty and one
 * copied from a given map.
 */
package uk.co.quarator.smpan.stats.av

class AppGeneratedAVStatsLabels private constructor(private val labels: HashMap<String, String>) {

    companion object {
        @JvmStatic
        fun createEmptyAppGeneratedAVStatsLabels(): AppGeneratedAVStatsLabels =
            AppGeneratedAVStatsLabels(HashMap())

        @JvmStatic
        fun createImmutableAppGeneratedAVStatsLabelsFromMap(staticLabels: Map<String, String>): AppGeneratedAVStatsLabels =
            AppGeneratedAVStatsLabels(HashMap((staticLabels)))
    }

    /**
     * Returns the held map itself, not a copy.
     */
    fun hashMap(): HashMap<String, String> =
        labels

}
