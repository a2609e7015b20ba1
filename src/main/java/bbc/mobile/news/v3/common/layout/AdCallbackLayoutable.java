package bbc.mobile.news.v3.common.layout;

/**
 * This is an interface that allows for the registration of an AdCallback to be used if the LayoutBuilder is instatiating a view with an ad
 */
public interface AdCallbackLayoutable {
    /**
     * Set the AdCallback
     */
    void setAdCallback(AdCallback adCallback);
}
