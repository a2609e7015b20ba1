/*
 * Configures the search action view in an options menu and turns suggestion clicks into search
 * info with analytics labels. createSearchViewMenuItem puts a SearchSuggestionsAdapter, hint text,
 * dropdown background, cursor drawable and listeners onto the menu's SearchView, then returns the
 * item. That item is meant for onStop and for SearchViewOnSuggestionListener.onSuggestionClick.
 * onSuggestionClick collapses the item and reads the clicked row's id, name and type from the same
 * adapter.
 */
package bbc.mobile.news.v3.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.search.SearchQueryProvider;
import bbc.mobile.news.v3.search.SearchSuggestionsAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;

public class SearchViewUtils {

    private static final String TAG = SearchViewUtils.class.getSimpleName();

    /**
     * Returns null when the menu has no item with searchItemId or the item has no action view. The
     * context must be a TopLevelActivity, because it is cast to read getShowPlusSign.
     */
    public static MenuItem createSearchViewMenuItem(final Context context, final Menu menu, final int searchItemId, SearchViewOnSuggestionListener searchViewOnSuggestionListener) {
        final MenuItem item = menu.findItem(searchItemId);
        
        if (item == null) {
            return null;
        }

        final SearchView searchView = (SearchView) item.getActionView();
        final SearchSuggestionsAdapter searchAdapter = new SearchSuggestionsAdapter(context, new SearchQueryProvider(true), true);

        if (searchView == null) {
            return null;
        }

        // The plus-sign flag sets both the adapter's plus-sign display and the matching hint
        // string, so the two always agree.
        if(((TopLevelActivity)context).getShowPlusSign()) {
            searchAdapter.setShowPlusSign(true);
            searchView.setQueryHint(context.getString(R.string.action_search_add_hint));
        } else {
            searchAdapter.setShowPlusSign(false);
            searchView.setQueryHint(context.getString(R.string.action_search_hint));
        }
        
        // The cast to SearchAutoComplete is needed to call setDropDownBackgroundDrawable on the
        // suggestions dropdown.
        SearchView.SearchAutoComplete v = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        v.setDropDownBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_corners_background));
        
        // set the cursor colour
        try {
            // The cursor drawable resource is held in TextView's private mCursorDrawableRes field
            // and is written here by reflection. Any failure, such as the field being absent, is
            // only logged verbosely, and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(v, R.drawable.search_bar_cursor);
        } catch (Exception e) {
            BBCLog.v(TAG, "Error setting SearchView cursor color");
        }
        
        searchView.setSuggestionsAdapter(searchAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // Returning false lets SearchView run its default handling as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting collapses the view and returns true to consume the event, so
                // SearchView does no default submit handling.
                item.collapseActionView();
                return true;
            }
        });
        
        searchView.setOnSuggestionListener(searchViewOnSuggestionListener);
        
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus collapses the item and clears the text without submitting, so the
                // next expansion starts with an empty query.
                if (!hasFocus) {
                    item.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });
        
        searchView.setSubmitButtonEnabled(false);
        
        return item;
    }

    /**
     * Safe to call with null, as createSearchViewMenuItem may return; it collapses the item only
     * if it is expanded.
     */
    public static void onStop(MenuItem menuItem) {
        if (menuItem != null) {
            if (menuItem.isActionViewExpanded()) {
                menuItem.collapseActionView();
            }
        }
    }
    
    /**
     * Subclasses still implement the one-argument onSuggestionClick from
     * SearchView.OnSuggestionListener and can call the two-argument version below from it.
     */
    public static abstract class SearchViewOnSuggestionListener implements SearchView.OnSuggestionListener {

        public static class SearchInfo {
            public final String contentId;
            public final String contentName;
            public final int contentType;
            public final HashMap<String, String> labels;

            private SearchInfo(String contentId, String contentName, int contentType, HashMap<String, String> labels) {
                this.contentId = contentId;
                this.contentName = contentName;
                this.contentType = contentType;
                this.labels = labels;
            }
        }

        public SearchInfo onSuggestionClick(int position, MenuItem menuItem) {
            menuItem.collapseActionView();
            SearchView searchView = (SearchView) menuItem.getActionView();
            // The cast expects the SearchSuggestionsAdapter installed by createSearchViewMenuItem.
            SearchSuggestionsAdapter searchAdapter = (SearchSuggestionsAdapter) searchView.getSuggestionsAdapter();

            // Example: a row with both id and name yields four labels, namely search_term,
            // search_location set to follow-screen, topic_id and topic_name. A null id or name
            // just leaves that label out.
            final HashMap<String,String> labels = new HashMap<>();
            labels.put("search_term", searchAdapter.getSearchTerm());
            labels.put("search_location", "follow-screen");

            int contentType = searchAdapter.getContentType(position);
            String contentId = searchAdapter.getContentId(position);
            String contentName = searchAdapter.getContentName(position);

            if(contentId != null) {
                labels.put("topic_id", contentId);
            }
            if(contentName != null) {
                labels.put("topic_name", contentName);
            }

            return new SearchInfo(contentId, contentName, contentType, labels);
        }

        /**
         * Returning false leaves suggestion selection to SearchView's default handling.
         */
        public boolean onSuggestionSelect(int position) {
            return false;
        }
    }
}
