package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

/**
 * An event for the BBC delegate's endpoints; Serializable so that the event cache can keep it on
 * disk.
 */
public abstract class BBCEvent implements Serializable {
    private static final long serialVersionUID = 1L;
}
