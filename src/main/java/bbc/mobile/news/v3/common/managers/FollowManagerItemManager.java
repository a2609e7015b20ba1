/*
 * Turns the currently followed models into item requests and hands them to an item collection
 * manager, which fetches and orders the resulting items. Each followed model becomes one request
 * whose id is the model's id. The followed set is read afresh for every subscription.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.model.app.FollowModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import javax.inject.Inject;

public class FollowManagerItemManager implements FollowedItemManager {
    /**
     * Pairs a followed model with the request so a response can lead back to the model. The
     * constructor is private, so only code in the enclosing manager can create one.
     */
    public class FollowModelRequest implements ItemCollectionManager.Request {

        private final FollowModel followModel;

        private FollowModelRequest(FollowModel followModel) {
            this.followModel = followModel;
        }

        public FollowModel getFollowedItem() {
            return followModel;
        }

        @Override
        public String getId() {
            return followModel.getId();
        }
    }

    private final ItemCollectionManager itemCollectionManager;

    private final FollowManager followManager;

    @Inject
    public FollowManagerItemManager(ItemCollectionManager itemCollectionManager,
            FollowManager followManager) {
        this.itemCollectionManager = itemCollectionManager;
        this.followManager = followManager;
    }

    private ItemCollectionManager.Request toRequest(FollowModel followModel) throws Exception {
        return new FollowModelRequest(followModel);
    }

    private Observable<ItemCollectionManager.Request> followedRequests() {
        // defer postpones the call to getFollowed until subscription. Each subscriber therefore
        // sees the followed state at that moment, not the state when this method ran.
        return Observable.defer(this::followedModelSource)
                .map(this::toRequest);
    }

    @Override
    public Observable<List<ItemCollectionManager.Response>> itemsOrderedByTimeAscending() {
        return itemCollectionManager.orderedByTimeAscending(followedRequests());
    }

    private ObservableSource<FollowModel> followedModelSource() throws Exception {
        // flatMapIterable splits each Followed snapshot into its models. If getFollowed emits
        // several snapshots, the models of each are emitted in turn.
        return followManager.getFollowed()
                .flatMapIterable(FollowManager.Followed::getFollowed);
    }
}
