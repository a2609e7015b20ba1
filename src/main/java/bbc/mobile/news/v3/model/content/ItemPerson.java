/*
 * A person tied to content, with a name, a role (function) and a thumbnail URL. The constructors
 * set the name only, all three, or none.
 */
package bbc.mobile.news.v3.model.content;

public class ItemPerson extends TrevorItem {
    private static final long serialVersionUID = 1;
    private String mFunction;
    private String mName;
    private String mThumbnailUrl;

    public ItemPerson(String name) {
        this.mName = name;
    }

    public ItemPerson(String name, String function, String thumbnailUrl) {
        this.mName = name;
        this.mFunction = function;
        this.mThumbnailUrl = thumbnailUrl;
    }

    public ItemPerson() {
    }

    public String getFunction() {
        return this.mFunction;
    }

    public String getName() {
        return this.mName;
    }

    /**
     * Returns mThumbnailUrl; the getter name differs from the field name.
     */
    public String getThumbImageUrl() {
        return this.mThumbnailUrl;
    }
}
