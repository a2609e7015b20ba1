package bbc.mobile.news.v3.common.backend;

/**
 * A task that tells the {@link StripedExecutorService} which stripe (priority) it belongs to.
 */
public interface StripedObject {
    StripedExecutorService.Priority getStripe();
}
