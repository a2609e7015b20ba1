package uk.co.quarator.echo;

/**
 * One of a media item's identifiers: set when given, valid when it is not blank.
 */
public final class MediaId {
    private final String value;

    MediaId(String value) {
        this.value = value;
    }

    public boolean isValueSet() {
        return value != null;
    }

    public boolean isValueValid() {
        return value != null && !value.trim().isEmpty();
    }
}
