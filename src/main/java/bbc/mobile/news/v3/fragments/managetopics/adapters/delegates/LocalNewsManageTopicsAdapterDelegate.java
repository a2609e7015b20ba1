/*
 * Binds the local-news group header row, which shows the group title plus one of three states: a
 * button to get location, a progress bar, or neither. The state comes from the item's permission,
 * location-access and loading flags. Tapping the button either asks the owning fragment to request
 * coarse location permission, or opens the system location settings screen. The permission result
 * therefore reaches that fragment under LOCATION_PERMISSION_REQUEST_CODE. The holder used here is
 * this file's own nested HeaderManageTopicsItemHolder, not the header delegate's class of the same
 * name.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.items.LocalNewsManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import java.util.List;

/**
 * Localnews adapter delegate
 */
public class LocalNewsManageTopicsAdapterDelegate extends BaseManageTopicsAdapterDelegate {

    /**
     * Request code for the location permission request.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 123;

    /**
     * The topic heading localized string.
     */
    private final String headingText;

    /**
     * The fragment who owns this adapter.
     */
    @NonNull private final Fragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Fragment
     */

    public LocalNewsManageTopicsAdapterDelegate(Fragment fragment) {
        // The fragment must be attached: getActivity() returns null otherwise, and the base
        // constructor uses the context to get the layout inflater.
        super(fragment.getActivity());
        this.fragment = fragment;
        this.headingText = fragment.getResources().getString(R.string.topic_heading);
    }

    private void handlePermissionClick(LocalNewsManageTopicsItem item, Context context, View buttonView) {
        // Permission is checked first, so when both flags are true a tap requests the permission
        // rather than opening settings.
        if (item.isPermissionRequired()) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
            // The result arrives in the fragment's onRequestPermissionsResult, which must match
            // this request code to handle it.
            fragment.requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
        } else if (item.isLocationAccessRequired()) {
            // The context is the row view's context, passed in from onBindViewHolder.
            context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    public boolean isForViewType(@NonNull List<ManageTopicsItem> items, int position) {
        return items.get(position) instanceof LocalNewsManageTopicsItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ManageTopicsItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Casts to this file's nested holder, which carries requestPermissionBtn and progressBar,
        // matching what onCreateViewHolder creates.
        HeaderManageTopicsItemHolder viewHolder = (HeaderManageTopicsItemHolder) holder;
        LocalNewsManageTopicsItem localNewsItem = (LocalNewsManageTopicsItem) items.get(position);
        Context context = viewHolder.itemView.getContext();
        viewHolder.title.setText(localNewsItem.getFollowGroupModel().getTitle());
        // The heading string and title are joined with no separator added between them.
        viewHolder.title.setContentDescription(headingText + localNewsItem.getFollowGroupModel().getTitle());

        // Either missing permission or disabled location access takes precedence over loading. For
        // example, loading=true with permissionRequired=true shows the button, not the progress
        // bar.
        if (localNewsItem.isPermissionRequired() || localNewsItem.isLocationAccessRequired()) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.requestPermissionBtn.setVisibility(View.VISIBLE);
            viewHolder.requestPermissionBtn.setOnClickListener(view -> handlePermissionClick(localNewsItem, context, view));
        } else if (localNewsItem.isLoading()) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            // The button is hidden while loading, so any listener left from an earlier bind cannot
            // be tapped.
            viewHolder.requestPermissionBtn.setVisibility(View.GONE);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.requestPermissionBtn.setVisibility(View.GONE);
            // Clears the listener so a recycled holder no longer holds the earlier item and
            // context.
            viewHolder.requestPermissionBtn.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Uses the local-news header layout, which must contain the request_permission and
        // progress ids looked up by the holder.
        return new HeaderManageTopicsItemHolder(inflater.inflate(R.layout.fragment_follow_header_local_news_listitem, parent, false));
    }

    /**
     * The view holder for the recycler view.
     */
    public static class HeaderManageTopicsItemHolder extends ManageTopicsItemViewHolder {

        /**
         * Local News permission request button
         */
        public final View requestPermissionBtn;

        /**
         * The progress bar.
         */
        public final View progressBar;

        /**
         * Constructor.
         *
         * @param itemView The inflated view of the following list
         */
        public HeaderManageTopicsItemHolder(View itemView) {
            super(itemView);
            // Looked up once per holder when it is created and reused on every bind.
            requestPermissionBtn = itemView.findViewById(R.id.request_permission);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }

}
