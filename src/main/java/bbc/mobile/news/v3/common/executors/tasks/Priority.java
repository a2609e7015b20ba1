package bbc.mobile.news.v3.common.executors.tasks;

/**
 * Task priorities for the priority executors: a lower ordinal runs first, so the start-up work
 * and what the user waits for come before background network, image and metrics work.
 */
public enum Priority {
    INIT_POLICY,
    INIT_MANAGERS,
    USER_NETWORK,
    ARTICLE_RENDERING,
    LAYOUT_ENGINE,
    MEDIASELECTOR,
    DATABASE_READ,
    DATABASE_WRITE,
    IMAGES,
    BG_NETWORK,
    METRICS;

    /**
     * A task that the priority executors queue by its priority.
     */
    public interface PrioritisedObject {
        Priority getPriority();
    }
}
