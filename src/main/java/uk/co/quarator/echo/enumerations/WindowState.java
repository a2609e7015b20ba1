package uk.co.quarator.echo.enumerations;

/**
 * How the player's window is shown.
 */
public enum WindowState {
    NORMAL, FULLSCREEN, MINIMISED
}
