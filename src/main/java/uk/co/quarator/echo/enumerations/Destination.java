package uk.co.quarator.echo.enumerations;

public enum Destination {
    NEWS_PS("news_ps");

    private final String bagName;

    Destination(String bagName) {
        this.bagName = bagName;
    }

    /**
     * The destination's name in the activity events sent to the BBC delegate's endpoint.
     */
    public String getBAGName() {
        return bagName;
    }
}
