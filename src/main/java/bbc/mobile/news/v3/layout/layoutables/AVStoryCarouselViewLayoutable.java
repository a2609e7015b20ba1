package bbc.mobile.news.v3.layout.layoutables;

import android.graphics.Rect;
import android.view.View;

import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.view.ItemLayout;

/**
 * One item inside an AV carousel. The carousel lays its items out itself, so this has no rect of
 * its own; it carries the item and its place in the carousel, and reports the carousel's analytics
 * with the item's slot.
 */
public class AVStoryCarouselViewLayoutable implements Layoutable {

    private final RelationModel mRelation;
    private final int mPosition;
    private final Layoutable mParent;

    public AVStoryCarouselViewLayoutable(RelationModel relation, int position, Layoutable parent) {
        mRelation = relation;
        mPosition = position;
        mParent = parent;
    }

    @Override
    public RelationModel getData() {
        return mRelation;
    }

    @Override
    public Rect getViewRect() {
        return null;
    }

    @Override
    public Class<? extends View> getViewClass() {
        return ItemLayout.class;
    }

    @Override
    public int getLayoutResId() {
        return -1;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return null;
    }

    @Override
    public BaseAnalyticsManager.AnalyticsModel getReferringModel() {
        // Slots in a presenter count from 1; without a parent carousel only the referrer is known.
        if (mParent == null || mParent.getReferringModel() == null) {
            return new BaseAnalyticsManager.AnalyticsModel("from-story-link", "from-tap");
        }
        BaseAnalyticsManager.AnalyticsModel parent = mParent.getReferringModel();
        return new BaseAnalyticsManager.AnalyticsModel(parent.getReferringObject(), parent.getLoadType(),
                parent.getPresenterName(), parent.getModuleName(), parent.getPageSlotNumber(), parent.getModuleNumber(),
                mPosition + 1);
    }

    @Override
    public int getId() {
        if (mRelation != null && mRelation.getContent() != null && mRelation.getContent().getId() != null) {
            return mRelation.getContent().getId().hashCode();
        }
        return 0;
    }
}
