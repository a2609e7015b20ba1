/*
 * Builds and holds a precomputed page layout: a list of Layoutables, each with a view rect, and
 * the width and height enclosing them all. The constructor walks the layout model's modules
 * depth-first, filters the relations for each module and lets its Presenter place layoutables
 * through addLayoutable, moving the bounding rect's top down by the height each presenter returns.
 * Presenters borrow views for measuring through acquireView and releaseView, which use the same
 * pool and adapter the list shows. When a hidden ad loads, its rect is resized, the layoutables
 * from its top down are shifted and the adapter redraws.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.graphics.Rect;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.layout.presenters.BannerAdPresenter;
import bbc.mobile.news.v3.layout.presenters.MpuAdPresenter;
import bbc.mobile.news.v3.layout.presenters.SetFragment;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.filter.FinderUtils;
import bbc.mobile.news.v3.widget.AdContainerViewInterface;

import java.util.ArrayList;
import java.util.List;

public class LayoutResult implements AdCallback {

    private static final String TAG = LayoutResult.class.getSimpleName();

    /**
     * Package-private so LayoutResultAdCallback can swap in a shortened list and reduce mHeight.
     */
    ArrayList<Layoutable> mLayoutables = new ArrayList<>();

    /**
     * Extent of all layoutable rects; grown by addLayoutable and changed again by the ad
     * callbacks.
     */
    int mWidth = 0, mHeight = 0;

    private final RecyclerView.RecycledViewPool mRecycledViewPool;

    private final ItemActions mActions;

    final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> mAdapter;

    private final RecyclerView mRecyclerView;

    private final Fragment mParentFragment;

    private final int[] mSlot = new int[1];

    public LayoutResult(RecyclerView recyclerView, ItemActions actions, List<RelationModel> relations, LayoutModel layoutModel, Rect screenRect, RecyclerView.RecycledViewPool recycledViewPool, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, Fragment parentFragment, boolean adsAllowed) {
        this.mRecycledViewPool = recycledViewPool;
        this.mActions = actions;
        this.mSlot[0] = 0;
        this.mAdapter = adapter;
        this.mRecyclerView = recyclerView;
        this.mParentFragment = parentFragment;

        // All layout happens here, and screenRect is changed in place, so the caller's rect ends
        // with its top below the laid-out content.
        layoutModules(recyclerView.getContext(), relations, layoutModel.getModules(), screenRect, adsAllowed);
    }

    private void layoutModules(Context context, List<RelationModel> relations, List<LayoutModule> modules, Rect screenRect, boolean adsAllowed) {
        // A null module list, at the top level or for a module's children, ends this branch.
        if (modules == null) {
            return;
        }

        AnalyticsLayoutInformationHolder layoutInformationHolder = new AnalyticsLayoutInformationHolder();


        Log.d(TAG, "LayoutModules.start");
        for (LayoutModule module : modules) {
            List<RelationModel> relationModelsForModule = FinderUtils.findIn(relations, module.getFilter());
            // A module is presented when its filter matched at least one relation or its presenter
            // needs no data; otherwise only its sub-modules are visited.
            if ((relationModelsForModule != null && relationModelsForModule.size() > 0) || module.getPresenter() instanceof NoDataRequiredPresenter) {
                Presenter presenter = module.getPresenter();
                if (presenter instanceof SetFragment) {
                    ((SetFragment) presenter).setFragment(mParentFragment);
                }
                // Disallowed ads and hidden modules are skipped together with their sub-modules
                if ((!adsAllowed && (presenter instanceof BannerAdPresenter || presenter instanceof MpuAdPresenter))
                    || (module.getConfig() != null && module.getConfig().get("hidden") != null && module.getConfig().get("hidden").equals("true"))) {
                    continue;
                }
                // present returns the height it used, so the next module starts below it: with top
                // 0 and a return of 300, the following module is given top 300.
                screenRect.top += presenter.present(context, this, screenRect, relationModelsForModule, module, mActions, layoutInformationHolder);
                // Only modules that were actually presented are counted for analytics.
                layoutInformationHolder.incrementModuleOnPage();
            }

            // Sub-modules use the same relations and the rect already moved below their parent.
            layoutModules(context, relations, module.getModules(), screenRect, adsAllowed);
            mSlot[0] = mSlot[0] + 1;
        }
        Log.d(TAG, "LayoutModules.finish");
    }

	
	public void addLayoutable(Layoutable layoutable) {
		mLayoutables.add(layoutable);
		// Width and height only grow here: a rect with right 400 and bottom 900 raises a 0 by 0
		// result to 400 by 900.
		expandSizeToIncludeRect(layoutable.getViewRect());
	}
	
	private void expandSizeToIncludeRect(Rect r) {
		if (r.right > mWidth) {
			mWidth = r.right;
		}
		if (r.bottom > mHeight) {
			mHeight = r.bottom;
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
		// Reuses a pooled holder of that view type when one exists, else asks the adapter to
		// create one with the RecyclerView as parent.
		RecyclerView.ViewHolder view = mRecycledViewPool.getRecycledView(layoutResId);
		if (view == null) {
			view = mAdapter.createViewHolder(mRecyclerView, layoutResId);
		}
		return view;
	}
	
	public void releaseView(RecyclerView.ViewHolder view) {
		// Holders go back to the pool shared with the RecyclerView so they can be reused there or
		// by later measurements.
		mRecycledViewPool.putRecycledView(view);
	}

    public void measureViewWithFixedWidth(View v, Object data, int width) {
        if (v instanceof SetViewData) {
            ((SetViewData) v).setViewData(data);
        }

        // An IndexOutOfBoundsException thrown while measuring is caught and ignored, so the caller
        // gets no sign of the failure.
        try {
            v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        } catch (IndexOutOfBoundsException e) {
        }
    }

	public RecyclerView.RecycledViewPool getViewPool() {
	    return mRecycledViewPool;
    }

	public RecyclerView getRecyclerView() {
	    return mRecyclerView;
    }

    public Fragment getParentFragment() {
        return mParentFragment;
    }

    @Override
    public void onAdRequestFailed(Layoutable failedAdLayoutable) {

    }

    @Override
    public void onAdRequestSucceeded(View adContainerView, Layoutable successfulAdLayoutable) {
        if (successfulAdLayoutable instanceof AdLayoutable) {
            AdLayoutable adLayoutable = (AdLayoutable) successfulAdLayoutable;
            // Only a hidden ad changes the layout; a visible one just triggers the redraw below.
            if (adLayoutable.isHidden()) {
                // The hidden ad has loaded: size it and push everything below it down
                ((AdContainerViewInterface) adContainerView).setAdditionalPadding(0);

                // The rect keeps its top-left corner; only its size becomes what the container
                // measures at the rect's width.
                Rect r = adLayoutable.getViewRect();
                int layoutableLeft = r.left;
                int layoutableTop = r.top;
                measureViewWithFixedWidth(adContainerView, adLayoutable.getData(), r.width());

                ((AdLayoutable)successfulAdLayoutable).getViewRect().set(layoutableLeft, layoutableTop, layoutableLeft + adContainerView.getMeasuredWidth(), layoutableTop + adContainerView.getMeasuredHeight());
                // The shift is the ad's new height plus one standard margin: a 250 px ad with a 16
                // px margin moves the content from its top down by 266 px.
                int additionalHeight = (int) ((AdLayoutable)successfulAdLayoutable).getViewRect().height() + BBCNewsApp.get().getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

                for (Layoutable l : mLayoutables) {
                    // Layoutables starting above the ad stay put; those at or below its top,
                    // except the ad itself, move down.
                    if (l.getViewRect().top < layoutableTop) continue;
                    if (l != successfulAdLayoutable) {
                        l.getViewRect().offset(0, additionalHeight);
                    }
                }
                // The total height grows by the same amount so the extent still covers the shifted
                // content.
                mHeight += additionalHeight;
            }

            mAdapter.notifyDataSetChanged();
        }
    }
}
