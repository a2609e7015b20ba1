package bbc.mobile.news.v3.ui.newstream.items;

/**
 * A fragment that may handle the back key before its activity does.
 */
public interface HandleBackPress {

    /**
     * @return true when the back press was consumed here.
     */
    boolean onBackPressed();
}
