package bbc.mobile.news.view;

import android.graphics.Bitmap;

import bbc.mobile.news.feed.ImageHandler;

import java.net.URL;

/**
 * Views that an ImageHandler loads bitmaps into. getUrl lets a load be matched against the view's
 * current URL.
 */
public interface ImageViewCallback {
	
	/**
	 * Used by the ImageHandler to access the tag on the view.
	 * @return The URL to use as the tag.
	 */
	public URL getUrl();

	public void setImageURLxx(URL url, ImageHandler imageHandler);

	public void showPlaceholder(boolean threadSafe);
	
	public boolean updateImage(URL url, Bitmap bitmap, boolean threadSafe);
	
	/**
	 * Use to identify if the view is currently showing the placeholder or not.
	 * @return <code>true</code> when showing the placeholder.
	 * @see #showPlaceholder(boolean)
	 */
	boolean isShowingPlaceholder();

}
