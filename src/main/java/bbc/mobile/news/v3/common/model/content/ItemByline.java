/*
 * Person entry whose getFunction reports its own title field in place of the inherited function
 * value.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

public class ItemByline extends ItemPerson implements Serializable {

    private static final long serialVersionUID = 1L;
    private String mTitle;

    @Override
    public String getFunction() {
        return mTitle;
    }

}
