/*
 * A GalleryView for ordinary articles that adds only its own log tag and the constructor used when
 * inflating from XML.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.util.AttributeSet;

public class ArticleGalleryView extends GalleryView {

	public final static String TAG = ArticleGalleryView.class.getSimpleName();

	public ArticleGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
