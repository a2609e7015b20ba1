/*
 * Supplies CategoryTabView tabs, one per Category in mCategorys, all of one view type, binding
 * only the category on each call. Ids are the hash of the category name. setCategoryArray adopts a
 * non-null list by reference and ignores null. getIndexOfCategory, getViewPosition and
 * getItemPosition find a category's index with indexOf, or -1.
 */
package bbc.mobile.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.R;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.view.CategoryTabView;

import java.util.ArrayList;

public class CategoryTabsAdapter extends BaseAdapter implements AdapterSelectionExtension {

    public final static String TAG = CategoryTabsAdapter.class.getSimpleName();

    /**
     * The list is swapped by reference in setCategoryArray, and getCategorys returns the same
     * list.
     */
    private volatile ArrayList<Category> mCategorys = new ArrayList<Category>();

    public int getCount() {
        return mCategorys.size();
    }

    public Object getItem(int index) {
        return mCategorys.get(index);
    }

    public long getItemId(int position) {
        
        Category category = getCategory(position);
        // Ids are the hash of the name, so two categories with the same name share an id; a null
        // entry gives -1.
        return category != null ? category.getName().hashCode() : -1L;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 1;
    }

    public Category getCategory(int position) {
        
        return mCategorys.get(position);
    }

    public View getView(int position, View view, ViewGroup parent) {
        CategoryTabView categoryView = (CategoryTabView) view;

        // A tab is inflated only without a recycled view; either way it is then bound to the
        // category at this position.
        if (null == categoryView) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            categoryView = (CategoryTabView) inflater.inflate(
                    R.layout.category_tab_view_layout, parent, false);
        }

        categoryView.setCategory(getCategory(position));

        return categoryView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public void setCategoryArray(ArrayList<Category> array) {
        if (array != null) {
            // Unlike CategoryListAdapter, a null array leaves the current tabs in place, though
            // observers are still notified.
            mCategorys = array;
        }
        notifyDataSetChanged();
    }

    public int getIndexOfCategory(Category category) {
        // Uses Category.equals and returns -1 when the category is absent.
        return mCategorys.indexOf(category);
    }

    public void clearCategorys() {
        mCategorys.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Category> getCategorys() {
        return mCategorys;
    }

    public boolean isEmpty() {
        return mCategorys.size() == 0;
    }

    public int getViewPosition(View view) {
        int pos = -1;
        // Views other than CategoryTabView give -1.
        if (view instanceof CategoryTabView) {
            CategoryTabView gv = (CategoryTabView) view;
            Category category = gv.getCategory();
            pos = getItemPosition(category);
        }
        return pos;
    }

    public int getItemPosition(Object category) {
        if (category instanceof Category) {
            Category a = (Category) category;
            if (a != null) {
                return mCategorys.indexOf(a);
            }
        }
        return -1;
    }
}
