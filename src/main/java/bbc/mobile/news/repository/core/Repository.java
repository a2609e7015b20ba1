package bbc.mobile.news.repository.core;

import android.support.annotation.Nullable;

import io.reactivex.Observable;

import java.io.Reader;

@SuppressWarnings("unused")
public interface Repository<K, O, T> {

    Observable<T> fetch(K key);

    Observable<T> results();

    Observable<T> fetchWithOptions(K key, O options);

    interface Deserialiser<T> {
        T deserialiseString(String content) throws Exception;

        T deserialiseReader(Reader reader) throws Exception;

        interface Validator<T> {
            boolean isValid(T model);
        }
    }

    /**
     * Implementations must also implement StringSource or ReaderSource; SourceBroker rejects any
     * other Source when loading.
     */
    interface Source<K, O> {

        /**
         * Load the content for this source.
         *
         * @param key   the key to load
         * @param options options that can be used when loading
         * @return either a String or a Reader
         * @throws Exception if the content could not be loaded
         */
        Object load(K key, O options) throws Exception;

        Repository.Cache.Options optionsFor(O options);
    }

    /**
     * Marker type: load must return a Reader, which is passed to deserialiseReader.
     */
    interface ReaderSource<K, O> extends Repository.Source<K, O> {
    }

    /**
     * Marker type: load must return a String, which is passed to deserialiseString.
     */
    interface StringSource<K, O> extends Repository.Source<K, O> {
    }

    interface Cache<K, T> {
        /***
         * Return an item from the cache if it hasn't expired.
         * <p>
         * Return null if the cache item has expired.
         *
         * @param key the key for cached content
         * @param options options that can used for expiry
         *
         * @return Either a the cached item or nothing
         */
        @Nullable
        T get(K key, Options options);

        /***
         * Return an item from the cache if it hasn't expired.
         * Items that are older than fresh but younger than stale will be returned stale
         * <p>
         * Return null if the cache item has expired.
         *
         * @param key the key for cached content
         * @param options options that can used for expiry
         * @return Either a fresh or stale cached item
         */
        @Nullable
        T getStale(K key, Options options);

        /***
         * Store an item in the cache and set its timestamp to now
         *
         * @param key the key to store against
         * @param entry the item to store
         */
        void put(K key, T entry);

        /**
         * Options related to cache lifetime
         */
        interface Options {
            /**
             * Added to the write time and compared with the current time, so the unit must match
             * the cache's clock.
             */
            long freshFor();
            /**
             * A value below freshFor means a stale lookup never hits once the fresh lookup has
             * missed.
             */
            long staleFor();
        }

        /**
         * Backing store for CacheWithTTL; get returns null when nothing is held for the key.
         */
        interface DataSource<K, T> {
            void put(K key, T item);

            @Nullable
            T get(K key);
        }
    }

    /**
     * May replace the options before the cache is read and the broker is called.
     */
    interface OptionModifier<O> {
        Observable<O> modify(O options);
    }
}
