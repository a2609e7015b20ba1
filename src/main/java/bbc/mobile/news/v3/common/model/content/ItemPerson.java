/*
 * Holds a person's name, function and thumbnail URL as a content item; the values come only from
 * the constructors and are read back through getters, since there are no setters.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

public class ItemPerson extends TrevorItem implements Serializable {

    /**
     * Version of this class serialized.
     */
    private static final long serialVersionUID = 1L;

    private String mName;
    private String mFunction;
    private String mThumbnailUrl;

    public ItemPerson(final String name, final String function, final String thumbnailUrl) {
        this.mName = name;
        this.mFunction = function;
        this.mThumbnailUrl = thumbnailUrl;
    }

    /**
     * Function and thumbnail URL stay null, so their getters return null.
     */
    public ItemPerson(final String name) {
        this.mName = name;
    }

    public ItemPerson() {
    }

    public String getName() {
        return mName;
    }

    public String getFunction() {
        return mFunction;
    }

    public String getThumbImageUrl() {
        return mThumbnailUrl;
    }

}
