package bbc.mobile.news.v3.util.schedulers;

/**
 * Abstraction of getting the system time.
 */
public interface CurrentTime {

    /**
     * Milliseconds since the Unix epoch, the same scale as System.currentTimeMillis.
     */
    long provideCurrentTimeMillis();

}
