package uk.co.quarator.echo.enumerations;

/**
 * The department that made the content, sent with each event as its producer label.
 */
public enum Producer {
    NEWS("news");

    private final String label;

    Producer(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
