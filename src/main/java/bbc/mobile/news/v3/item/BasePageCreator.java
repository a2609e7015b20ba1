/*
 * Base for builders that lay out an item page as a ListView fed by one MergedAdapter of section
 * adapters. It holds the fragment, the media owner and the current item, and it caches the list
 * view and the built adapter. setItem clears the adapter, so a subclass's getListView rebuilds the
 * sections for the new item. setupListView inflates the layout once and on later calls re-attaches
 * the same content view. The section helpers return null when a section should be left out,
 * including when the item is the default content entry named like the live label.
 */
package bbc.mobile.news.v3.item;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.app.PolicyModel.DefaultContent.Content;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;
import bbc.mobile.news.v3.modules.item.ItemReadMoreModule;
import bbc.mobile.news.v3.modules.item.ItemRelatedStoriesModule;
import bbc.mobile.news.v3.modules.item.RelatedAvModule;
import bbc.mobile.news.v3.modules.item.RelatedTopicModule;
import bbc.mobile.news.v3.view.ParallaxListView;

import java.util.List;

public abstract class BasePageCreator implements ItemPageCreator
{
	protected ItemFragment fragment;
	protected MediaClientOwner mediaClientOwner;
	protected ItemContent item;
	protected ItemBodyModule bodyModule;
	/**
	 * Null means the sections must be rebuilt on the next getListView; setItem resets it for each
	 * new item.
	 */
	protected MergedAdapter adapter;
	protected ListView listView;
	protected ItemHeaderModule headerModule;
	/**
	 * Root of the inflated list content, kept so later setupListView calls can move it into the
	 * fragment's current container.
	 */
	private View contentView;
	/**
	 * Scanned by the section helpers for an entry whose lowercased name equals the label_live
	 * string.
	 */
	private final List<PolicyModel.DefaultContent.Content> defaultContent;
	protected List<ItemCollection> relatedTopics;

	public BasePageCreator(ItemFragment fragment, MediaClientOwner mediaClientOwner, List<PolicyModel.DefaultContent.Content> defaultContent)
	{
		this.fragment = fragment;
		this.mediaClientOwner = mediaClientOwner;
		this.defaultContent = defaultContent;
	}

	@Override
	public void setItem(ItemContent item)
	{
		this.item = item;
		// Cached here because relatedTopicsAdapter reads the field rather than taking the item as
		// a parameter.
		this.relatedTopics = item.getRelatedTopics();
		this.adapter = null;
	}

	@Override
	public void setVisible(boolean isVisible)
	{
		if (bodyModule != null)
		{
			bodyModule.setVisible(isVisible);
		}
	}

	protected BBCBaseAdapter relatedStoriesAdapter(ItemContent item)
	{
		BBCBaseAdapter adapter = new ItemRelatedStoriesModule(fragment.getActionCollection(),
				fragment.getResources().getString(R.string.related_stories_title),
				item.getRelatedStories()).getAdapter();
		// A count of 0 or 1 gives null, so the section is skipped; a count of 2 or more keeps it.
		return (adapter.getCount() > 1) ? adapter : null;
	}

	protected BBCBaseAdapter readMoreAdapter(ItemContent item)
	{
		BBCBaseAdapter adapter;

		Content content = null;

		// The loop does not stop early, so the last matching entry wins; only the name is
		// lowercased, so the label_live string must already be lowercase to match.
		for (Content current : defaultContent)
		{
			if (getContext().getString(R.string.label_live).equals(current.getName().toLowerCase()))
			{
				content = current;
			}
		}

		// When the item is the live default content, no read-more section is built.
		if (content != null && content.getId().equals(item.getId()))
		{
			adapter = null;
		}
		else
		{
			adapter = new ItemReadMoreModule(fragment.getActionCollection(),
					fragment.getResources().getString(R.string.read_more_title),
					item.getReadMores()).getAdapter();

			// Same threshold as related stories: a count of 1 or less drops the section.
			if (adapter.getCount() <= 1)
			{
				adapter = null;
			}
		}

		return adapter;


	}

	protected BBCBaseAdapter relatedAvAdapter(ItemContent item)
	{
		BBCBaseAdapter adapter;

		Content content = null;

		for (Content current : defaultContent)
		{
			if (getContext().getString(R.string.label_live).equals(current.getName().toLowerCase()))
			{
				content = current;
			}
		}

		if (content != null && content.getId().equals(item.getId()))
		{
			adapter = null;
		} else
		{
			ItemContent[] relatedItems = item.getRelatedAV();

			// A null or empty related AV array gives no section rather than an empty one.
			if (relatedItems != null && relatedItems.length > 0)
			{
				adapter = new RelatedAvModule(fragment.getActionCollection(),
						fragment.getString(R.string.related_video_title),
						relatedItems).getAdapter();
			} else
			{
				adapter = null;
			}
		}

		return adapter;
	}

	/**
	 * Uses the relatedTopics field, so setItem must have run first.
	 */
	protected BBCBaseAdapter relatedTopicsAdapter()
	{
		BBCBaseAdapter adapter = null;

		Content content = null;

		for (Content current : defaultContent)
		{
			if (getContext().getString(R.string.label_live).equals(current.getName().toLowerCase()))
			{
				content = current;
			}
		}

		// Proceeds when there is no live entry or the item is a different one; for example, live
		// entry id "a" and item id "b" still get topics.
		if (content == null || !content.getId().equals(item.getId()))
		{
			if (relatedTopics != null && relatedTopics.size() > 0)
			{
				adapter = new RelatedTopicModule(fragment.getActionCollection(),
						getContext().getString(R.string.label_related_topics),
						relatedTopics).getAdapter();
			}
		}

		return adapter;
	}

	/**
	 * Layout inflated by setupListView; subclasses override it to pick their own layout.
	 */
	protected int getLayoutId()
	{
		return R.layout.fragment_parallax;
	}

	/**
	 * Does nothing while the fragment has no view. The first call inflates the layout and finds
	 * the list; later calls keep the same ListView and move contentView from its old parent into
	 * the current list_container.
	 */
	protected void setupListView()
	{
		if (fragment.getView() != null)
		{
			if (listView == null)
			{
				ViewGroup container = (ViewGroup) fragment.getView().findViewById(R.id.list_container);

				// Before Lollipop the container temporarily takes the android.R.id.content id
				// while the layout is inflated into it
				int containerId = container.getId();

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
				{
					container.setId(android.R.id.content);
				}

				LayoutInflater.from(getContext()).inflate(getLayoutId(), container);

				// Restoring the original id lets later lookups of R.id.list_container still find
				// this container.
				container.setId(containerId);

				listView = (ListView) container.findViewById(R.id.list_view);
				contentView = container.findViewById(R.id.list_content);
			}
			else
			{
				// A view can have only one parent, so it is detached before being added again.
				if (contentView.getParent() != null)
				{
					((ViewGroup)contentView.getParent()).removeView(contentView);
				}

				ViewGroup container = (ViewGroup) fragment.getView().findViewById(R.id.list_container);
				container.addView(contentView);
			}

			// Only a ParallaxListView is given the fragment as its action bar.
			if (listView instanceof ParallaxListView)
			{
				((ParallaxListView) listView).setActionBar(fragment);
			}
		}
	}

	/**
	 * Subclasses wrap this activity context in their own theme; inflation in setupListView uses
	 * the result.
	 */
	protected Context getContext()
	{
		return fragment.getActivity();
	}

	@Override
	public void release()
	{
		if (bodyModule != null)
		{
			bodyModule.reset();
		}

		if (headerModule != null)
		{
			headerModule.resetTextScale();
		}
	}

	/**
	 * Returns false until setupListView has created the list; i is the vertical direction passed
	 * straight to canScrollVertically.
	 */
	@Override
	public boolean canScroll(int i)
	{
		return ((listView != null) && listView.canScrollVertically(i));
	}

	protected List<Content> getDefaultContent()
	{
		return defaultContent;
	}
}
