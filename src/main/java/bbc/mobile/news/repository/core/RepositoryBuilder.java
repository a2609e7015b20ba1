/*
 * Assembles a SingleRequestRepository from a broker plus an optional cache and option modifier,
 * falling back to NoCache and NoOpModifier when withCache or withModifier is not called. The
 * source-and-deserialiser constructors wrap that pair in a SourceBroker. The with methods return
 * the builder for chaining, and each build call creates a new repository that shares the same
 * broker, cache and modifier instances.
 */
package bbc.mobile.news.repository.core;

import bbc.mobile.news.repository.core.cache.NoCache;
import bbc.mobile.news.repository.core.modifier.NoOpModifier;

@SuppressWarnings("unused")
public class RepositoryBuilder<K, O, T> {
    private final Broker<K, O, T> broker;
    private Repository.Cache<K, T> cache = new NoCache<>();
    private Repository.OptionModifier<O> modifier = new NoOpModifier<>();

    public RepositoryBuilder(Broker<K, O, T> broker) {
        this.broker = broker;
    }

    public RepositoryBuilder(Repository.ReaderSource<K, O> source, Repository.Deserialiser<T> deserialiser) {
        this.broker = new SourceBroker<>(source, deserialiser);
    }

    public RepositoryBuilder(Repository.StringSource<K, O> source, Repository.Deserialiser<T> deserialiser) {
        this.broker = new SourceBroker<>(source, deserialiser);
    }

    public RepositoryBuilder<K, O, T> withCache(Repository.Cache<K, T> cache) {
        this.cache = cache;
        return this;
    }

    public RepositoryBuilder<K, O, T> withModifier(Repository.OptionModifier<O> modifier) {
        this.modifier = modifier;
        return this;
    }

    public Repository<K, O, T> build() {
        return new SingleRequestRepository<>(cache, broker, modifier);
    }
}
