/*
 * The success case of the package's Result, carrying the loaded value.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

data class Success<out T>(
    val data: T
) : Result<T>()
