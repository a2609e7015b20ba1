/*
 * A gallery cell for AV articles that adds a play icon on top of what GalleryView shows. After the
 * base class fills the cell, AV type 2 gets the video icon and every other type, not just audio,
 * gets the audio icon.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import bbc.mobile.news.R;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.model.Article;

public class AVGalleryView extends GalleryView {
	public final static String TAG = AVGalleryView.class.getSimpleName();
	private ImageView mAVIconView;

	public AVGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onFinishInflate() {
		// The base inflation runs first so its own views are bound before the icon view is looked
		// up.
		super.onFinishInflate();
		mAVIconView = (ImageView) findViewById(R.id.avIconView);
	}

	// type 2 is video
	public void setArticle(Article article, ImageHandler handler) {
		super.setArticle(article, handler);
		if (article.getAVType() == 2) {
			mAVIconView.setImageResource(R.drawable.icon_playvideo_selected);
		} else {
			mAVIconView.setImageResource(R.drawable.icon_playaudio_selected);
		}
	}

}
