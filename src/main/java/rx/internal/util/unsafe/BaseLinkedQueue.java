package rx.internal.util.unsafe;

import java.util.Iterator;

import rx.internal.util.atomic.LinkedQueueNode;

/* package */ abstract class BaseLinkedQueue<E> extends BaseLinkedQueueConsumerNodeRef<E> {
    /**
     * A node short of the producer node can still have a null next for a moment, so the inner loop
     * spins until it is linked. The Integer.MAX_VALUE cap only bounds the count.
     */
    @Override
    public final int size() {
        // The consumer node is read before the producer node, so any progress made between
        // the two reads can only make the result an underestimate of the size.
        LinkedQueueNode<E> chaserNode = lvConsumerNode();
        LinkedQueueNode<E> producerNode = lvProducerNode();
        int size = 0;
        // loop stop condition is either:
        // producer node found
        // max int "elements counted". This is done to ensure that if more than max_int items are consumed this
        //          method will still terminate.
        while (chaserNode != producerNode && size < Integer.MAX_VALUE) {
            LinkedQueueNode<E> next;
            while ((next = chaserNode.lvNext()) == null) {
            }
            chaserNode = next;
            size++;
        }
        return size;
    }

    @Override
    public final boolean isEmpty() {
        // Empty exactly when the consumer and producer refer to the same node. No walk is needed,
        // unlike size.
        return lvConsumerNode() == lvProducerNode();
    }

    @Override
    public final Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }
}
