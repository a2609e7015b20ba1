/*
 * Builds NavigationUnit objects, each of which yields navigation entries as an RxJava Observable
 * of NavDrawerItemModel. There are four kinds. A local-news unit is driven by a location state set
 * from outside. A my-news unit is built from followed topics. A handrail unit merges fetched
 * handrail sections with the follow list. An unchanged unit replays one fixed entry. The factory
 * holds the shared context, handrail fetcher and follow manager and hands each unit only what it
 * needs.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import android.content.Context;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.HandrailModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NavigationUnitFactory {

    private final Context context;
    private final ModelFetcher<HandrailModel> handrailFetcher;
    private final FollowManager followManager;

    public NavigationUnitFactory(Context context, ModelFetcher<HandrailModel> handrailFetcher, FollowManager followManager) {
        this.context = context;
        this.handrailFetcher = handrailFetcher;
        this.followManager = followManager;
    }

    /**
     * Returns the concrete LocalNewsUnit so the caller can reach setLocationState.
     */
    LocalNewsUnit createLocalNewsUnit() {
        return new LocalNewsUnit(context);
    }

    NavigationUnit createMyNewsUnit() {
        return new MyNewsUnit(context, followManager);
    }

    NavigationUnit createHandrailUnit() {
        return new HandrailUnit(handrailFetcher, followManager);
    }

    NavigationUnit createUnchangedUnit(NavDrawerItemModel navDrawerItemModel) {
        return new UnchangedUnit(navDrawerItemModel);
    }

    /**
     * Emits local-news entries for the last location state set. It starts as Unsuccessful, so
     * until setLocationState is called it emits nothing.
     */
    public static class LocalNewsUnit implements NavigationUnit {

        private final Context context;
        private LocalNewsState locationState;

        private LocalNewsUnit(Context context) {
            this.context = context;
            this.locationState = new LocalNewsState.Unsuccessful();
        }

        /**
         * The state is read when this method is called, not when the Observable is subscribed. A
         * later setLocationState does not change an Observable already obtained, so call this
         * again to see the new state.
         */
        @Override
        public Observable<NavDrawerItemModel> getNavigationItem() {
            return Observable.just(locationState)
                    .flatMap((LocalNewsState state) -> navigationItemsForState(state));
        }

        /**
         * Successful yields one local-news group holding the found items, or nothing if there are
         * none. Unsuccessful yields nothing. PermissionDenied and any other state yield a bare
         * local-news entry with no children.
         */
        private ObservableSource navigationItemsForState(LocalNewsState state) throws Exception {
            if (state instanceof LocalNewsState.Successful) {
                return navigationItemsFromSuccess((LocalNewsState.Successful)state);
            } else if (state instanceof LocalNewsState.Unsuccessful) {
                return Observable.empty();
            } else if (state instanceof LocalNewsState.PermissionDenied) {
                return Observable.just(createLocalNewsItem(context));
            }
            return Observable.just(createLocalNewsItem(context));
        }

        /**
         * Maps each ItemContent to a MoreTopicsItem and gathers them with toList; filter then
         * turns an empty list into no emission. Example: two items give one LocalNewsItem group
         * with two children, and zero items give an empty Observable.
         */
        @NonNull
        private Observable<NavDrawerItemModel> navigationItemsFromSuccess(LocalNewsState.Successful successfulLocationState) {
            return Observable.just(successfulLocationState.getItems())
                    .flatMap(Observable::fromIterable)
                    .map(LocalNewsUnit::toNavItem)
                    .toList()
                    .filter(LocalNewsUnit::isNotEmpty)
                    .map(this::withChildren)
                    .toObservable();
        }

        /**
         * Passes local_news in the slot that PolicyItemCreator fills with the content type, and
         * passes a null id, so findItemById in NavigationUIItem never matches this entry.
         */
        @NonNull
        private NavDrawerItemModel createLocalNewsItem(Context context) {
            return new NavDrawerItemModel(
                    context.getString(R.string.navigation_local_news),
                    "local_news",
                    null,
                    NavDrawerItemType.LocalNewsItem,
                    null
            );
        }

        private static boolean isNotEmpty(List<NavDrawerItemModel> list) throws Exception {
            return !list.isEmpty();
        }

        /**
         * Reuses createLocalNewsItem so the group has the same title and type as the bare entry
         * emitted in the PermissionDenied case.
         */
        private NavDrawerItemModel withChildren(List<NavDrawerItemModel> list) throws Exception {
            NavDrawerItemModel group = createLocalNewsItem(context);
            group.getChildren().addAll(list);
            return group;
        }

        /**
         * Each child gets the collection type string, the item's own id and MoreTopicsItem as its
         * entry type.
         */
        private static NavDrawerItemModel toNavItem(ItemContent item) throws Exception {
            return new NavDrawerItemModel(
                    item.getName(),
                    "bbc.mobile.news.collection",
                    item.getId(),
                    NavDrawerItemType.MoreTopicsItem,
                    null
            );
        }

        public void setLocationState(LocalNewsState state) {
            this.locationState = state;
        }
    }

    /**
     * Wraps one ready-made entry; each subscription receives that same object and then completion.
     */
    private static class UnchangedUnit implements NavigationUnit {

        private final NavDrawerItemModel item;

        private UnchangedUnit(NavDrawerItemModel item) {
            this.item = item;
        }

        @Override
        public Observable<NavDrawerItemModel> getNavigationItem() {
            return Observable.just(item);
        }
    }

    /**
     * Builds the my-news group from the follow list. The title is read from resources once, at
     * construction.
     */
    private static class MyNewsUnit implements NavigationUnit {

        private final String title;
        private final FollowManager followManager;

        private MyNewsUnit(Context context, FollowManager followManager) {
            this.title = context.getString(R.string.navigation_my_news);
            this.followManager = followManager;
        }

        /**
         * toList waits for getFollowed to complete, so a single group is emitted only then,
         * holding every followed item from all its emissions in order. An empty follow list still
         * produces a group with no children, which NavigationUIItem then leaves out of the drawer.
         */
        @Override
        public Observable<NavDrawerItemModel> getNavigationItem() {
            return followManager.getFollowed()
                    .flatMapIterable(FollowManager.Followed::getFollowed)
                    .map(MyNewsUnit::toNavItem)
                    .toList()
                    .map(this::createGroup)
                    .toObservable();
        }

        /**
         * The id here is the same my-news id that PolicyItemCreator checks for, so this group
         * takes the place of the policy's my-news entry.
         */
        private NavDrawerItemModel createGroup(List<NavDrawerItemModel> list) throws Exception {
            NavDrawerItemModel group = new NavDrawerItemModel(
                    title,
                    "bbc.mobile.news.collection",
                    "/newsapps/news/my_news",
                    NavDrawerItemType.MyNewsGroup,
                    null
            );
            group.getChildren().addAll(list);
            return group;
        }

        /**
         * Followed topics become MyNewsItem children, which the legacy tab layout lifts out as
         * separate tabs.
         */
        private static NavDrawerItemModel toNavItem(FollowModel item) throws Exception {
            return new NavDrawerItemModel(
                    item.getName(),
                    "bbc.mobile.news.collection",
                    item.getId(),
                    NavDrawerItemType.MyNewsItem,
                    null
            );
        }
    }

    /**
     * Produces one secondary group per handrail section that still has unfollowed topics, so
     * topics the user already follows are left out here.
     */
    private static class HandrailUnit implements NavigationUnit {

        private final ModelFetcher<HandrailModel> handrailFetcher;
        private final FollowManager followManager;

        private HandrailUnit(ModelFetcher<HandrailModel> handrailFetcher, @NonNull FollowManager followManager) {
            this.handrailFetcher = handrailFetcher;
            this.followManager = followManager;
        }

        /**
         * zip pairs the n-th handrail fetch result with the n-th follow-list emission and stops
         * when either source completes; the fetch is subscribed on the io scheduler. Each pair's
         * list of groups is then flattened, so subscribers see one group per emission.
         */
        @Override
        public Observable<NavDrawerItemModel> getNavigationItem() {
            return Observable.zip(
                    handrailFetcher.fetch().subscribeOn(Schedulers.io()),
                    followManager.getFollowed(),
                    HandrailUnit::buildNavItems)
                    .flatMapIterable(HandrailUnit::asIterable);
        }

        /**
         * Example: a section Sport with items A and B, where B is followed, yields one
         * GroupSecondary group named Sport with a single MoreTopicsItem child for A. A section
         * whose items are all followed yields no group. The section name fills both the title and
         * id slots, and the type slot is more_topics.
         */
        private static List buildNavItems(HandrailModel handrailModel, FollowManager.Followed followed) throws Exception {
            List<NavDrawerItemModel> items = new ArrayList<>();
            for (HandrailModel.Section section : new NavigationHandrailExtractor(followed, handrailModel).getSections()) {
                NavDrawerItemModel group = new NavDrawerItemModel(
                        section.getName(),
                        "more_topics",
                        section.getName(),
                        NavDrawerItemType.GroupSecondary,
                        null
                );
                for (HandrailModel.Section.Item item : section.getItems()) {
                    NavDrawerItemModel topic = new NavDrawerItemModel(
                            item.getName(),
                            item.getType(),
                            item.getContentId(),
                            NavDrawerItemType.MoreTopicsItem,
                            null
                    );
                    group.getChildren().add(topic);
                }
                items.add(group);
            }
            return items;
        }

        /**
         * Identity conversion that lets flatMapIterable accept the raw List returned by
         * buildNavItems.
         */
        private static Iterable asIterable(List list) throws Exception {
            return list;
        }
    }
}
