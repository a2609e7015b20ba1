/*
 * Shows the rows built by SearchQueryProvider in a list, picking layouts and text from the row
 * type in column 1: a bold header with the topic count, a no-content message, or a topic with an
 * optional hint and plus icon. Filtering is delegated to the supplied FilterQueryProvider, and the
 * position getters read columns of the current cursor so callers can act on a chosen row. Header
 * and no-content rows also post an accessibility announcement after binding.
 */
package bbc.mobile.news.v3.search;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.util.AccessibilityUtils;

public class SearchSuggestionsAdapter extends CursorAdapter {

    /**
     * Inflates through an AppCompat light theme wrapper so rows keep that theme whatever the
     * caller's context uses.
     */
    private final LayoutInflater layoutInflater;
    private final FilterQueryProvider filterQueryProvider;
    /**
     * Cleared after the first header announcement, so search instructions are spoken once per
     * adapter instance.
     */
    private boolean showInstructions = true;
    private final boolean followViews;
    /**
     * Read in bindView, so a change only shows on rows bound afterwards.
     */
    private boolean showPlusSign;

    public SearchSuggestionsAdapter(Context context, FilterQueryProvider filterQueryProvider, boolean followViews) {
        // Starts with no cursor and no flags; rows appear once filtering supplies a cursor.
        super(context, null, 0);
        this.filterQueryProvider = filterQueryProvider;
        setFilterQueryProvider(filterQueryProvider);
        layoutInflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light));
        this.followViews = followViews;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        if (cursor.getInt(1) == SearchQueryProvider.TYPE_HEADER) {
            // getCount minus the header row gives the number of topic rows: a cursor of 4 rows
            // yields a count of 3 for the plural string.
            String heading = context.getResources().getQuantityString(R.plurals.search_topics_count,
                                                                      this.getCount() - 1,
                                                                      this.getCount() - 1);

            ((TextView) view).setText(heading);
            ((TextView) view).setTypeface(((TextView) view).getTypeface(), Typeface.BOLD);
            view.setContentDescription(context.getString(R.string.heading) + " " + heading);

            // Instructions go only into the spoken announcement, not into the view text or its
            // content description.
            if (showInstructions) {
                showInstructions = false;
                heading = heading + context.getString(R.string.search_instructions);
            }

            announceAccessibly(view, heading);

        } else if (cursor.getInt(1) == SearchQueryProvider.TYPE_NO_CONTENT) {

            // Uses the localised string instead of the "no_content" placeholder stored in the
            // cursor's name column.
            String no_content = context.getString(R.string.search_no_content);
            ((TextView) view.findViewById(R.id.topic_name)).setText(no_content);
            view.findViewById(R.id.topic_name).setContentDescription(no_content);
            view.findViewById(R.id.disambiguation_hint).setVisibility(View.GONE);

            announceAccessibly(view, no_content);
        } else {
            ((TextView) view.findViewById(R.id.topic_name)).setText(cursor.getString(2));
            view.findViewById(R.id.topic_name).setContentDescription(cursor.getString(2));

            // A null hint hides the hint view, so a recycled row does not keep an earlier topic's
            // hint.
            String disambiguationHint = cursor.getString(3);

            if (disambiguationHint != null) {
                view.findViewById(R.id.disambiguation_hint).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.disambiguation_hint)).setText(disambiguationHint);
            } else {
                view.findViewById(R.id.disambiguation_hint).setVisibility(View.GONE);
            }
            // Both branches set visibility because rows are recycled across topics.
            if (showPlusSign) {
                view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.icon).setVisibility(View.GONE);

            }
        }
    }

    /**
     * Column 5 holds the topic id; returns null when the position cannot be reached.
     */
    public String getContentId(int position) {

        Cursor cursor = getCursor();

        if (cursor.moveToPosition(position)) {
            return cursor.getString(5);
        }

        return null;
    }

    /**
     * Column 2 holds the topic name; null for an unreachable position.
     */
    public String getContentName(int position) {

        Cursor cursor = getCursor();

        if (cursor.moveToPosition(position)) {
            return cursor.getString(2);
        }

        return null;
    }

    /**
     * Column 4 holds the content type; -1 marks an unreachable position.
     */
    public int getContentType(int position) {

        Cursor cursor = getCursor();

        if (cursor.moveToPosition(position)) {
            return cursor.getInt(4);
        }

        return -1;
    }

    /**
     * Returns the row type from column 1, which must stay within 0 to 2 to match getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {

        Cursor cursor = getCursor();

        if (cursor.moveToPosition(position)) {
            return cursor.getInt(1);
        }

        return -1;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // The header uses the platform preference category layout; items may use the follow
        // layout, and no-content rows always use the plain search layout.
        if (cursor.getInt(1) == SearchQueryProvider.TYPE_HEADER) {
            return layoutInflater.inflate(android.R.layout.preference_category, parent, false);
        } else if (cursor.getInt(1) == SearchQueryProvider.TYPE_ITEM) {
            return layoutInflater.inflate(followViews ? R.layout.search_follow : R.layout.search, parent, false);
        } else {
            return layoutInflater.inflate(R.layout.search, parent, false);
        }
    }

    /**
     * Posting defers the announcement until the view's message queue runs, after binding has
     * finished.
     */
    private void announceAccessibly(final View view, final String message) {
        view.post(() -> sendAccessibilityAlert(view, message));
    }

    private static void sendAccessibilityAlert(View view, String message) {
        AccessibilityUtils.sendAccessibleTextAlert(view, message);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row type: header, item and no content.
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be selected; item and no-content rows can.
        return getItemViewType(position) != SearchQueryProvider.TYPE_HEADER;
    }

    public void setShowPlusSign(boolean showPlusSign) {
        this.showPlusSign = showPlusSign;
    }
}
