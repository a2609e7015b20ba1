package bbc.mobile.news.v3.fragments.mynews.topic.model;

/**
 * The load failure shared by the groups of the My News by topic page: set by a failed load,
 * cleared by a successful one.
 */
public interface Error {

    /**
     * @return the message to show while a failure is held, else null
     */
    String getMessage();

    boolean isError();

    void onError(Throwable throwable);

    void onSuccess();
}
