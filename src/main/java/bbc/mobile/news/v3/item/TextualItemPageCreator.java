package bbc.mobile.news.v3.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemBodySTYModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;
import bbc.mobile.news.v3.modules.item.ItemMediaModule;
import bbc.mobile.news.v3.modules.item.RelatedTopicModule;

import java.util.List;

public class TextualItemPageCreator extends BasePageCreator
{
	private final AdUnitProvider adUnitProvider;

	public TextualItemPageCreator(ItemFragment itemFragment, MediaClientOwner mediaClientOwner, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider adUnitProvider)
	{
		super(itemFragment, mediaClientOwner, defaultContent);
		this.adUnitProvider = adUnitProvider;
	}

	@Override
	protected Context getContext()
	{
		// Plain item theme, unlike the inverse themes of the media creators.
		return new ContextThemeWrapper(super.getContext(), R.style.AppTheme_Item);
	}

	@NonNull
	@Override
	public ListView getListView()
	{
		setupListView();
		if (adapter == null)
		{
			// The cast requires the item to be an ItemStory.
			bodyModule = new ItemBodySTYModule(fragment.getActionCollection(), item.getId(), (ItemStory) item, listView, mediaClientOwner);
			MergedAdapter.Builder builder = new MergedAdapter.Builder();
			headerModule = new ItemHeaderModule(fragment.getActionCollection(), item);
			bodyModule.setHeaderModule(headerModule);
			// Only media formats get a media row ahead of the body.
			if (InternalTypes.isMediaFormat(item.getFormat()))
			{
				ItemMedia media = item.getFirstPrimaryMedia();
				BBCBaseAdapter baseAdapter = new ItemMediaModule(fragment.getActionCollection(), media, item, mediaClientOwner, adUnitProvider).getAdapter();
				builder.add(baseAdapter);
			}
			builder.add(bodyModule.getAdapter());

			// Null when the related stories adapter has one row or fewer.
			BBCBaseAdapter optionalAdapter = relatedStoriesAdapter(item);
			if (optionalAdapter != null)
			{
				builder.add(optionalAdapter);
			}

			// A null or empty topics list adds no section.
			if (relatedTopics != null && relatedTopics.size() > 0)
			{
				builder.add(new RelatedTopicModule(fragment.getActionCollection(), getContext().getString(R.string.label_related_topics),
						relatedTopics).getAdapter());
			}

			builder.add(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.NO_BACKGROUND, item, getDefaultContent()).getAdapter());
			adapter = builder.build();
		}
		// Attached on every call, whether the adapter was just built or cached.
		listView.setAdapter(adapter);

		return listView;
	}
}
