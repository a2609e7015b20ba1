/*
 * Assembles a SingleRequestRepository from a broker, or from a source and deserialiser wrapped in
 * a SourceBroker, plus a cache and option modifier. If cache or optionModifier is never called,
 * the repository uses NoCache and NoOpModifier.
 */
package uk.co.quarator.colca

import uk.co.quarator.colca.cache.NoCache
import uk.co.quarator.colca.modifier.NoOpModifier

class RepositoryBuilder<K, O : Repository.Options, T> {

    private val broker: Broker<K, O, T>

    constructor(broker: Broker<K, O, T>) {
        this.broker = broker
    }

    constructor(networkSource: Repository.Source<K, O>, deserialiser: Repository.Deserialiser<T>) {
        this.broker = SourceBroker(networkSource, deserialiser)
    }

    private var activeCache: Repository.Cache<K, T> = NoCache()

    private var activeModifier: Repository.OptionModifier<O> = NoOpModifier<O>()

    fun cache(cache: Repository.Cache<K, T>): RepositoryBuilder<K, O, T> {
        this.activeCache = cache
        return this
    }

    fun optionModifier(modifier: Repository.OptionModifier<O>): RepositoryBuilder<K, O, T> {
        this.activeModifier = modifier
        return this
    }

    /**
     * Each call makes a new repository from the settings at that moment, so later setter calls
     * leave repositories already built unchanged.
     */
    fun build(): Repository<K, O, T> {
        return SingleRequestRepository(activeCache, broker, activeModifier)
    }
}
