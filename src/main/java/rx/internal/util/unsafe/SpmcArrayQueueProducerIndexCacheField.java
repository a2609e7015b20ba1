/*
 * Holds the producer index cache as a volatile long on top of SpmcArrayQueueMidPad, read through
 * lvProducerIndexCache and written through svProducerIndexCache.
 */
package rx.internal.util.unsafe;

abstract class SpmcArrayQueueProducerIndexCacheField<E> extends SpmcArrayQueueMidPad<E> {
    public SpmcArrayQueueProducerIndexCacheField(int capacity) {
        super(capacity);
    }
    private volatile long producerIndexCache;

    protected final long lvProducerIndexCache() {
        return producerIndexCache;
    }

    protected final void svProducerIndexCache(long v) {
        producerIndexCache = v;
    }
}
