package bbc.mobile.news.v3.model.app;

/**
 * Model for the name/id tuple sent to metrics provider.
 */
public class MetricsModel {
    public final String name;
    public final String id;

    /**
     * Construct a Metrics model.
     *
     * @param id Id of the story
     * @param name The name of the story
     */

    public MetricsModel(String id, String name) {
        // The constructor takes id then name, the reverse of the field order.
        this.name = name;
        this.id = id;
    }
}
