/*
 * Routes event objects to methods annotated with EventMethod on registered objects. subscribe
 * scans a target's public methods, cached per class, and records one entry for each annotated
 * single-parameter method, keyed by that parameter's type. send posts the event to the main
 * looper, where dispatch calls every entry whose type equals the event's exact class. One static
 * lock guards registration, removal and dispatch, and get() returns one shared instance.
 */
package bbc.mobile.news.v3.common.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final String TAG = "EventBus";

    /**
     * One registration: the object to call, the annotated method and the event class it accepts.
     */
    private static class EventSubscriber {
        public final Object target;
        public final Method method;
        public final Class<?> eventType;

        public EventSubscriber(Object target, Method method, Class<?> eventType) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
        }
    }
    private static final Object LOCK = new Object();
    private final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so handlers run on the main thread whatever thread called send.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A plain HashMap, touched only inside LOCK.
     */
    private final HashMap<Class<?>, Method[]> methodCache = new HashMap<>();

    /**
     * Runtime retention is needed so that getAnnotation in subscribe can see the marker.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface EventMethod {
    }

    private boolean hasSubscriber(Object target, Method method, Class<?> eventType) {
        for (EventSubscriber subscriber : subscribers) {
            // Uses identity comparison, so subscribing the same object twice adds no duplicate
            // entries.
            if (subscriber.target == target && subscriber.method == method && subscriber.eventType == eventType) {
                return true;
            }
        }

        return false;
    }

    private void dispatch(Object event) {
        Class<?> eventType = event.getClass();
        synchronized (LOCK) {
            for (EventSubscriber subscriber : subscribers) {
                // Matches the exact class only: an event whose class is a subclass of a subscribed
                // type is not delivered.
                if (eventType.equals(subscriber.eventType)) {
                    try {
                        subscriber.method.invoke(subscriber.target, event);
                    } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                        BBCLog.e(TAG, "Error sending event", e);
                    }
                }
            }
        }
    }

    public void subscribe(Object target) {
        synchronized (LOCK) {
            Method[] methods = methodCache.get(target.getClass());
            if (methods == null) {
                // getMethods returns public methods only, inherited ones included.
                methods = target.getClass().getMethods();
                methodCache.put(target.getClass(), methods);
            }
            for (Method method : methods) {
                EventMethod eventMethodAnnotation = method.getAnnotation(EventMethod.class);
                if (eventMethodAnnotation != null) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    if (parameterTypes.length != 1) {
                        throw new IllegalStateException("EventMethod must have only one parameter");
                    }
                    method.setAccessible(true);

                    if (!hasSubscriber(target, method, parameterTypes[0])) {
                        EventSubscriber subscriber = new EventSubscriber(target, method, parameterTypes[0]);
                        subscribers.add(subscriber);
                    }
                }
            }
        }
    }

    public void unsubscribe(Object target) {
        synchronized (LOCK) {
            Iterator<EventSubscriber> iterator = subscribers.iterator();
            List<EventSubscriber> toRemove = new ArrayList<>();
            while (iterator.hasNext()) {
                EventSubscriber subscriber = iterator.next();
                // Removal matches with equals, while subscribe checks identity.
                if (target.equals(subscriber.target)) {
                    toRemove.add(subscriber);
                }
            }
            subscribers.removeAll(toRemove);
        }
    }

    /**
     * Holder class: the instance is created on the first get(), and class initialisation makes
     * that thread-safe.
     */
    private static class Loader {
        static EventBus instance = new EventBus();
    }

    public static EventBus get() {
        return Loader.instance;
    }

    public void send(final Object event) {
        // Always deferred, even when called on the main thread, so the event arrives after the
        // caller's current message finishes.
        handler.post(() -> dispatch(event));
    }

    /**
     * Marker events with no fields; subscribers match on the class alone.
     */
    public static class MyNewsByTopicCarouselChangedEvent {}

    public static class CompactModeChangedEvent {}

    /** The flagpole (the service status model) changed: pages reload their content. */
    public static class FlagPoleModelChangedEvent {}
}
