package uk.co.quarator.authtoolkit.domain

internal data class CustomTabPackage(
    val name: String,
    val priority: Int
)
