package bbc.mobile.news.v3.common.backend;

/**
 * Interface to indicate an object is ready for executing
 */
public interface ReadyToExecute {
    /**
     * Returns whether this {@link ReadyToExecute} is ready to be executed
     * @return Whether this {@link ReadyToExecute} is ready to be executed
     */
    boolean readyToExecute();
}
