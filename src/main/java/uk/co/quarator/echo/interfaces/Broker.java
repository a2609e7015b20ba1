package uk.co.quarator.echo.interfaces;

/**
 * Keeps the media position between the player's reports, for the delegates that need one.
 */
public interface Broker {
    void start();

    void stop();

    long getPosition();

    void setPosition(long position);

    long getTimestamp();

    long getRawTimestamp();
}
