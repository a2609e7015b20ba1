/*
 * Holds one activity for the activity endpoint; the constructor sets every field except player,
 * which stays null until setPlayer is called. Gson writes field names such as event_type as JSON
 * keys and skips null fields, so renaming a field changes the posted JSON.
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

/**
 * A page load or media play, posted to the activity endpoint.
 */
public class ActivityEvent extends BBCEvent {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String time;
    private final String event_type;
    private final String url;
    private final String destination;
    private final String producer;
    private final Content content;
    private Player player;

    public ActivityEvent(String id, String time, String eventType, String url, String destination, String producer, Content content) {
        this.id = id;
        this.time = time;
        this.event_type = eventType;
        this.url = url;
        this.destination = destination;
        this.producer = producer;
        this.content = content;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
