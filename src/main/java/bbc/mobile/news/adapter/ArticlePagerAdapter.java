/*
 * A PagerAdapter for the article pages of a Category. instantiateItem inflates either an
 * AVArticleView, wired to the AudioControl and registered with the AudioCallback, or a web-view
 * page that loads the article's HTML. getItemPosition returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager destroy and rebuild its pages, and destroyItem unregisters
 * AV views before removing them. The image handler, audio objects and orientation are read when a
 * page is created, so they should be set beforehand. saveHtmlContentToDisk writes one article's
 * HTML to external storage and asks the media scanner to index it.
 */
package bbc.mobile.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.R;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.LinkGenerator;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Orientation;
import bbc.mobile.news.service.AudioCallback;
import bbc.mobile.news.service.AudioControl;
import bbc.mobile.news.view.AVArticleView;
import bbc.mobile.news.view.ArticleWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ArticlePagerAdapter extends PagerAdapter {

    private static final String TAG = ArticlePagerAdapter.class.getSimpleName();

    private static final boolean CACHED_ENABLED = false;

    private Category mCategory;

    private View[] mArticleView;

    private Object mCacheLock = new Object();

    private ImageHandler mImageHandler;

    private AudioControl mAudioControl;

    private AudioCallback mAudioCallback;

    private Orientation mOrientation;

    public void setAudioControl(AudioControl audioControl, AudioCallback audioCallback) {

        mAudioControl = audioControl;
        mAudioCallback = audioCallback;
    }

    public ArticlePagerAdapter() {
        // Five slots indexed by page position; instantiateCategory reads them only when
        // CACHED_ENABLED is true.
        mArticleView = new View[5];
    }

    public void setImageHandler(ImageHandler mImageHandler) {
        this.mImageHandler = mImageHandler;
    }

    public void setItems(Category categorys) {
        BBCLog.i(TAG, "setItems(" + categorys + ")");
        // A null category, or one without articles, is ignored and the previous category stays
        // shown.
        if ((categorys != null) && categorys.hasArticles()) {
            mCategory = categorys;
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        BBCLog.w(TAG, "notifyDataSetChanged()");
        super.notifyDataSetChanged();
    }

    public Article getItem(int index) {
        Article page = null;

        if (mCategory != null) {
            // An out-of-range index gives null rather than an exception.
            if ((index >= 0) && (index < mCategory.getArticleCount())) {
                page = mCategory.getArticle(index);
            }
        }

        if (page != null) {
            BBCLog.i(TAG, "getItem(" + index + ") returning " + page.getTitle());
        } else {
            BBCLog.i(TAG, "getItem(" + index + ") returning " + page);
        }
        return page;
    }

    public int getCount() {
        return (mCategory != null) ? mCategory.getArticleCount() : 0;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // retrieve the appropriate article view
        boolean isAVCategory = getItem(position).isAVArticle();

        LayoutInflater l = LayoutInflater.from(container.getContext());

        Object view = isAVCategory ? instantiateAVCategory(l, container, position)
                : instantiateCategory(l, container, position);

        return view;
    }

    public int getItemPosition(Object item) {
        // POSITION_NONE tells ViewPager that every existing page is stale, so after a data change
        // all live pages are recreated from the current category.
        return PagerAdapter.POSITION_NONE;
    }

    public boolean isViewFromObject(View view, Object object) {
        // Each instantiate method returns the page view itself as its key, so identity comparison
        // is enough.
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {

        // Mirrors the registerCallback in instantiateAVCategory so a destroyed AV page stops
        // receiving audio callbacks.
        if (object instanceof AVArticleView) {
            AVArticleView view = (AVArticleView) object;
            if (mAudioCallback != null) {
                mAudioCallback.unregisterCallback(view);
            }
        }

        container.removeView((View) object);
    }

    public Object instantiateAVCategory(LayoutInflater l, ViewGroup container, int position) {
        // Inflated without attaching, then added to the container once, explicitly.
        AVArticleView articleView = (AVArticleView) l.inflate(R.layout.av_article_view_layout,
                container, false);

        container.addView(articleView);

        Article article = getItem(position);

        if (article != null && container != null) {

            if (mImageHandler != null) {
                articleView.setImageHandler(mImageHandler);
            }

            articleView.setArticle(article);

            // Set unconditionally, so a page created before setAudioControl gets a null control.
            articleView.setAudioControl(mAudioControl);

            if (mAudioCallback != null) {
                mAudioCallback.registerCallback(articleView);
            }

        }

        return articleView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public Object instantiateCategory(LayoutInflater l, ViewGroup container, int position) {
        View articleView = null;

        // check if cached
        if (CACHED_ENABLED && mArticleView[position] != null) {

            articleView = mArticleView[position];

        } else {

            articleView = l.inflate(R.layout.article_webview_layout, container, false);

            BBCLog.i("SPECIAL", "Creating new articleView @ " + position);

        }

        Article article = getItem(position);

        if (article != null) {

            ArticleWebView wv = (ArticleWebView) articleView.findViewById(R.id.articleWebView);

            // The stats counter name is built by LinkGenerator from the article and the "story"
            // label.
            wv.setVideoStatsCounterName(LinkGenerator.getArticleCounterString(article, "story"));

            // Orientation is applied only at creation. A later setOrientation reaches existing
            // pages only when they are rebuilt, for example after notifyDataSetChanged.
            wv.setOrientation(mOrientation);

            // The page position is passed along with the HTML and the article.
            wv.loadContent(article.getContentHTML(), article, position);
            BBCLog.d(TAG, "Loaded Content: " + article.getId() + " [" + article.getTitle() + "]");
        }

        container.addView(articleView);

        return articleView;
    }

    public void setOrientation(Orientation orientation) {
        mOrientation = orientation;
        BBCLog.i("js_alert", "SET ORIENTATION: " + orientation);

    }

    public void clearCached() {
        int i = mArticleView.length;
        // Walks the slots from the last index down to 0.
        while (--i >= 0) {

            if (mArticleView[i] != null) {

                mArticleView[i] = null;
            }
        }

        BBCLog.i("SPECIAL", "Cleared CACHE");
    }

    public void saveHtmlContentToDisk(Context context, Article article) {

        FileOutputStream fos = null;
        OutputStreamWriter osr = null;

        // Files go into a "newshtml" folder under external storage, named by article id, so saving
        // the same article again overwrites its file.
        File root = Environment.getExternalStorageDirectory();

        root = new File(root, "newshtml");
        root.mkdirs();

        try {
            fos = new FileOutputStream(new File(root, article.getId() + ".html"));

            // The HTML is encoded as UTF-8.
            osr = new OutputStreamWriter(fos, "UTF-8");

            osr.write(article.getContentHTML());

            osr.flush();
            fos.flush();

        }

        catch (IOException e1) {

        }

        finally {
            // The writer and stream are closed separately, each in its own try, so one failed
            // close does not prevent the other.
            if (null != osr) {
                try {
                    osr.close();

                }

                catch (IOException e) {

                }
            }

            if (null != fos) {
                try {
                    fos.close();
                }

                catch (IOException e) {

                }

            }

        }

        // Sends a media-scanner scan request for the same path so the file can be indexed by the
        // media provider.
        context.sendBroadcast(new Intent(
                android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(root,
                        article.getId() + ".html"))));
    }

}
