package uk.co.quarator.eventbus;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/*!
 * Simple Event Bus class - get broadcasted events and fire them to their subscribers
 * Supports unregistration of consumers and producers, and passes exceptions to a handler
 */
@SuppressWarnings("WeakerAccess")
public final class EventBus
{
    /*!
      @brief List of Consumers for each event type that has been announced
     */
    private Map<Class, List<WeakReference<Consumer>>> consumers = new HashMap<>();

    /*!
      @brief List of Producers
     */
    private Map<Class, ProducerFor> producers = new HashMap<>();

    /*!
      @brief Exception handler.
     */
    private RuntimeExceptionHandler exceptionHandler = new LoggingRuntimeExceptionHandler();

    /*!
      Tasks waiting to be dispatched.
     */
    private final Queue<Runnable> pendingTasks = new ArrayDeque<>();

    /*!
      Lock that controls access to the event queue.
     */
    private ReentrantLock lock = new ReentrantLock();

    /*!
      Return the consumers of a specific class to callback.
     */
    static List getConsumers(EventBus eventBus, Class eventClass)
    {
        return eventBus.consumersOf(eventClass);
    }


    /*!
      Deliver the given event to the specified consumer.
     */
    @SuppressWarnings( "unchecked" )
    static void deliver(EventBus eventBus, WeakReference consumer, Object event)
    {
        eventBus.invokeConsumer(consumer,event);
    }

    /*!
      @param eventClass has been broadcasted
      Returns all registered consumers of an eventClass
     */
    @SuppressWarnings( "unchecked" )
    private List<WeakReference<Consumer>> consumersOf(Class eventClass)
    {
        // An unknown class gets a fresh list that is not stored; register and unregister put it
        // back. Copy-on-write lets a list change while it is being iterated, for example from
        // inside a consumer.
        List<WeakReference<Consumer>> c = consumers.get(eventClass);
        if (c == null)
        {
            c = new CopyOnWriteArrayList<>();
        }
        return c;
    }


    /*!
      Drain the event queue and dispatch events.
     */
    private void drainQueue()
    {
        // An announce made by a consumer on the dispatching thread stops here. Its task stays
        // queued and the outer loop runs it after the current one, so events are delivered in
        // announce order, not nested.
        if ( lock.isHeldByCurrentThread() )  return;

        // Other threads draining at the same time wait here.
        lock.lock();

        try
        {
            Runnable  task;

            while ( ( task = pendingTasks.poll() ) != null )
            {
                task.run();
            }

        }
        finally
        {
            // Runs even if a task throws, so later announces can drain again.
            lock.unlock();
        }
    }

    /*!
      Safely invoke the consumer, catching any exception it generates.
     */
    private void invokeConsumer(WeakReference<Consumer> consumerWeakReference, Object event)
    {
        // Consumers are held weakly; one that has been collected is skipped without notice.
        Consumer consumer = consumerWeakReference.get();

        if (consumer == null)
        {
            return;
        }

        try
        {
            consumer.invoke( event );
        }
        catch ( RuntimeException e )
        {
            // A failing consumer does not stop delivery to the others; its RuntimeException goes
            // to the handler.
            this.exceptionHandler.handleException( e );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    private void removeConsumer(List<WeakReference<Consumer>> consumerWeakReferences, Consumer consumerToRemove)
    {
        for (WeakReference<Consumer> consumerWeakReference: consumerWeakReferences)
        {
            // Matches by identity and removes every entry for that consumer; removing during the
            // loop works because the list's iterator is a snapshot.
            if (consumerToRemove == consumerWeakReference.get())
            {
                consumerWeakReferences.remove(consumerWeakReference);
            }
        }
    }

    /*!
      Notify EventBus of a broadcasted event, so that all interested consumers can be notified
     */
    public final void announce(final Object event)
    {
        // Delivery goes through the queue rather than running directly, which gives the ordering
        // described in drainQueue.
        lock.lock();
        try
        {
        this.pendingTasks.add( new Runnable()
        {
            @Override
            public void run()
            {
                // Consumers are looked up when the task runs, by the event's exact runtime class,
                // so consumers registered for a superclass are not called.
                List<WeakReference<Consumer>>gathering_ = getConsumers( EventBus.this, event.getClass() );
                for (WeakReference<Consumer> p: gathering_ )
                    deliver( EventBus.this,p, event );
            }
        } );
        }
        finally
        {
            lock.unlock();
        }

        /* Check if we have any events that are in the queue to drain already */
        drainQueue( );
    }


    /*!
      Clear all the consumers and producers
     */
    public final void clear( )
    {
        // Pending tasks are not cleared.
        this.consumers.clear();
        this.producers.clear();
    }



    /*!
      Register a new event consumer
     */
    @SuppressWarnings( { "unchecked" } )
    public final <EVENT_TYPE> void register( Class<? extends EVENT_TYPE> eventClass, Consumer<EVENT_TYPE> consumer )
    {
        // Does the given class already exist in our list of known events?
        List<WeakReference<Consumer>> c = this.consumersOf(eventClass);
        // Registering the same consumer twice adds a second entry, so it gets each event twice.
        // Only a weak reference is kept, so the caller must hold the consumer.
        c.add(new WeakReference<Consumer>(consumer));
        // Needed because consumersOf may have returned a new list that is not in the map.
        this.consumers.put( eventClass,c );

        // A producer already registered for the class is called at once for the new consumer, on
        // this thread and outside the queue.
        if ( this.producers.get( eventClass ) != null ) {
            this.producers.get(eventClass).invoke(consumer);
        }
    }

    /*!
      Registers a producer for this event class, replacing any previous one.
     */
    public final <EVENT_TYPE> void registerProducer( Class<EVENT_TYPE> eventClass, ProducerFor<EVENT_TYPE> producer )
    {
        this.producers.put( eventClass, producer );
    }


    public void registerRuntimeExceptionHandler(RuntimeExceptionHandler exceptionHandler)
    {
        // Rejecting null means invokeConsumer never has to check the handler.
        if ( exceptionHandler == null ) {
          throw new NullPointerException( "Handler cannot be null" );
        }
        this.exceptionHandler = exceptionHandler;
    }

    /*!
      @brief Unregisters an event consumer for a particular event.
     */
    public final void unregister(final Class eventClass, Consumer consumer)
    {
        List<WeakReference<Consumer>>consumersForEventType = this.consumersOf( eventClass );
        removeConsumer(consumersForEventType,consumer);
        // Stores the list even for a class never registered, leaving an empty entry.
        this.consumers.put( eventClass, consumersForEventType );
    }

    /*!
      @brief Unregisters the producer for a particular broadcasted class.
     */
    public final void unregisterProducer(final Class eventClass) {
        producers.remove( eventClass );
    }

    public interface Consumer<EVENT_TYPE>
    {
        public void invoke( EVENT_TYPE event );
    }

    /**
     * Called with each consumer registered for the class while this producer is registered.
     */
    public interface ProducerFor<EVENT_TYPE>
    {
        public void invoke( Consumer<EVENT_TYPE> consumer );
    }

}
