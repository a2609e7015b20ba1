package uk.co.quarator.uas.filters

/**
 * Narrows a fetch to one resource domain.
 */
class UASDomainFilter(resourceDomain: ResourceDomain) : UASFilter {

    enum class ResourceDomain(val value: String) {
        NEWS("news")
    }

    override val key: String = "resourceDomain"
    override val value: String = resourceDomain.value
}
