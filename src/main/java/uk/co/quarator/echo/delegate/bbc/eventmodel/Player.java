package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

/**
 * The player's position, in milliseconds, when the event was raised.
 */
public class Player implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String position;

    public Player(String position) {
        this.position = position;
    }
}
