/*
 * Live-event content adding a commentary id, a live flag and key points. ItemContent.Deserializer
 * builds it for live-event or item JSON whose format matches LiveEvent.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemLiveEvent extends ItemContent implements Serializable {

    private static final long serialVersionUID = 1L;
    private String mCommentaryId;
    private boolean mIsLive;
    private List<String> mKeyPoints;

    public String getCommentaryId() {
        return mCommentaryId;
    }

    public boolean isLive(){
        return mIsLive;
    }

    public List<String> getKeyPoints() {
        return mKeyPoints;
    }

    /**
     * Casts every commentary relation to ItemComment in filter order; the array is empty, never
     * null, when none exist.
     */
    public ItemComment[] getCommentary() {
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.commentary", null));
        ArrayList<ItemComment> related = new ArrayList<ItemComment>();

        if (models != null && models.size() > 0) {
            for (RelationModel mod : models) {
                related.add((ItemComment) mod.getContent());
            }
        }

        return related.toArray(new ItemComment[related.size()]);
    }

}
