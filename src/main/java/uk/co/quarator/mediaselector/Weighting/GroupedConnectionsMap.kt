/*
 * Groups media connections by transport format, so they can be walked format by format or
 * flattened with dash connections first.
 */
package uk.co.quarator.mediaselector.Weighting

import uk.co.quarator.mediaselector.models.BBCMediaItemConnection

class GroupedConnectionsMap(connections: List<BBCMediaItemConnection>) : Iterable<List<BBCMediaItemConnection>> {
    private val connectionsByFormat: HashMap<String?, MutableList<BBCMediaItemConnection>> = hashMapOf()

    init {
        connections.forEach {
            val format = it.transportFormat
            // A null transport format gets a group of its own, and connections keep their input
            // order within a group.
            val list = connectionsByFormat.getOrPut(format, { mutableListOf() })
            list.add(it)
        }
    }

    /**
     * List of all BBCMediaItemConnection items with dash items moved to the start.
     */
    fun flatten(): List<BBCMediaItemConnection> {
        // `false` sorts before `true`, so the "dash" group comes first, and the stable sort leaves
        // the other groups in the HashMap's unspecified order.
        return connectionsByFormat.entries.sortedBy { it.key != "dash" }
                .flatMap { it.value}
    }

    override fun iterator(): Iterator<List<BBCMediaItemConnection>> {
        // Groups come out in HashMap order, which need not match the input order.
        return connectionsByFormat.values.iterator()
    }
}
