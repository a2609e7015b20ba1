/*
 * Implements CurrentTime with the wall-clock value from System.currentTimeMillis, through a
 * no-argument constructor that Dagger can inject.
 */
package bbc.mobile.news.v3.util.schedulers;

import javax.inject.Inject;

/**
 * Provides the current system time.
 */
public final class CurrentTimeProvider implements CurrentTime {

    @Inject
    public CurrentTimeProvider() {
    }

    @Override
    public long provideCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

}
