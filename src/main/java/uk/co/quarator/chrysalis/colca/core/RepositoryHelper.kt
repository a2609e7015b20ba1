/*
 * Fetches from a repository that takes no options by passing a fresh NoOptions.
 */
package uk.co.quarator.chrysalis.colca.core

import io.reactivex.Observable

object RepositoryHelper {
    @JvmStatic
    fun <K : Any, T> fetchNoOptions(repository: Repository<K, NoOptions, T>, key: K): Observable<T> {
        return repository.fetch(key, NoOptions())
    }
}
