package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import java.util.List;

public class HeaderManageTopicsAdapterDelegate extends BaseManageTopicsAdapterDelegate {

    /**
     * The topic heading localized string.
     */
    private final String headingText;

    /**
     * The follow manager to use in following all topics
     */
    private final FollowManager followManager;

    /**
     * Constructor.
     *
     * @param context       Context
     * @param followManager The follow manager to use in following all topics
     */
    public HeaderManageTopicsAdapterDelegate(Context context, FollowManager followManager) {
        super(context);
        // The heading is joined straight onto the group title in the content description, with no
        // separator added here.
        headingText = context.getString(R.string.topic_heading);
        this.followManager = followManager;
    }

    @Override
    public boolean isForViewType(@NonNull List<ManageTopicsItem> items, int position) {
        return items.get(position) instanceof HeaderManageTopicsItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<ManageTopicsItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final HeaderManageTopicsItemHolder viewHolder = (HeaderManageTopicsItemHolder) holder;
        final HeaderManageTopicsItem item = (HeaderManageTopicsItem) items.get(position);

        viewHolder.title.setText(item.getGroupTitle());
        viewHolder.title.setContentDescription(headingText + item.getGroupTitle());
        viewHolder.title.setVisibility(View.VISIBLE);

        // TextView.length() counts the text just set, so a null or empty group title hides both
        // the title and the add-all button.
        if (viewHolder.title.length() == 0) {
            viewHolder.title.setVisibility(View.GONE);
            viewHolder.addAll.setVisibility(View.GONE);
        } else if (item.canFollowAll()) {
            viewHolder.addAll.setVisibility(View.VISIBLE);
            viewHolder.addAll.setOnClickListener(v -> followAll(item, v));
        } else {
            // The listener is cleared as well, so a recycled row that no longer fits cannot follow
            // the group.
            viewHolder.addAll.setVisibility(View.GONE);
            viewHolder.addAll.setOnClickListener(null);
        }
    }

    /**
     * Follow all for this section.
     *
     * @param item An item representing the section
     * @param v    The clicked view
     */
    private void followAll(HeaderManageTopicsItem item, View v) {
        // Follows every model under the header in one call; the clicked view is not used.
        followManager.follow(item.getFollows());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderManageTopicsItemHolder(inflater.inflate(R.layout.fragment_follow_header_listitem, parent, false));
    }

    /**
     * The view holder for the recycler view.
     */
    public static class HeaderManageTopicsItemHolder extends ManageTopicsItemViewHolder {

        /**
         * The add all button
         */
        public final View addAll;

        /**
         * Constructor.
         *
         * @param itemView The inflated view of the following list
         */
        public HeaderManageTopicsItemHolder(View itemView) {
            super(itemView);
            addAll = itemView.findViewById(R.id.add_all);
        }
    }

}
