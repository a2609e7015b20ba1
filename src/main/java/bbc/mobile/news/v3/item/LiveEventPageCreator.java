package bbc.mobile.news.v3.item;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemMediaModule;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule;
import bbc.mobile.news.v3.modules.item.lep.ItemKeyPointsModule;
import bbc.mobile.news.v3.modules.item.lep.ItemLiveEventHeaderModule;
import bbc.mobile.news.v3.modules.item.lep.ItemLiveEventReportersModule;

import java.util.List;

public class LiveEventPageCreator extends BasePageCreator
{
	private final AdUnitProvider adUnitProvider;
	/**
	 * Kept so release can relayout the commentary.
	 */
	private ItemCommentaryModule commentaryModule;

	public LiveEventPageCreator(ItemFragment fragment, MediaClientOwner mediaClientOwner, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider adUnitProvider)
	{
		super(fragment, mediaClientOwner, defaultContent);
		this.adUnitProvider = adUnitProvider;
	}

	@NonNull
	@Override
	public ListView getListView()
	{
		// Must run first: it inflates the layout and sets listView, which the commentary module
		// receives below.
		setupListView();
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if (isSplitPaneLayout())
		{
			ViewGroup sidebarView = (ViewGroup) fragment.getView().findViewById(R.id.lep_sidebar);
			// The sidebar is cleared on every call, so the video view is rebuilt each time even
			// when the cached adapter is reused.
			sidebarView.removeAllViews();

			// The sidebar containers use their own inverse theme, separate from the list's
			// context.
			Context sidebarContext = new ContextThemeWrapper(getContext(), R.style.AppTheme_Inverse_LepWithSidebar);
			ViewGroup videoContainer = new FrameLayout(sidebarContext);
			ViewGroup headerContainer = new FrameLayout(sidebarContext);
			sidebarView.addView(videoContainer, -1);
			sidebarView.addView(headerContainer, -1);

			// In split-pane mode the list carries no video; it starts at the header.
			if (adapter == null)
			{
				MergedAdapter.Builder builder = new MergedAdapter.Builder();
				headerModule = new ItemLiveEventHeaderModule(fragment.getActionCollection(), (ItemLiveEvent)item);
				builder.add(headerModule.getAdapter());

				builder.add(new ItemKeyPointsModule(fragment.getActionCollection(),
						fragment.getString(R.string.key_points),
						(ItemLiveEvent)item)
						.getAdapter());
				builder.add(new ItemLiveEventReportersModule(fragment.getActionCollection(),
						"",
						(ItemLiveEvent)item).getAdapter());
				commentaryModule = new ItemCommentaryModule(fragment.getActionCollection(),
						fragment.getString(R.string.commentary_title),
						fragment,
						(ItemLiveEvent) item, listView, mediaClientOwner);

				builder.add(commentaryModule.getAdapter());
				builder.add(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.NO_BACKGROUND, item, getDefaultContent()).getAdapter());
				adapter = builder.build();
			}

			if (item.getFirstPrimaryLiveEventVideo() != null)
			{
				ItemVideo videoModel = item.getFirstPrimaryLiveEventVideo();

				BBCBaseAdapter adapter = new ItemMediaModule(fragment.getActionCollection(),
						videoModel,
						item,
						mediaClientOwner,
						adUnitProvider)
						.setTheme(R.style.AppTheme_Inverse)
						.getAdapter();
				// Position 0 is built with no view to recycle, and the row goes straight into the
				// sidebar rather than into the list.
				View inflatedView = adapter.getView(0, null, videoContainer);
				videoContainer.addView(inflatedView);
			}
		}
		else
		{
			if (adapter == null)
			{
				MergedAdapter.Builder builder = new MergedAdapter.Builder();
				headerModule = new ItemLiveEventHeaderModule(fragment.getActionCollection(), (ItemLiveEvent)item);

				// In single-pane mode the video row comes before the header, using the compact
				// item_video_lep layout.
				if (item.getFirstPrimaryLiveEventVideo() != null)
				{
					ItemVideo videoModel = item.getFirstPrimaryLiveEventVideo();

					BBCBaseAdapter adapter = new ItemMediaModule(fragment.getActionCollection(),
							videoModel,
							item,
							mediaClientOwner,
							adUnitProvider)
							.setLayoutResId(R.layout.item_video_lep)
							.setTheme(R.style.AppTheme_Inverse)
							.getAdapter();
					builder.add(adapter);
				}
				else
				{
					((ItemLiveEventHeaderModule) headerModule).setEnabled(true);
				}

				builder.add(headerModule.getAdapter());

				builder.add(new ItemKeyPointsModule(fragment.getActionCollection(),
						fragment.getString(R.string.key_points),
						(ItemLiveEvent)item)
						.getAdapter());
				builder.add(new ItemLiveEventReportersModule(fragment.getActionCollection(),
						"",
						(ItemLiveEvent)item).getAdapter());
				commentaryModule = new ItemCommentaryModule(fragment.getActionCollection(),
						fragment.getString(R.string.commentary_title),
						fragment,
						(ItemLiveEvent) item, listView, mediaClientOwner);
				builder.add(commentaryModule.getAdapter());
				builder.add(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.NO_BACKGROUND, item, getDefaultContent()).getAdapter());
				adapter = builder.build();
			}
		}
		// Runs on every call, for both a freshly built and a cached adapter.
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	public void release()
	{
		// Overrides the base release without calling it, so only the commentary and header are
		// touched here.
		if (commentaryModule != null)
		{
			commentaryModule.relayout();
		}
		if (headerModule != null)
		{
			headerModule.resetTextScale();
		}
	}

	@Override
	protected int getLayoutId()
	{
		// Depends on the item, so setItem must run before setupListView inflates this layout.
		return isSplitPaneLayout() ? R.layout.fragment_item_lep_splitpane : R.layout.fragment_item_lep;
	}

	@Override
	protected Context getContext()
	{
		// A new themed wrapper is made on each call when in split-pane mode.
		return isSplitPaneLayout() ? new ContextThemeWrapper(super.getContext(), R.style.AppTheme_LepWithSidebar) : super.getContext();
	}

	private boolean isSplitPaneLayout()
	{
		// All three must hold; for example, a tablet in portrait gives false and the single-list
		// layout.
		return fragment.getActivity().getResources().getBoolean(R.bool.is_tablet)
				&& item.getFirstPrimaryLiveEventVideo() != null
				&& fragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
