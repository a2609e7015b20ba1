package bbc.mobile.news.v3.util;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;

import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

/**
 * Builds back stacks that start from TopLevelActivity.
 */
public class TaskStackFactory {

	/*==========================
	 * Public
	 *==========================*/

	/**
	 * When a other Activity needs to be launched from within the current application
	 * and return directly to the TopLevelActivity.
	 */
	public static TaskStackBuilder buildTaskStack(@NonNull final Context context, @NonNull final ItemContent content, @NonNull DefaultContentProvider mDefaultContentProvider) {

		TaskStackBuilder taskStackBuilder = TaskStackBuilder.a(context);

		// check if we are linking to a top level content
		for (PolicyModel.DefaultContent.Content topLevelContent : mDefaultContentProvider.getDefaultContent()) {
			// equals is called on the default content's id, so that id must be non-null. A null
			// content id simply never matches.
			if (topLevelContent.getId().equals(content.getId())) {
				// If we are launching a Content in the RootContent then launch it to the TopLevelActivity
				return taskStackBuilder.a(TopLevelActivity.createContentIntent(context, content.getId()));
			}
		}

		// Reached only when the content is not one of the default contents.
		final Intent topLevelIntent = TopLevelActivity.createIntent(context);

		taskStackBuilder = taskStackBuilder.a(topLevelIntent);

		// Collections are checked before format, so a collection is never opened as a gallery.
		if (content instanceof ItemCollection) {
			return taskStackBuilder.a(CollectionActivity.createIntent(content.getId(), content.getName(), true));
		} else if (content.getFormat() == ItemContentFormat.PhotoGallery) {
			return taskStackBuilder.a(PictureGalleryGridActivity.createIntent(content, true, null));
		} else {
			return taskStackBuilder.a(ItemActivity.createIntent(content.getId()));
		}
	}

	/**
	 * The browser intent is built with a null third argument.
	 */
	public static TaskStackBuilder buildUrlTaskStack(@NonNull final Context context, final String url) {
		final Intent topLevelIntent = TopLevelActivity.createIntent(context);
		return TaskStackBuilder.a(context).a(topLevelIntent).a(InAppBrowserHelper.createBrowserIntent(context, url, null));
	}
}
