package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

/**
 * The media version played and its duration in milliseconds.
 */
public class Version implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String duration;

    public Version(String id, String duration) {
        this.id = id;
        this.duration = duration;
    }
}
