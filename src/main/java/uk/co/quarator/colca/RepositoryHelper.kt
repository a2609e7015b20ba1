/*
 * Fetches from a NoOptions repository by passing a new NoOptions; Java can call it statically.
 */
package uk.co.quarator.colca

import io.reactivex.Observable

object RepositoryHelper {

    @JvmStatic
    fun <K, T> fetchNoOptions(repository: Repository<K, NoOptions, T>, key: K): Observable<T> {
        return repository.fetch(key, NoOptions())
    }
}
