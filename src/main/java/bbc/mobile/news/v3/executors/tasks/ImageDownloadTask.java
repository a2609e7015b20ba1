/*
 * Background-network task that warms the image cache for one item's index image at a given width.
 * The transformer turns the image id and width into a URL, and the OkHttp cache file for that URL
 * is checked first. The image manager fetches only when no such file exists, and the callback's
 * result is always null.
 */
package bbc.mobile.news.v3.executors.tasks;

import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.provider.SyncEventService;

import java.io.File;

public class ImageDownloadTask extends PriorityCallbackTask {

	private static final String logTag = ImageDownloadTask.class.getSimpleName();

	private final ImageManager imageManager;
	private final ItemContent item;
	private final ImageIdTransformer imageIdTransformer;
	private final int width;

	public ImageDownloadTask(final TaskResult<Void> callback, final ImageManager imageManager, final ItemContent item, final ImageIdTransformer imageIdTransformer, final int width) {
		super(callback);

		this.item = item;
		this.width = width;
		this.imageIdTransformer = imageIdTransformer;
		this.imageManager = imageManager;
	}

	@Override
	protected Object work() throws Exception {
		return downloadImage();
	}

	protected Void downloadImage() throws Exception {
		// Precondition: the item has an index image, since its id is read without a check.
		final String imageHref = this.imageIdTransformer.transform(this.item.getIndexImage().getId(), this.width);
		File file = SyncEventService.getOkHttpCachedFile(imageHref);
		// An existing cache file is enough to skip the download; only its existence is tested.
		if (!file.exists()) {
			BBCLog.d(logTag, "Fetching " + imageHref);
			imageManager.cache(imageHref);
		} else {
			BBCLog.d(logTag, imageHref + " already cached, so skipping.");
		}
		return null;
	}

	@Override
	public Priority getPriority() {
		return Priority.BG_NETWORK;
	}
}
