package bbc.mobile.news.v3.layout;

/**
 * For views that need the whole layout result, handed to them when their holder is created.
 */
public interface SetLayoutResult {

    void setLayoutResult(LayoutResult layoutResult);
}
