/*
 * Builds one of two message kinds, chosen by constructor. The activity form takes ActivityEvents
 * with app and AppsFlyer ids and leaves event_category and time null. The custom form takes
 * CustomEvents with a category and send time and leaves app and appsflyer null. Gson, as
 * AsyncHttpClient uses it, omits null fields, so each kind posts only its own keys.
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

/**
 * One post to the BBC delegate's endpoints: its events with the device, user and trace they come
 * from. Activity messages carry the app and AppsFlyer ids; custom event messages their category
 * and send time.
 */
public class BBCMessage {

    private final String id;
    private final String device_id;
    private final String type;
    private final String echo_version;
    private App app;
    private Appsflyer appsflyer;
    private final BBCEvent[] events;
    private final String access_token;
    private final String identity_token;
    private final String trace_id;
    private String event_category;
    private String time;

    /**
     * Stores the ActivityEvent array as BBCEvent[] without copying it, so later writes to the
     * caller's array show in the message.
     */
    public BBCMessage(String id, String deviceId, String type, String echoVersion, App app, Appsflyer appsflyer,
                      ActivityEvent[] events, String accessToken, String identityToken, String traceId) {
        this.id = id;
        this.device_id = deviceId;
        this.type = type;
        this.echo_version = echoVersion;
        this.app = app;
        this.appsflyer = appsflyer;
        this.events = events;
        this.access_token = accessToken;
        this.identity_token = identityToken;
        this.trace_id = traceId;
    }

    public BBCMessage(String id, String deviceId, String type, String echoVersion, CustomEvent[] events,
                      String accessToken, String identityToken, String traceId, String eventCategory, String time) {
        this.id = id;
        this.device_id = deviceId;
        this.type = type;
        this.echo_version = echoVersion;
        this.events = events;
        this.access_token = accessToken;
        this.identity_token = identityToken;
        this.trace_id = traceId;
        this.event_category = eventCategory;
        this.time = time;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this message.
     */
    public BBCEvent[] getEvents() {
        return events;
    }
}
