/*
 * Models a live event: its live flag, key points and commentary id, plus the comments reached
 * through its relations.
 */
package bbc.mobile.news.v3.model.content;

import java.util.ArrayList;
import java.util.List;

public class ItemLiveEvent extends ItemContent {
    private static final long serialVersionUID = 1;
    private String mCommentaryId;
    private boolean mIsLive;
    private List<String> mKeyPoints;

    /**
     * Collects the content of each relation whose primary type is "bbc.mobile.news.commentary". It
     * gives an empty array, never null, when there are no relations or no match. The cast expects
     * each matching relation to hold an ItemComment, which is what the relation deserializer
     * builds for that type.
     */
    public ItemComment[] getCommentary() {
        List<RelationModel> relations = filter(new RelationFilter("bbc.mobile.news.commentary", null));
        ArrayList<ItemComment> ret = new ArrayList<>();
        if (relations != null && relations.size() > 0) {
            for (RelationModel relation : relations) {
                ret.add((ItemComment) relation.getContent());
            }
        }
        return ret.toArray(new ItemComment[ret.size()]);
    }

    public String getCommentaryId() {
        return this.mCommentaryId;
    }

    public List<String> getKeyPoints() {
        return this.mKeyPoints;
    }

    public boolean isLive() {
        return this.mIsLive;
    }
}
