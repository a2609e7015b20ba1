package bbc.mobile.news.v3.item;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemBodySTYModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;
import bbc.mobile.news.v3.modules.item.ItemMediaModule;

import java.util.List;

public class PrimaryMediaPhonePageCreator extends BasePageCreator
{
	private final AdUnitProvider adUnitProvider;

	public PrimaryMediaPhonePageCreator(ItemFragment fragment, MediaClientOwner mediaClientOwner, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider adUnitProvider)
	{
		super(fragment, mediaClientOwner, defaultContent);
		this.adUnitProvider = adUnitProvider;
	}

	@Override
	protected Context getContext()
	{
		// A new inverse-themed wrapper on each call, so views inflated through it take the inverse
		// item style.
		return new ContextThemeWrapper(super.getContext(), R.style.AppTheme_Inverse_Item);
	}

	@NonNull
	@Override
	public ListView getListView()
	{
		setupListView();
		if (adapter == null)
		{
			// The cast requires the item to be an ItemStory; any other type throws
			// ClassCastException here.
			bodyModule = new ItemBodySTYModule(fragment.getActionCollection(),
					item.getId(),
					(ItemStory) item,
					listView, mediaClientOwner);

			MergedAdapter.Builder builder = new MergedAdapter.Builder();
			ItemMedia media = item.getFirstPrimaryMedia();
			headerModule = new ItemHeaderModule(fragment.getActionCollection(), item);
			headerModule.setHideMetadata(true);
			// The header reaches the page only through the body module, since no header adapter is
			// added to the builder.
			bodyModule.setHeaderModule(headerModule);

			// Read from the current configuration, so rotating and rebuilding switches the header
			// layout.
			if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				headerModule.setLayoutResId(R.layout.item_timestamp);
			}

			ItemMediaModule mediaModule = new ItemMediaModule(fragment.getActionCollection(), media, item, mediaClientOwner, adUnitProvider).setLayoutResId(R.layout.item_video_map);

			builder.add(mediaModule.getAdapter());
			builder.add(bodyModule.getAdapter());

			// Each optional section is added only when its helper returns non-null, in the fixed
			// order of related video, read more, then topics.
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
		// The cached adapter is attached again on later calls without being rebuilt.
		listView.setAdapter(adapter);
		return listView;
	}
}
