/*
 * Shows a list of followed topics as RecyclerView rows of plain text, where tapping a row opens
 * that topic's collection. addItems replaces the backing list and redraws every row.
 * onCreateViewHolder inflates item_topic and gives each holder its own ItemActions built from the
 * shared FeatureSetProvider. onBindViewHolder hands each holder its own topic and also the full
 * topic list, so the click action receives both the tapped topic and all the others.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.List;

public class TopicLineAdapter extends RecyclerView.Adapter<TopicLineAdapter.TopicViewHolder> {

    private final FeatureSetProvider featureSetProvider;
    private final List<FollowModel> topicItems = new ArrayList<>();

    public TopicLineAdapter(FeatureSetProvider featureSetProvider){
        this.featureSetProvider = featureSetProvider;
    }
    /**
     * The list is cleared before the new items are added, so this call replaces rather than
     * appends. Passing an empty list empties the view. notifyDataSetChanged rebinds every row
     * because no diff is computed.
     */
    public void addItems(List<FollowModel> items) {
        topicItems.clear();
        topicItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(TopicViewHolder holder, int position) {
        holder.bind(topicItems.get(position), topicItems);
    }

    @Override public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view, featureSetProvider);
    }

    @Override public int getItemCount() {
        return topicItems.size();
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder{

        ItemActions itemActions;
        TextView titleView;
        TopicViewHolder(View itemView, FeatureSetProvider featureSetProvider) {
            super(itemView);

            // ItemActions is created once per holder at construction, so recycled holders reuse
            // it. Its third argument is passed as null.
            itemActions = new ItemActions(itemView.getContext(), featureSetProvider, null);
            titleView = itemView.findViewById(R.id.item_topic);
        }

        void bind(FollowModel item, List<FollowModel> listOfTopics){
            titleView.setText(item.getName());
            // The listener is set again on every bind, so a recycled row opens the topic it now
            // shows, not the one it showed before.
            titleView.setOnClickListener( v -> openCollection(item, listOfTopics, v));
        }

        private void openCollection(FollowModel item, List listOfTopics, View v){
            itemActions.actionOpenItemCollection(item, listOfTopics);
        }

    }
}
