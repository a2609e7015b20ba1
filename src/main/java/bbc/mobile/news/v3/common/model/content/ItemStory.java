package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

/**
 * Chosen by the relation deserializer for item content whose format is not commentary.
 */
public class ItemStory extends ItemContent implements Serializable {

    /**
     * Version of this class serialized.
     */
    private static final long serialVersionUID = 1L;

}
