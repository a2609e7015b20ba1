/*
 * Contract for a screen section built from followed topics. bind builds the section's groups from
 * the topics and the policy, update starts their loading, and getItems returns the flattened rows.
 * Callback reports that those rows changed, and transformers can edit the group list during bind.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.model.app.FollowModel;

import com.quarator.news.remoteconfiguration.model.PolicyConfig;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public interface Component {

    List<Diffable> getItems();

    interface Callback {

        void onContentsChanged();
    }

    void bind(List<FollowModel> topics, @NonNull PolicyConfig policyConfig);

    void update();

    void addTransformer(Transformer transformer);

    interface Transformer {
        void apply(List<Group> groups);
    }
}
