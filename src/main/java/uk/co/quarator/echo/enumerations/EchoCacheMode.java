package uk.co.quarator.echo.enumerations;

/**
 * When events are kept back rather than sent at once: ALL keeps every event until a flush,
 * OFFLINE only while there is no network, NEVER sends each event as it comes.
 */
public enum EchoCacheMode {
    ALL,
    OFFLINE,
    NEVER;

    /** The mode of the given name (any case); OFFLINE for an unknown or missing name. */
    public static EchoCacheMode fromString(String name) {
        for (EchoCacheMode mode : values()) {
            if (mode.name().equalsIgnoreCase(name)) {
                return mode;
            }
        }
        return OFFLINE;
    }
}
