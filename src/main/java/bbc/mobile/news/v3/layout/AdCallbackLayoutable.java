/*
 * Lets a layoutable receive the callback for its ad request results.
 */
package bbc.mobile.news.v3.layout;

public interface AdCallbackLayoutable
{
    public void setAdCallback(AdCallback adCallback);
}
