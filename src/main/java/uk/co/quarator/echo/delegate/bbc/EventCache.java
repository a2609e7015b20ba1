package uk.co.quarator.echo.delegate.bbc;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import uk.co.quarator.echo.delegate.bbc.eventmodel.BBCEvent;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.exceptions.EventCacheOutOfBoundsException;
import uk.co.quarator.echo.util.EchoDebug;

/**
 * A cache of events.
 */

public class EventCache {

    /**
     * Stores the cache locally
     */
    private File cacheFile;


    /**
     * Contains a list of cached events
     */
    private ArrayList<BBCEvent> events = new ArrayList<>();


    /**
     * A single fixed file, "eventCache", in the app's private files directory. Every instance
     * built from the same context shares it.
     */
    public EventCache(Context context) {
        this.cacheFile = new File(context.getFilesDir(), "eventCache");
    }

    /**
     * Add an event to the cache
     * @param event Event to be added.
     */
    public void addEvent(BBCEvent event){
        this.events.add(event);
    }


    /**
     * Empty the current cache eg for a change in user.
     */
    public void clear(){
        // A new list is swapped in rather than clearing in place, so a list returned earlier by
        // flush stays untouched.
        this.events = new ArrayList<>();
    }

    /**
     * Get all events and clean the current cache.
     * @return a list of all cached events.
     */
    public  ArrayList<BBCEvent> flush() {
        // A shallow copy is returned. It is never null and is empty when nothing is cached.
        ArrayList<BBCEvent> response = (ArrayList<BBCEvent>)this.events.clone();
        this.events = new ArrayList<>();
        return response;
    }

    /**
     * Load event from local storage into currently cached events.
     */
    @SuppressWarnings("unchecked")
    public void loadFromStorage(){
        try {
            // A missing file leaves the current events untouched. The list is replaced only after
            // a complete read, so a failed read also keeps them.
            if (this.cacheFile.exists()) {
                FileInputStream fis = new FileInputStream(this.cacheFile);
                try {
                    ObjectInputStream ois = new ObjectInputStream(fis);

                    // This replaces the in-memory events rather than merging with them.
                    this.events = (ArrayList<BBCEvent>) ois.readObject();

                    ois.close();
                } finally {
                    fis.close();
                }
            }
        } catch (FileNotFoundException e) {
            EchoDebug.log(EchoDebugLevel.ERROR, "Failed to read cache from storage. File Not Found", e);
        } catch (Exception e) {
            EchoDebug.log(EchoDebugLevel.ERROR, "Failed to read cache from storage. IO error", e);
        }
    }

    /**
     * Take all cached events and purge the cache.
     * @return All cached event.
     *
     */
    public ArrayList<BBCEvent> popAll() throws EventCacheOutOfBoundsException {
        // Events come back newest first.
        return popEvents( this.events.size() );
    }

    /**
     * Takes a single event from the cache.
     * @return A cached event.
     */
    public BBCEvent popEvent() throws EventCacheOutOfBoundsException {
        try {
            // Pops from the end, so the cache behaves as a stack, and an empty cache throws.
            return this.events.remove(this.events.size() - 1);
        } catch(IndexOutOfBoundsException e) {
            throw new EventCacheOutOfBoundsException("Event cache cannot pop out of bounds", e);
        }
    }

    /**
     * Takes a list of events from the cache.
     * @param number The number of events to take from the cache; if the cache holds fewer,
     *               the taken events are put back and the exception is thrown.
     * @return List of cached events.
     */
    public ArrayList<BBCEvent> popEvents(int number) throws EventCacheOutOfBoundsException {
        ArrayList<BBCEvent> events = new ArrayList<>();
        try {
            for (int i = 0; i < number; i++) {
                events.add(this.popEvent());
            }
        }
        catch (EventCacheOutOfBoundsException e) {
            // Popped events are newest first, so they are reversed to restore the original order.
            // For example, [a,b,c] with popEvents(5) pops c,b,a, reverses them to a,b,c, puts them
            // back as [a,b,c], then throws. A number of 0 or less returns an empty list.
            Collections.reverse(events);
            this.events.addAll(events);
            throw(e);
        }
        return events;
    }

    /**
     * Write events to local storage.
     */
    public void saveToStorage(){
        try {
            // This overwrites any earlier file contents. Events must be Serializable, and a
            // NotSerializableException is caught below as an IOException.
            FileOutputStream fos = new FileOutputStream(this.cacheFile);
            try {
                ObjectOutputStream ous = new ObjectOutputStream(fos);

                ous.writeObject(this.events);
                ous.close();
            } finally {
                fos.close();
            }
            // Cleared only after a successful write, so on failure the events stay in memory.
            this.events.clear();
        } catch (FileNotFoundException e) {
            EchoDebug.log(EchoDebugLevel.ERROR, "Failed to write cache to storage. File Not Found", e);
        } catch (IOException e) {
            EchoDebug.log(EchoDebugLevel.ERROR, "Failed to write cache to storage. IO error", e);
        }
    }

    /**
     * The number of events in the cache.
     * @return The number of events in the cache.
     */
    public int size(){
        return this.events.size();
    }
}
