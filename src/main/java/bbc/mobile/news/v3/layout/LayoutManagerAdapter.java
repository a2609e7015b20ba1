/*
 * Shows a LayoutResult's Layoutables in a RecyclerView, using each layoutable's layout resource id
 * as its view type. Views come from LayoutEngineLayoutManager.viewIdToView and, depending on which
 * interfaces they implement, receive the layout result, the resource id, the item actions, the
 * layoutable's data and a click listener. Advert container types are given a banner or MPU ad on
 * attach and emptied on detach. setLayoutResult must be called before the RecyclerView asks for
 * counts or binds, because getItemCount and onBindViewHolder read mLayoutResult without a null
 * check.
 */
package bbc.mobile.news.v3.layout;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;

public class LayoutManagerAdapter extends RecyclerView.Adapter<LayoutViewHolder> {

    private static final String TAG = LayoutManagerAdapter.class.getSimpleName();

    private LayoutResult mLayoutResult;

    private final ItemActions mActions;

    private final OnItemClickListener mClickListener;

    private final FragmentAdvertHelperInterface mFragmentAdvertHelper;

    public LayoutManagerAdapter(ItemActions actions, OnItemClickListener clickListener, FragmentAdvertHelperInterface fragmentAdvertHelper) {
        this.mActions = actions;
        this.mClickListener = clickListener;
        this.mFragmentAdvertHelper = fragmentAdvertHelper;
    }

    public void setLayoutResult(LayoutResult layoutResult) {
        this.mLayoutResult = layoutResult;
        notifyDataSetChanged();
    }

    public LayoutResult getLayoutResult() {
        return mLayoutResult;
    }

    @Override
    public LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutEngineLayoutManager.viewIdToView(parent.getContext(), viewType);
        // The view gets the result current at creation; a view created before a later
        // setLayoutResult call keeps the older result, since binding does not pass it again.
        if (view != null && view instanceof SetLayoutResult) {
            ((SetLayoutResult) view).setLayoutResult(mLayoutResult);
        }
        return new LayoutViewHolder(view);
    }

    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are forwarded only when a listener was supplied and the view carries a
            // Layoutable under R.id.tag_layoutable; this adapter never sets that tag itself.
            if (mClickListener != null && v.getTag(R.id.tag_layoutable) != null) {
                mClickListener.onItemClick((Layoutable)v.getTag(R.id.tag_layoutable), v);
            }
        }
    };

    @Override
    public void onBindViewHolder(LayoutViewHolder holder, int position) {


        View view = holder.itemView;
        Layoutable layoutable = mLayoutResult.getLayoutables().get(position);

        // View types are layout resource ids, so SetViewData views learn which layout they are
        // showing.
        int viewId = getItemViewType(position);

        if (SetViewData.class.isAssignableFrom(view.getClass())) {
            ((SetViewData) view).setLayoutResId(viewId);
        }

        if (SetActions.class.isAssignableFrom(view.getClass())) {
            ((SetActions) view).setActions(mActions);
        }

        if (view instanceof SetViewData) {
            ((SetViewData) view).setViewData(layoutable.getData());
        }

        if (view instanceof SetClickListener) {
            ((SetClickListener) view).setClickListener(mItemClickListener);
        }

        // A layoutable's own click listener takes priority; otherwise the shared listener forwards
        // to mClickListener.
        view.setOnClickListener(layoutable.getOnClickListener() == null ? mItemClickListener : layoutable.getOnClickListener());
    }

    @Override
    public void onViewAttachedToWindow(LayoutViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        ViewGroup parent = (ViewGroup) holder.itemView;
        // Ad containers are recognised by their layout id; banner and leaderboard containers both
        // receive a banner ad.
        if(viewType == R.layout.gnl_banner_container
                || viewType == R.layout.gnl_leaderboard_container) {
            mFragmentAdvertHelper.addBannerAdToViewGroup(parent);
        }  else if(viewType == R.layout.gnl_article_mpu_container) {
            mFragmentAdvertHelper.addMpuAdToViewGroup(parent);
        }
    }

    @Override
    public void onViewDetachedFromWindow(LayoutViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == R.layout.gnl_banner_container
                || holder.getItemViewType() == R.layout.gnl_leaderboard_container
                || holder.getItemViewType() == R.layout.gnl_article_mpu_container) {
            ViewGroup parent = (ViewGroup) holder.itemView;
            // Emptying the container on detach lets the recycled holder be filled with a new ad at
            // its next attach.
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mLayoutResult.getLayoutables().size();
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so ids move when items before it are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end yield view type 0 instead of throwing.
        return mLayoutResult.getLayoutables().size() > position ? mLayoutResult.getLayoutables().get(position).getLayoutResId() : 0;
    }
}
