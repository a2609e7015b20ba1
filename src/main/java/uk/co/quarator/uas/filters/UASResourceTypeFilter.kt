/*
 * Adds a resourceType query parameter whose value is the chosen constant's string, so TOPIC gives
 * resourceType=topic in FilterHelper's query.
 */
package uk.co.quarator.uas.filters

/**
 * Narrows a fetch to one resource type.
 */
class UASResourceTypeFilter(resourceType: ResourceType) : UASFilter {

    enum class ResourceType(val value: String) {
        TOPIC("topic"),
        INDEX_CPS("index-cps"),
        ALTERNATE_TOPIC("alternate-topic")
    }

    override val key: String = "resourceType"
    override val value: String = resourceType.value
}
