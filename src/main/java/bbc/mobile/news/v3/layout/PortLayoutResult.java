/*
 * Builds a vertical page by walking a tree of layout modules. For each module it filters the
 * relations and lets the module's presenter place views from the current top of a shared Rect,
 * then moves that top down by the height returned. Each added layoutable grows the tracked width
 * and height, and ad-capable ones get a failure callback. When an ad fails, its layoutable is
 * dropped, everything below it moves up by its height, and the adapter refreshes. View holders
 * come from a shared pool, and the adapter creates one only when the pool has none.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.graphics.Rect;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.layout.presenters.SetFragment;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.filter.FinderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PortLayoutResult implements LayoutResult {

    /**
     * Kept in the order added. On ad failure the list is swapped for a new one rather than edited
     * in place.
     */
    private ArrayList<Layoutable> mLayoutables = new ArrayList<Layoutable>();
    /**
     * Width and height are the largest right and bottom edges seen. Only the height ever shrinks,
     * on ad failure.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    private Fragment mParentFragment;
    private RecyclerView mRecyclerView;

    /**
     * A single-element array counting every module visited, nested ones included, from 0.
     */
    private int[] mSlot = new int[1];

    private ItemActions mActions;

    private Random mRandom = new Random();

    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> mAdapter;

    private AdCallback mAdCallback = new AdCallback() {

        @Override
        public void onAdRequestFailed(Layoutable layoutable) {
            // Works on a copy and then replaces the field. Any list already returned by
            // getLayoutables stays unchanged.
            ArrayList<Layoutable> layoutables = new ArrayList<Layoutable>(mLayoutables);
            layoutables.remove(layoutable);

            int top = layoutable.getViewRect().top;
            int height = layoutable.getViewRect().height();

            for(Layoutable l : layoutables){
                // Only layoutables starting strictly below the failed one move. With a failed ad
                // at top 300 and height 250, one at 600 moves to 350, while one beside it at 300
                // stays put.
                if(l.getViewRect().top > top){
                    l.getViewRect().offset(0, -(height));
                }
            }

            mHeight = mHeight - height;

            mLayoutables = layoutables;

            // Positions below the ad changed, so the whole data set is redrawn.
            mAdapter.notifyDataSetChanged();
        }
    };

    private RecyclerView.RecycledViewPool mRecycledViewPool;

    public PortLayoutResult(
            RecyclerView recyclerView,
            ItemActions actions,
            List<RelationModel> relations,
            LayoutModel layout,
            Rect r,

            RecyclerView.RecycledViewPool views,
            RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter
    ) {
        mRecycledViewPool = views;
        mActions = actions;

        mSlot[0] = 0;

        mAdapter = adapter;

        mRecyclerView = recyclerView;
        // Presenters call back into addLayoutable and acquireView during this walk, so the pool,
        // actions and adapter are set first. The caller's Rect is changed, and its top ends below
        // the laid-out content.
        layoutModules(
                recyclerView.getContext(),
                relations,
                layout.getModules(),
                r
        );
    }

    public PortLayoutResult(
            RecyclerView recyclerView,
            ItemActions actions,
            List<RelationModel> relations,
            LayoutModel layout,
            Rect r,

            RecyclerView.RecycledViewPool views,
            RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,

            Fragment fragment
    ) {
        mRecycledViewPool = views;
        mActions = actions;

        mSlot[0] = 0;

        mAdapter = adapter;

        mRecyclerView = recyclerView;
        // Set before layout so SetFragment presenters receive it. The other constructor leaves it
        // null.
        mParentFragment = fragment;
        layoutModules(
                recyclerView.getContext(),
                relations,
                layout.getModules(),
                r
        );
    }

    protected void layoutModules(
            Context context,
            List<RelationModel> relations,
            List<LayoutModule> modules,
            Rect r
    ){
        // A null module list ends this level of recursion.
        if(modules == null){
            return;
        }

        final AnalyticsLayoutInformationHolder layoutInfo = new AnalyticsLayoutInformationHolder();

        Log.d("LayoutResult", "LayoutModules.start");
        for(LayoutModule module : modules) {

            List<RelationModel> modRelations = FinderUtils.findIn(relations, module.getFilter());
            // A presenter runs only if its filter matches some relations, or if it needs no data.
            if((modRelations != null && modRelations.size() > 0) ||
                    module.getPresenter() instanceof NoDataRequiredPresenter
                    ){
                final Presenter presenter = module.getPresenter();

                if(presenter instanceof SetFragment){
                    ((SetFragment) presenter).setFragment(mParentFragment);
                }

                int top = r.top;
                // present returns the height it used. A top of 0 and a return of 400 start the
                // next module at 400.
                r.top = top +
                        presenter.present(
                                context,
                                this,
                                r,
                                modRelations,
                                module,
                                mActions,
                                layoutInfo
                        );

                // Counts only modules that actually presented.
                layoutInfo.incrementModuleOnPage();
            }

            // Child modules are laid out after their parent, even one that was skipped. They share
            // r, so they continue below whatever was placed last.
            layoutModules(context, relations, module.getModules(), r);

            mSlot[0]++;
        }
        Log.d("LayoutResult", "LayoutModules.finish");
    }

    @Override
    public void addLayoutable(Layoutable layoutable) {
        mLayoutables.add(layoutable);
        // Ad-capable layoutables get the callback so a failed request can take them out of the
        // page.
        if(layoutable instanceof AdCallbackLayoutable){
            ((AdCallbackLayoutable) layoutable).setAdCallback(mAdCallback);
        }
        expandSizeToIncludeRect(layoutable.getViewRect());
    }

    private void expandSizeToIncludeRect(Rect r) {
        // Bounds only grow here. Rects ending at bottoms 300 and then 500 leave a height of 500.
        if (r.right > mWidth) {
            mWidth = r.right;
        }
        if (r.bottom > mHeight) {
            mHeight = r.bottom;
        }
    }

    @Override
    public void addLayoutables(List<Layoutable> layoutables) {
        for (Layoutable layoutable : layoutables) {
            addLayoutable(layoutable);
        }
    }

    public List<Layoutable> getLayoutables() {
        return mLayoutables;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public RecyclerView.ViewHolder acquireView(int layoutResId) {
        // The layout resource id doubles as the pool's view type. The adapter creates a holder
        // only when none is pooled for it.
        RecyclerView.ViewHolder vh = mRecycledViewPool.getRecycledView(layoutResId);
        if(vh == null){
            vh = mAdapter.createViewHolder(mRecyclerView, layoutResId);
        }

        // Pooled views may have come from another result, so the callback is attached again to
        // route failures here.
        if(vh.itemView instanceof AdCallbackLayoutable){
            ((AdCallbackLayoutable)vh.itemView).setAdCallback(mAdCallback);
        }

        return vh;
    }

    public void releaseView(RecyclerView.ViewHolder view) {
        mRecycledViewPool.putRecycledView(view);
    }

    @Override
    public void measureViewWithFixedWidth(View view, Object data, int width) {

        // Data is bound before measuring, so the measured height reflects the content.
        if(view instanceof SetViewData){
            ((SetViewData)view).setViewData(data);
        }

        // The width is exact and the height unspecified, so the view settles its own height for
        // that width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        try {
            view.measure(widthSpec, heightSpec);
        }catch (IndexOutOfBoundsException e){
            // Measuring failures are ignored
        }
    }

    @Override
    public RecyclerView.RecycledViewPool getViewPool() {
        return mRecycledViewPool;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
