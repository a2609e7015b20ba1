/*
 * Covariant sealed base, so Result of a subtype fits Result of a supertype.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

sealed class Result<out T>
