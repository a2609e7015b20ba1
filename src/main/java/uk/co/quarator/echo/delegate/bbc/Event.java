/*
 * Holds one event record as seven string fields that are set only through the constructor and read
 * through getters. It serialises to a JSONObject whose keys match the field names. Implementing
 * Serializable lets instances pass through standard Java serialisation.
 */
package uk.co.quarator.echo.delegate.bbc;

import java.io.Serializable;

import org.json.JSONObject;

import uk.co.quarator.echo.util.EchoDebug;

public class Event implements Serializable {
    private String time;
    private String event_type;
    private String destination;
    private String producer;
    private String id;
    private String content_id;
    private String content_type;

    /**
     * Parameter order differs from field order: id comes before time. Because every argument is a
     * String, swapping two of them compiles and silently mislabels values.
     */
    public Event(String id,
                 String time,
                 String event_type,
                 String destination,
                 String producer,
                 String content_id,
                 String content_type) {
        this.id = id;
        this.time = time;
        this.event_type = event_type;
        this.destination = destination;
        this.producer = producer;
        this.content_id = content_id;
        this.content_type = content_type;
    }

    public String getId() {
        return id;
    }

    public String getContentId() {
        return content_id;
    }

    public String getContentType() {
        return content_type;
    }

    public String getDestination() {
        return destination;
    }

    public String getEventType() {
        return event_type;
    }

    public String getProducer() {
        return producer;
    }

    public String getTime() {
        return time;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();

        // JSONObject.put declares the checked JSONException, and a broad catch keeps failures
        // inside this method, reporting them through EchoDebug. The object is still returned with
        // whichever keys were written before the failure. A null field leaves its key out, because
        // org.json's put with a null value removes the key.
        try {
            jsonObject.put("id", getId());
            jsonObject.put("time", getTime());
            jsonObject.put("event_type", getEventType());
            jsonObject.put("destination", getDestination());
            jsonObject.put("producer", getProducer());
            jsonObject.put("content_id", getContentId());
            jsonObject.put("content_type", getContentType());
        } catch (Exception e) {
            EchoDebug.reportError("Unable to write Event to JSON String: "
				.concat(e.getMessage()));
        }
        return jsonObject;
    }
}
