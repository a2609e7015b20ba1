package bbc.mobile.news;

/**
 * A screen that sets up its World Wide or UK edition specifics.
 */
public interface SpecificUkWWInit {

    void initWWOrUkSpecifics();
}
