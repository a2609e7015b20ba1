package bbc.mobile.news.v3.model.content;

/**
 * The byline for a News article, has the role bbc.mobile.news.byline
 */
public class ItemByline extends ItemPerson {
    private static final long serialVersionUID = 1L;

    private String mTitle;

    /**
     * Returns this byline's own title field as the function.
     */
    @Override
    public String getFunction() {
        return mTitle;
    }
}
