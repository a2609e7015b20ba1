package uk.co.quarator.echo.delegate.bbc.eventmodel;

/**
 * A user action carrying the app's own JSON payload, posted to the custom event endpoint with the
 * other events of its category.
 */
public class CustomEvent extends BBCEvent {
    private static final long serialVersionUID = 1L;

    private final String payload;
    private final String event;
    private final String event_category;
    private final String client_id;
    private final String app_type;
    private final String time;
    private final String destination;
    private final String producer;

    public CustomEvent(String payload, String event, String eventCategory, String clientId, String appType, String time, String destination, String producer) {
        this.payload = payload;
        this.event = event;
        this.event_category = eventCategory;
        this.client_id = clientId;
        this.app_type = appType;
        this.time = time;
        this.destination = destination;
        this.producer = producer;
    }

    public String getEventCategory() {
        return event_category;
    }
}
