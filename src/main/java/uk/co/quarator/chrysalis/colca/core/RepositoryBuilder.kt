/*
 * Builds a SingleRequestRepository around a broker, using NoCache and NoOpModifier unless cache or
 * optionModifier replace them. The secondary constructor wraps a source and deserialiser in a
 * SourceBroker. Setters return the builder for chaining, and each build call uses the settings
 * current at that moment.
 */
package uk.co.quarator.chrysalis.colca.core

import uk.co.quarator.chrysalis.colca.core.cache.NoCache
import uk.co.quarator.chrysalis.colca.core.modifier.NoOpModifier

class RepositoryBuilder<K : Any, O : Repository.Options, T>(
    private val broker: Broker<K, O, T>
) {
    private var cache: Repository.Cache<K, T> = NoCache()
    private var optionModifier: Repository.OptionModifier<O> = NoOpModifier()

    constructor(source: Repository.Source<K, O>, deserialiser: Repository.Deserialiser<T>) : this(
        SourceBroker(source, deserialiser)
    )

    fun cache(cache: Repository.Cache<K, T>): RepositoryBuilder<K, O, T> {
        this.cache = cache
        return this
    }

    fun optionModifier(modifier: Repository.OptionModifier<O>): RepositoryBuilder<K, O, T> {
        this.optionModifier = modifier
        return this
    }

    fun build(): Repository<K, O, T> {
        return SingleRequestRepository(cache, broker, optionModifier)
    }
}
