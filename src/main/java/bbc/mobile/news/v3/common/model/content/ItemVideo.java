package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

/**
 * Content class for video relations; every field comes from ItemMedia.
 */
public class ItemVideo extends ItemMedia implements Serializable {

    /**
     * Version of this class serialized.
     */
    private static final long serialVersionUID = 1L;

}
