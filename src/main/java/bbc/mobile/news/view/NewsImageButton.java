/*
 * Implements ImageViewCallback on an ImageButton in its simplest form: it asks the ImageHandler to
 * fetch the image and shows whatever bitmap is delivered, with no placeholder and no URL tag.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageButton;

import bbc.mobile.news.feed.ImageHandler;

import java.net.URL;

public class NewsImageButton extends ImageButton implements ImageViewCallback {

	public static final String NEWS_BUTTON_IMAGE_HANDLER = "NewsImageButton-ImageHandler";
	
	public NewsImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewsImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsImageButton(Context context) {
		super(context);
	}

	@Override
	public URL getUrl() {
		// Always returns null, so this button never reports a URL tag to the ImageHandler.
		return null;
	}

	@Override
	public void setImageURLxx(URL url, ImageHandler imageHandler) {
		// A null URL is ignored; for any other URL, imageHandler must be non-null.
		if (url != null) {
			imageHandler.getImage(this, url, false);
		}
	}

	@Override
	public void showPlaceholder(boolean threadSafe) {
	}

	@Override
	public boolean updateImage(URL url, Bitmap bitmap, boolean threadSafe) {
		// The bitmap is applied whatever URL it came from, and threadSafe is ignored; the result
		// is always true.
		setImageBitmap(bitmap);
		return true;
	}
	
	@Override
	public boolean isShowingPlaceholder() {
		// Always false, because showPlaceholder does nothing.
		return false;
	}
}
