package uk.co.quarator.chrysalis.navigation.mapper

/**
 * Marks the directions DSL, so a block registered for one presentation cannot reach the builder
 * of an outer block.
 */
@DslMarker
annotation class DirectionsDSL
