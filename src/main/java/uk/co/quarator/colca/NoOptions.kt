package uk.co.quarator.colca

/**
 * Options for a [Repository] whose fetches need none: every fetch of a key is the same.
 */
class NoOptions : Repository.Options

/**
 * Fetches [key] from a repository that takes no options.
 */
fun <K, T> Repository<K, NoOptions, T>.fetchNoOptions(key: K): io.reactivex.Observable<T> = fetch(key, NoOptions())
