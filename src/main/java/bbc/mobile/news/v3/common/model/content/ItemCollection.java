/*
 * Collection content type that ItemContent.Deserializer picks for collection JSON; it adds no
 * fields of its own.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

public class ItemCollection extends ItemContent implements Serializable {

    private static final String TAG = ItemCollection.class.getSimpleName();
    private static final long serialVersionUID = 1L;

}
