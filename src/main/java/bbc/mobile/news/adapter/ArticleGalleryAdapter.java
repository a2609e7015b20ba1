/*
 * Supplies GalleryView items for the articles of one Category, for a gallery widget. Count and
 * items come from mCategory and are empty until setCategory is called. getView reuses or inflates
 * a GalleryView, binds the article with the image handler, and marks it selected via the shared
 * SelectionProvider, keyed by the article's category. getViewPosition and getItemPosition map a
 * view back to its article's index, looked up by id.
 */
package bbc.mobile.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bbc.mobile.news.R;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.view.GalleryView;

public class ArticleGalleryAdapter extends BaseAdapter implements AdapterSelectionExtension {

    public static final String TAG = ArticleGalleryAdapter.class.getSimpleName();

    // view type for articles
    public static final int ARTICLE_GALLERY = 1;

    // view type for AV articles
    public static final int AV_GALLERY = 2;

    // total number of view types
    public static final int VIEW_TYPE_COUNT = 1;

    private Category mCategory;

    private ImageHandler mImageHandler;

    /**
     * These two flags are copied into a view only when it is inflated, so changing them later
     * affects only newly inflated items.
     */
    private boolean mAdjustFontColorOnSelection = true;

    private boolean mIsPhone = false;

    public ArticleGalleryAdapter(boolean isPhone) {
        mIsPhone = isPhone;
    }

    public void setImageHandler(ImageHandler mImageHandler) {
        this.mImageHandler = mImageHandler;
    }

    public int getCount() {
        // With no category set, the gallery is empty.
        return (mCategory != null) ? mCategory.getArticleCount() : 0;
    }

    public Object getItem(int position) {
        Article item = null;
        if (mCategory != null) {
            item = mCategory.getArticle(position);
            item = mCategory.getArticle(position);
        }

        return item;
    }

    public long getItemId(int position) {
        // Ids come from the article's hashCode, or 0 with no category or article. Because
        // hasStableIds returns true, these are expected to stay the same for a given article.
        return (mCategory != null && mCategory.getArticle(position) != null) ? mCategory.getArticle(position).hashCode()
                : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        BBCLog.i("DansGalleryView", "GetView() called");
        SelectionProvider articleSelector = SelectionProvider.getInstance();
        GalleryView gi = (GalleryView) convertView;

        // Only a freshly inflated view gets title wrapping and the phone and font-colour flags. A
        // recycled convertView keeps its earlier settings.
        if (null == gi) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            gi = (GalleryView) inflater.inflate(R.layout.gallery_item_layout, null);

            TextView titleView = (TextView) gi.findViewById(R.id.articleTitleId);
            if (titleView != null) {
                titleView.setHorizontallyScrolling(false);
            }
            
            gi.setIsPhone(mIsPhone);
            gi.setAdjustFontColorOnSelection(mAdjustFontColorOnSelection);
        }

        Article a = (Article) getItem(position);

        // A null article leaves a recycled view showing its previous binding.
        if (a != null) {

            gi.setArticle(a, mImageHandler);
            // Selection follows the article's category in the shared SelectionProvider, so
            // articles of the same category show the same state.
            gi
                    .setSelection(
                            articleSelector,
                            articleSelector.isSelected(a.getCategory()));
        }

        return gi;
    }

    public boolean hasStableIds() {
        return true;
    }

    public void setCategory(Category mCategory) {

        this.mCategory = mCategory;
        // Notifying makes the attached gallery rebuild its items from the new category.
        notifyDataSetChanged();
    }

    public Category getCategory() {
        return mCategory;
    }

    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    public int getItemViewType(int position) {
        // Every position reports the article type.
        return ARTICLE_GALLERY;
    }

    public int getViewPosition(View view) {
        int pos = -1;
        if (view instanceof GalleryView) {
            GalleryView gv = (GalleryView) view;
            Article article = gv.getArticle();
            pos = getItemPosition(article);
        }
        return pos;
    }

    /**
     * Resolves by article id through mCategory, so a category must be set. A non-Article or an
     * article with a null id gives -1.
     */
    public int getItemPosition(Object article) {
        if (article instanceof Article) {
            Article a = (Article) article;
            if (a != null && a.getId() != null) {
                return mCategory.getArticleIndex(a.getId());
            }
        }
        return -1;
    }

    public void setAdjustFontColorOnSelection(boolean adjustFontColorOnSelection) {
        this.mAdjustFontColorOnSelection = adjustFontColorOnSelection;
    }

}
