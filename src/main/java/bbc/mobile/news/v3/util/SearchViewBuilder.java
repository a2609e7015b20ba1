/*
 * Configures the SearchView held as a menu item's action view: its hint, a suggestions adapter,
 * and its query, suggestion and focus listeners. The chained setters only change fields, and
 * build() reads them, so they must be called before build() to take effect. build() returns the
 * menu item, or null when the item has no action view. A suggestion tap goes to the current
 * listener; the default listener collects labels from the adapter and opens an index for content
 * type 0. Losing focus collapses the item and clears the query.
 */
package bbc.mobile.news.v3.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.search.SearchQueryProvider;
import bbc.mobile.news.v3.search.SearchSuggestionsAdapter;
import bbc.mobile.news.v3.ui.index.IndexLauncher;

import java.lang.reflect.Field;
import java.util.HashMap;

import uk.co.quarator.news.GetSearchResults;

/**
 * Configures the SearchView action view of a menu item: hint, suggestions adapter,
 * query, suggestion and focus listeners.
 */
public class SearchViewBuilder {

    private static final String TAG = SearchViewBuilder.class.getSimpleName();

    private final GetSearchResults searchResults;
    private final MenuItem searchItem;
    private final Context context;
    private final FollowManager followManager;

    @StringRes
    private int queryHint = R.string.action_search_hint;
    private boolean showPlusSign;
    /**
     * Default listener, tagged "side-nav", used unless suggestionListener() replaces it before
     * build(). The two-argument onSuggestionClick it calls is the helper in the base class, not
     * this method.
     */
    private SearchViewOnSuggestionListener suggestionListener =
        new SearchViewOnSuggestionListener("side-nav") {
            @Override
            public boolean onSuggestionClick(final int position) {
                SearchInfo info = onSuggestionClick(position, searchItem);

                // Only a suggestion with a non-null id and type 0 opens an index; any other
                // suggestion is still consumed, because the method returns true either way.
                if (info.contentId != null && info.contentType == 0) {
                    new IndexLauncher().launch(info.contentId, null, Navigation.ReferralSource.NONE);
                }

                // Returning true tells SearchView the click is handled, so it does not rewrite the
                // query with the suggestion text.
                return true;
            }
        };

    public SearchViewBuilder(
        Context context,
        MenuItem searchItem,
        GetSearchResults searchResultsUsecase,
        FollowManager followManager) {
        this.context = context;
        this.searchItem = searchItem;
        searchResults = searchResultsUsecase;
        this.followManager = followManager;
    }

    private void collapseIfUnfocused(SearchView searchView, View view, boolean hasFocus) {
        if (!hasFocus) {
            searchItem.collapseActionView();
            // Passing false clears the text without submitting it, so onQueryTextSubmit is not
            // triggered.
            searchView.setQuery("", false);
        }
    }

    public MenuItem build() {
        SearchView searchView = (SearchView) searchItem.getActionView();
        SearchSuggestionsAdapter searchSuggestionsAdapter =
            new SearchSuggestionsAdapter(context, new SearchQueryProvider(searchResults, followManager), true);

        // With no action view nothing is configured and null is returned, so callers must check
        // the result.
        if (searchView == null) {
            return null;
        }

        // The flag is read here, at build time; a later showPlusSign() call does not reach this
        // adapter.
        searchSuggestionsAdapter.setShowPlusSign(showPlusSign);
        searchView.setQueryHint(context.getString(queryHint));
        // The text field is looked up by its appcompat id and cast; it is styled directly because
        // SearchView has no API for the drop-down background.
        SearchView.SearchAutoComplete textView =
            (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        textView.setDropDownBackgroundDrawable(
            ContextCompat.getDrawable(context, R.drawable.rounded_corners_background));
        textView.setBackgroundColor(Color.TRANSPARENT);

        // set the cursor drawable through reflection
        try {
            Field cursorFiled = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorFiled.setAccessible(true);
            cursorFiled.set(textView, R.drawable.search_bar_cursor);
        } catch (Exception exception) {
            BBCLog.v(TAG, "Error setting SearchView cursor color");
        }

        searchView.setSuggestionsAdapter(searchSuggestionsAdapter);

        searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
                private final Handler handler = new Handler();

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting collapses the action view; returning true marks the query as
                    // handled, so SearchView runs no default search action.
                    searchItem.collapseActionView();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves text changes to SearchView, which keeps querying the
                    // suggestions adapter.
                    return false;
                }
            });

        // This captures whichever listener is set at this point.
        searchView.setOnSuggestionListener(suggestionListener);

        searchView.setOnQueryTextFocusChangeListener(
            (view, b) -> collapseIfUnfocused(searchView, view, b));

        // This only hides the submit button; a keyboard submit still reaches onQueryTextSubmit.
        searchView.setSubmitButtonEnabled(false);
        return searchItem;
    }

    public SearchViewBuilder queryHint(@StringRes int hint) {
        queryHint = hint;
        return this;
    }

    public SearchViewBuilder showPlusSign(boolean should) {
        showPlusSign = should;
        return this;
    }

    public SearchViewBuilder suggestionListener(SearchViewOnSuggestionListener listener) {
        suggestionListener = listener;
        return this;
    }

    /**
     * Subclasses supply onSuggestionClick(int) and can call the two-argument helper to collapse
     * the search and gather analytics labels. searchLocation is stored under "search_location".
     */
    public abstract static class SearchViewOnSuggestionListener
        implements SearchView.OnSuggestionListener {
        private final String searchLocation;

        protected SearchViewOnSuggestionListener(String searchLocation) {
            this.searchLocation = searchLocation;
        }

        /**
         * The query is read before collapseActionView() because collapsing a SearchView clears its
         * text. Example: query "rain" at "side-nav" with id "x1" and name "Weather" yields labels
         * search_term=rain, search_location=side-nav, topic_id=x1, topic_name=Weather. The action
         * view must be a SearchView whose adapter is a SearchSuggestionsAdapter, or the casts
         * throw.
         */
        public SearchInfo onSuggestionClick(final int position, MenuItem searchItem) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            SearchSuggestionsAdapter adapter =
                (SearchSuggestionsAdapter) searchView.getSuggestionsAdapter();

            HashMap<String, String> labels = new HashMap<>();
            if (searchView.getQuery() != null) {
                labels.put("search_term", searchView.getQuery().toString());
            }
            searchItem.collapseActionView();
            labels.put("search_location", searchLocation);
            int type = adapter.getContentType(position);
            String attributeId = adapter.getContentId(position);
            String attributeName = adapter.getContentName(position);
            // A null id or name is left out of the map rather than stored as null, while
            // SearchInfo still carries the null.
            if (attributeId != null) {
                labels.put("topic_id", attributeId);
            }
            if (attributeName != null) {
                labels.put("topic_name", attributeName);
            }

            return new SearchInfo(attributeId, attributeName, type, labels);
        }

        @Override
        public boolean onSuggestionSelect(int position) {
            // Returning false leaves keyboard or trackball selection to SearchView's default
            // handling.
            return false;
        }

        /**
         * Result of a suggestion click. Its private constructor means only onSuggestionClick
         * builds it, and labels is the same mutable map filled there.
         */
        public static class SearchInfo {
            public final String contentId;
            public final String contentName;
            public final int contentType;
            public final HashMap<String, String> labels;

            private SearchInfo(
                String contentId,
                String contentName,
                int contentType,
                HashMap<String, String> labels) {
                this.contentId = contentId;
                this.contentName = contentName;
                this.contentType = contentType;
                this.labels = labels;
            }
        }
    }
}
