/*
 * Supplies CategoryView rows, one per Category in mCategoryArray, with two layouts: a featured
 * layout for the category named "top stories" (any case) and a normal one otherwise. The image
 * handler and both listeners are passed to a row only when it is inflated, and every bind resets
 * its selection. The list is changed through setCategoryArray, addCategory (replace by name),
 * removeCategory and clearCategorys, each followed by notifyDataSetChanged. getViewPosition and
 * getItemPosition map a row back to its index.
 */
package bbc.mobile.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.OnArticleSelectedListener;
import bbc.mobile.news.OnRefreshFeedListener;
import bbc.mobile.news.R;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.view.CategoryView;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter implements AdapterSelectionExtension {
    


    private final static String TAG = CategoryListAdapter.class.getSimpleName();
    
    /**
     * The reference is replaced wholesale by setCategoryArray. The caller's list is adopted, not
     * copied, and getCategorys hands the same list back out.
     */
    private volatile ArrayList<Category> mCategoryArray = new ArrayList<Category>();
    
    private static final int FEATURED_ITEM = 0;
    private static final int NORMAL_ITEM = 1;
    
    private static final int TYPE_COUNT = 2;
    
    @Override
    public int getCount() {
        
        return mCategoryArray.size();
    }

    private OnArticleSelectedListener mOnArticleSelectedListener;

    private OnRefreshFeedListener mRefreshFeedListener;

    private ImageHandler mImageHandler;

    
    
    public void setImageHandler(ImageHandler mImageHandler) {
        this.mImageHandler = mImageHandler;
    }

    @Override
    public int getViewTypeCount() {
        
        // Two view types make ListView keep separate recycle pools, so a featured row is never
        // handed back as a convertView for a normal one.
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        
        // Example: "Top Stories" gives FEATURED_ITEM (0), and "Business" gives NORMAL_ITEM (1).
        int type = (getItem(position).getName().equalsIgnoreCase("top stories")) ? FEATURED_ITEM : NORMAL_ITEM;

        return type;
    }
    
    @Override
    public Category getItem(int position) {
        
        return mCategoryArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        
        // Ids are the category's own id; hasStableIds relies on these.
        return getItem(position).getId();
    }

    public void setOnRefreshFeedListener(OnRefreshFeedListener listener) {
        this.mRefreshFeedListener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        CategoryView cv = (CategoryView) view;

        // Only a newly inflated row receives the handler and listeners, so setters called after
        // rows exist reach only rows inflated later.
        if (null == cv) {
            BBCLog.i(TAG, "getView() - convert view null");
            
            int viewType = getItemViewType(position);
            if (viewType == FEATURED_ITEM) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                cv = (CategoryView) inflater.inflate(R.layout.category_view_topstories_layout, parent,
                    false);
            } else {

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                cv = (CategoryView) inflater.inflate(R.layout.category_view_layout, parent,
                    false);

            }
            cv.setImageHandler(mImageHandler);
            cv.setOnRefreshFeedListener(mRefreshFeedListener);

            cv.setOnArticleSelectedListener(mOnArticleSelectedListener);
        } else {
            BBCLog.i(TAG, "getView() - " + view);
        }

        Category a = mCategoryArray.get(position);

        cv.setCategory(a);

        // Every bind clears the row's selected state.
        cv.setSelection(SelectionProvider.getInstance(), false);

        return cv;
    }

    public void setOnArticleSelectedListener(OnArticleSelectedListener listener) {
        this.mOnArticleSelectedListener = listener;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public void setCategoryArray(ArrayList<Category> array) {
        if (array != null) {
            // A null argument empties the current list instead of replacing it.
            mCategoryArray = array;
        } else {
            mCategoryArray.clear();
        }
        notifyDataSetChanged();
    }

    public void addCategory(Category category) {
        // Replacement is by name: a same-named entry is removed and the new one appended, so [A,
        // B, C] plus a new B gives [A, C, B].
        for (int x = 0; x < mCategoryArray.size(); x++) {
            if (mCategoryArray.get(x).getName().equals(category.getName())) {
                mCategoryArray.remove(x);
                break;
            }
        }

        mCategoryArray.add(category);
        notifyDataSetChanged();
    }

    public void removeCategory(Category category) {
        // Matches with Category.equals, and a missing category only triggers the notify.
        int index = mCategoryArray.indexOf(category);
        if (index >= 0) {
            mCategoryArray.remove(index);
        }
        notifyDataSetChanged();
    }

    public void clearCategorys() {
        mCategoryArray.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Category> getCategorys() {
        return mCategoryArray;
    }

    public boolean isEmpty() {
        return mCategoryArray.size() == 0;
    }

    public int getViewPosition(View view) {
        int pos = -1;
        if (view instanceof CategoryView) {
            CategoryView gv = (CategoryView) view;
            Category category = gv.getCategory();
            pos = getItemPosition(category);
        }
        return pos;
    }

    public int getItemPosition(Object category) {
        if (category instanceof Category) {
            Category a = (Category) category;
            if (a != null) {
                // Category.equals decides the match, and -1 means the category is not in the list.
                return mCategoryArray.indexOf(a);
            }
        }
        return -1;
    }

}
