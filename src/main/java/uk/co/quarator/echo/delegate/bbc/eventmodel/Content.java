package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

/**
 * The content an activity is about. Any field may be null and is then left out of the JSON.
 */
public class Content implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String language;
    private final String av_type;
    private final String type;
    private final String title;
    private final String stream_type;
    private final Version version;

    public Content(String id, String language, String avType, String type, String title, String streamType, Version version) {
        this.id = id;
        this.language = language;
        this.av_type = avType;
        this.type = type;
        this.title = title;
        this.stream_type = streamType;
        this.version = version;
    }
}
