/*
 * Tablet variant for a story with primary media, using the fragment_map layout. When the item
 * format is a media format, the media view is drawn outside the list into primary_media_container,
 * and the list holds the body, optional related video, read-more and topic sections, and an
 * inverse footer. The header hides metadata and goes through the body module. Inside a
 * TopLevelPagerFragment the list content loses its padding.
 */
package bbc.mobile.news.v3.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemBodySTYModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;
import bbc.mobile.news.v3.modules.item.ItemMediaModule;

import java.util.List;

public class PrimaryMediaTabletPageCreator extends BasePageCreator
{
	private final AdUnitProvider adUnitProvider;

	public PrimaryMediaTabletPageCreator(ItemFragment fragment, MediaClientOwner mediaClientOwner, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider adUnitProvider)
	{
		super(fragment, mediaClientOwner, defaultContent);
		this.adUnitProvider = adUnitProvider;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_map;
	}

	@Override
	protected Context getContext()
	{
		return new ContextThemeWrapper(super.getContext(), R.style.AppTheme_Inverse);
	}

	@NonNull
	@Override
	public ListView getListView()
	{
		setupListView();
		// Runs on every call, before the adapter check, so the padding stays cleared on reuse.
		if (fragment.getParentFragment() instanceof TopLevelPagerFragment)
		{
			fragment.getView().findViewById(R.id.list_content).setPadding(0, 0, 0, 0);
		}

		if (adapter == null)
		{
			// The cast requires an ItemStory item.
			bodyModule = new ItemBodySTYModule(fragment.getActionCollection(),
					item.getId(),
					(ItemStory) item,
					listView, mediaClientOwner);
			MergedAdapter.Builder builder = new MergedAdapter.Builder();
			headerModule = new ItemHeaderModule(fragment.getActionCollection(), item);
			headerModule.setHideMetadata(true);
			bodyModule.setHeaderModule(headerModule);

			// The media view is placed only while the adapter is being built, so on reuse the
			// earlier view stays in the container.
			if (InternalTypes.isMediaFormat(item.getFormat()))
			{
				ItemMedia media = item.getFirstPrimaryMedia();
				BBCBaseAdapter baseAdapter = new ItemMediaModule(fragment.getActionCollection(), media, item, mediaClientOwner, adUnitProvider).getAdapter();
				// Looked up inside list_container, so it belongs to the layout that setupListView
				// inflated.
				ViewGroup container = (ViewGroup) fragment.getView().findViewById(R.id.list_container).findViewById(R.id.primary_media_container);
				container.removeAllViews();
				// Any old media view is removed first, and position 0 is built with no view to
				// recycle.
				container.addView(baseAdapter.getView(0, null, container));
			}

			builder.add(bodyModule.getAdapter());
			// Sections left out by the helpers are simply not added; the footer is always last.
			BBCBaseAdapter optionalAdapter = relatedAvAdapter(item);
			if (optionalAdapter != null)
			{
				builder.add(optionalAdapter);
			}
			optionalAdapter = readMoreAdapter(item);
			if (optionalAdapter != null)
			{
				builder.add(optionalAdapter);
			}

			BBCBaseAdapter relatedTopics = relatedTopicsAdapter();
			if (relatedTopics != null)
			{
				builder.add(relatedTopics);
			}

			builder.add(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.INVERSE, item, getDefaultContent()).getAdapter());
			adapter = builder.build();
		}
		listView.setAdapter(adapter);
		return listView;
	}
}
