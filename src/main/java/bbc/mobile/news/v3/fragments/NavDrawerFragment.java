/*
 * Shows the app's navigation drawer as a RecyclerView of top-level entries whose children appear
 * inline when a group is expanded. The drawer items come from the navigation item manager:
 * onViewCreated subscribes to an initial update followed by change events and hands each result to
 * the adapter. Local news state is fetched on resume and when the drawer starts opening, then
 * pushed back into the manager with a fresh update request. Tapping a leaf row closes the drawer
 * and, once it has fully closed, asks the parent pager to show that item or else starts the item's
 * own activity. The selected item is kept across recreation and shapes each row's accessibility
 * text.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationUIItem;
import bbc.mobile.news.v3.ui.common.DrawerLayoutProvider;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.ActionBarUtils;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class NavDrawerFragment extends RecyclerViewFragment {
    private Disposable itemDisposable;
    private NavAdapter navAdapter;
    private NavDrawerItemModel selectedItem;

    /**
     * Shared by every local news fetch: a cached state counts as fresh for 10 hours and may still
     * be served as stale for up to 1 day.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder().setFreshLifetimeMs(10, TimeUnit.HOURS).setStaleLifetimeMs(1, TimeUnit.DAYS).createFetchOptions();
    @Inject DefaultContentProvider mDefaultContentProvider;
    @Inject @Named("cached-local-news-state-fetcher") Fetcher<Empty, LocalNewsState> mLocalNewsFetcher;
    private LocalNewsState localNewsState;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    /**
     * Holds the one pending close listener; it is non-null only between closeDrawerAndSelect and
     * the drawer's next close.
     */
    @Nullable private DrawerLayout.DrawerListener drawerListener;
    @Inject NavigationItemManager mNavigationItemManager;
    /**
     * Holds the local news fetches; cleared in onDestroyView so their results stop arriving once
     * the view is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NavDrawerFragment() {
    }

    /**
     * Returns false when the parent is not a TopLevelPagerFragment or the pager declines the item,
     * so onItemSelected falls back to launching an activity.
     */
    private boolean setCurrentItemInParent(NavDrawerItemModel navDrawerItem) {
        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof TopLevelPagerFragment) {
            return ((TopLevelPagerFragment) parentFragment).setCurrentItem(navDrawerItem);
        } else {
            return false;
        }
    }

    private void fetchLocalNewsState() {
        // Runs the fetch on the IO scheduler and delivers on the main thread; a failure is first
        // turned into an Unsuccessful state by doOnError, and the empty error consumer then
        // swallows it so the stream does not crash.
        disposables.add(
                this.mLocalNewsFetcher.fetch(Empty.empty(), fetchOptions)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(this::onLocalNewsError)
                        .subscribe(this::updateLocalNewsState, error -> { }));
    }

    /**
     * The parent fragment must implement DrawerLayoutProvider, or the cast throws; navigation
     * waits for the close so the new screen does not appear under a drawer still sliding shut.
     */
    private void closeDrawerAndSelect(final NavDrawerItemModel selectedItem) {
        Fragment parentFragment = getParentFragment();
        final DrawerLayout drawerLayout = ((DrawerLayoutProvider) parentFragment).getDrawerLayout();

        // Remove the previous listener from the last time the drawer closed
        if (drawerListener != null) {
            // Dropping the earlier listener means a second tap before the drawer closes replaces
            // the first selection instead of navigating twice.
            drawerLayout.removeDrawerListener ( drawerListener );
        }

        // Set the new listener
        drawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Remove this listener so it stops listening to the drawer
                drawerLayout.removeDrawerListener(this);
                // Runs only after the slide has finished; clearing the field afterwards leaves the
                // next call nothing to remove.
                onItemSelected(selectedItem);
                drawerListener = null;
            }
        };

        drawerLayout.addDrawerListener(drawerListener);

        // The listener is registered before this call so it is already in place when the close
        // completes.
        drawerLayout.closeDrawers();
    }

    public void onItemSelected(NavDrawerItemModel navDrawerItem) {
        if (!setCurrentItemInParent(navDrawerItem)) {
            startActivity(navDrawerItem.getIntent(getActivity()));
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_nav_drawer;
    }

    @Override
    public boolean canScrollVertically( int direction ) {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle step uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        collapseDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_collapse);
        expandDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_find_next_mtrl_alpha);

        // Created once per fragment instance rather than per view, so its item list and expanded
        // states outlive view recreation.
        navAdapter = new NavAdapter();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflates from the themed context instead of the passed inflater, and does not attach to
        // the container because the fragment manager adds the returned view itself.
        return LayoutInflater.from(getThemedContext()).inflate(
                getLayoutResourceId(),
                container,
                false );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // itemDisposable sits outside the composite, so it is disposed on its own; clear() rather
        // than dispose() leaves the composite usable for fetches after the view is created again.
        if (itemDisposable != null && !itemDisposable.isDisposed()) {
            itemDisposable.dispose();
        }
        disposables.clear();
        // Pairs with the subscribe in onViewCreated.
        EventBus.get().unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches on every resume, so a change made while the fragment was paused is picked up.
        fetchLocalNewsState();
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        // Stored as Serializable under "currentItem" and read back in onViewCreated.
        outState.putSerializable( "currentItem", selectedItem );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        // Top padding equal to the status bar height, with clipping off, lets rows scroll under
        // the status bar while the first row starts below it.
        mRecyclerView.setPadding(0, ActionBarUtils.getStatusBarHeight(getResources()), 0, 0);
        mRecyclerView.setClipToPadding(false);

        EventBus.get().subscribe(this);

        if ( savedInstanceState != null ) {
            // Restores the selection before the adapter is attached, so the first bind already
            // marks the right row.
            selectedItem = ( NavDrawerItemModel ) savedInstanceState.getSerializable( "currentItem" );
        }

        mRecyclerView.setAdapter( navAdapter );
        mRecyclerView.setItemAnimator( new DefaultItemAnimator() );

        // concat subscribes to the change stream only after requestUpdate completes, so the
        // current items arrive first and each later change after them; if requestUpdate never
        // completes, no change events are received.
        itemDisposable = Observable.concat(
                mNavigationItemManager.requestUpdate(),
                mNavigationItemManager.onChangeObservable())
                .subscribe(this::onNavigationItemsUpdated);
    }

    public void updateLocalNewsState( LocalNewsState state ) {
        this.localNewsState = state;
        // Pushes the state into the local news entry, then fires an update whose emissions are not
        // consumed here.
        mNavigationItemManager.getLocalNews().setLocationState(this.localNewsState);
        mNavigationItemManager.requestUpdate().subscribe();
    }

    private void onLocalNewsError( Throwable error ) throws Exception {
        // Any fetch failure is recorded as an Unsuccessful state rather than leaving the last
        // value in place.
        updateLocalNewsState(new LocalNewsState.Unsuccessful());
    }

    private void onNavigationItemsUpdated(NavigationUIItem items) throws Exception {
        navAdapter.setItems(items.getDrawerItems());
    }

    /**
     * Marks the page that the host shows as the drawer's selected row (read out as selected).
     */
    public void setCurrentItem(NavDrawerItemModel item) {
        selectedItem = item;
        // May be called before onCreate builds the adapter; the full refresh rebinds every row so
        // the selected suffix in each content description is recomputed.
        if (navAdapter != null) {
            navAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The hamburger starts opening the drawer: the local news entry is brought up to date.
     */
    public void drawerOpening() {
        // Skipped when the fragment is not attached, since the injected fetcher is only set in
        // onAttach.
        if (isAdded()) {
            fetchLocalNewsState();
        }
    }

    /**
     * The drawer is open: the list is scrolled to the selected row.
     */
    public void drawerOpened() {
        if (mRecyclerView != null && selectedItem != null) {
            // getPositionOf falls back to 0 when the item is not among the flattened rows, so the
            // list then scrolls to the top.
            mRecyclerView.scrollToPosition(navAdapter.getPositionOf(selectedItem));
        }
    }

    public static NavDrawerFragment newInstance() {
        return new NavDrawerFragment();
    }

    private static class NavViewHolder extends RecyclerView.ViewHolder {

        public NavViewHolder( View itemView ) {
            super( itemView );
        }
    }

    /**
     * Flattens the top-level items into rows: each item takes one row, followed by one row per
     * child while it is expanded.
     */
    private class NavAdapter extends RecyclerView.Adapter<NavViewHolder> {
        private final List<NavDrawerItemModel> items = new ArrayList<>();

        public NavDrawerItemModel getItemAt( int position ) {
            // Walks the same order as getItemCount. Example: items A (expanded, children a1, a2)
            // and B give rows A=0, a1=1, a2=2, B=3; for position 3, A is passed, seen climbs to 2
            // over the children, the trailing increment makes it 3 and B is returned. Positions
            // past the end return null.
            int seen = 0;
            for ( NavDrawerItemModel group : items ) {
                if ( position == seen ) {
                    return group;
                }

                if ( group.isExpanded() ) {
                    for ( int i = 0; i < group.getChildren().size(); i++ ) {
                        if ( position == ++seen ) {
                            return group.getChildren().get( i );
                        }
                    }
                }
                seen++;
            }

            return null;
        }

        public int getPositionOf( NavDrawerItemModel item ) {
            // Mirror of getItemAt using equals; an item not found, or one inside a collapsed
            // group, yields 0, which cannot be told apart from the first row.
            int position = 0;

            for ( NavDrawerItemModel group : items ) {
                if ( group.equals( item ) ) {
                    return position;
                }

                if ( group.isExpanded() ) {
                    for ( int i = 0; i < group.getChildren().size(); i++ ) {
                        NavDrawerItemModel child = group.getChildren().get( i );
                        position++;
                        if ( child.equals( item ) ) {
                            return position;
                        }
                    }
                }
                position++;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder( final NavViewHolder holder, int position ) {
            final NavDrawerItemModel item = getItemAt( position );
            View view = holder.itemView;
            TextView textView = ( TextView ) view.findViewById( android.R.id.text1 );
            textView.setText( item.getName() );
            // The tag lets animateExpandIcon and updateItemAccessibility recover the item from the
            // label alone.
            textView.setTag( item );
            updateItemAccessibility( textView );

            // Only MyNewsGroup, GroupSecondary and LocalNewsItem rows expand on tap; every other
            // type, GroupPrimary included, closes the drawer and navigates.
            if ( item.getEntryType() == NavDrawerItemType.MyNewsGroup || item.getEntryType() == NavDrawerItemType.GroupSecondary || item.getEntryType() == NavDrawerItemType.LocalNewsItem ) {
                view.setOnClickListener( nestedView -> onGroupClick( item, holder, nestedView ) );
            } else {
                view.setOnClickListener( nestedView -> onChildClick( item, nestedView ) );
            }
        }

        private void onChildClick(NavDrawerItemModel item, View nestedView) {
            closeDrawerAndSelect( item );
        }

        private void onGroupClick( final NavDrawerItemModel item, NavViewHolder holder, View nestedView ) {
            // Groups without children skip the toggle, but a LocalNewsItem still reaches the state
            // resolution below.
            if ( item.getChildren().size() > 0 ) {
                // isExpanded still holds the pre-tap state here, so an expanded group announces
                // collapsed and a collapsed one announces expanded.
                AccessibilityUtils.sendAccessibleTextAlert( nestedView, getString( item.isExpanded() ? R.string.collapsed : R.string.expanded, item.getName()));
                animateExpandIcon( (TextView) nestedView.findViewById(android.R.id.text1) );

                final int firstPos = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                final int lastPos = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // When the group is the last visible row, the list scrolls so its children come
                // into view. Example: first 5, last 10, group at 10 with 3 children gives 13;
                // since 5 < 13 it scrolls to 10 + min(5, 3) = 13, never jumping further than the
                // visible span.
                if (getPositionOf( item ) == lastPos) {
                    int position = getPositionOf( item )+item.getChildren().size();
                    if (firstPos < position) {
                        mRecyclerView.scrollToPosition( getPositionOf( item ) + Math.min(lastPos-firstPos, item.getChildren().size()) );
                    } else {
                        mRecyclerView.scrollToPosition( position );
                    }
                }

                // The flag must flip before notifying, because getItemCount and getItemAt read it
                // to size and map the rows.
                item.setIsExpanded( !item.isExpanded() );

                if ( item.isExpanded() ) {
                    // The child rows start right after the group's own row and number exactly its
                    // children.
                    navAdapter.notifyItemRangeInserted( mRecyclerView.getChildPosition( holder.itemView ) + 1, item.getChildren().size() );
                } else {
                    navAdapter.notifyItemRangeRemoved( mRecyclerView.getChildPosition( holder.itemView ) + 1, item.getChildren().size() );
                }
            }

            if ( item.getEntryType() == NavDrawerItemType.LocalNewsItem ) {
                // Tapping local news lets a denied permission or disabled location services be
                // resolved; any other state does nothing here.
                if ( localNewsState instanceof LocalNewsState.PermissionDenied ) {
                    ( (LocalNewsState.PermissionDenied) localNewsState ).resolve( getActivity() );
                } else if ( localNewsState instanceof LocalNewsState.LocationServicesOff) {
                    ( (LocalNewsState.LocationServicesOff) localNewsState ).resolve( getContext() );
                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: the A/B items above give 1 + 2 + 1 = 4 rows; with A collapsed they give 2.
            int count = 0;
            for ( NavDrawerItemModel item : items ) {
                count++;
                if ( item.isExpanded() ) {
                    count += item.getChildren().size();
                }
            }
            return count;
        }

        @Override
        public NavViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View view = null;

            // View types are compared as enum ordinals: group-like types share the group layout,
            // item types share the child layout.
            if ( NavDrawerItemType.GroupPrimary.ordinal() == viewType || NavDrawerItemType.MyNewsGroup.ordinal() == viewType || NavDrawerItemType.GroupSecondary.ordinal() == viewType || NavDrawerItemType.LocalNewsItem.ordinal() == viewType ) {
                view = layoutInflater.inflate( R.layout.nav_drawer_group_item, parent, false );
            } else if ( NavDrawerItemType.MyNewsItem.ordinal() == viewType || NavDrawerItemType.MoreTopicsItem.ordinal() == viewType || NavDrawerItemType.MyNewsAdd.ordinal() == viewType || NavDrawerItemType.MyNewsEdit.ordinal() == viewType ) {
                view = layoutInflater.inflate( R.layout.nav_drawer_child_item, parent, false );
            }

            return new NavViewHolder( view );
        }

        @Override
        public int getItemViewType( int position ) {
            // The type comes from getIntValue, which onCreateViewHolder compares against ordinals.
            return NavDrawerItemType.getIntValue( getItemAt( position ).getEntryType() );
        }

        public void setItems( List<NavDrawerItemModel> items ) {
            // Copies into the adapter's own list, so later changes to the caller's list are not
            // seen; a full refresh follows because the row count may change entirely.
            this.items.clear();
            this.items.addAll( items );
            notifyDataSetChanged();
        }
    }

    private void animateExpandIcon(TextView textView) {
        // Called before the expanded flag is toggled, so every choice below reads the pre-tap
        // state.
        final NavDrawerItemModel item = (NavDrawerItemModel) textView.getTag();

        String selectedDescription = item.equals(selectedItem) ? ", " + getString( R.string.selected ) : "";
        String openOrCloseDescription = "";

        final ImageView icon = (ImageView) ((ViewGroup) textView.getParent()).findViewById(R.id.collapse);
        if ( icon != null ) {

            String groupDescription;

            int numChildren = item.getChildren().size();
            if ( numChildren > 0 ) {
                groupDescription = getString( item.isExpanded() ? R.string.collapse_group : R.string.expand_group );
            } else {
                groupDescription = "";
            }

            Animation anim;

            // Rotates half a turn about the icon's centre: counter-clockwise when collapsing an
            // expanded group, clockwise when expanding a collapsed one.
            if ( item.isExpanded() ) {
                anim = new RotateAnimation( 0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            } else {
                anim = new RotateAnimation( 0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            }

            anim.setInterpolator( new LinearInterpolator() );
            anim.setDuration(300);

            icon.setAnimation( anim );
            icon.getAnimation().setAnimationListener( new Animation.AnimationListener() {
                @Override
                public void onAnimationStart( Animation animation ) {
                }

                @Override
                public void onAnimationEnd( Animation animation ) {
                    Drawable selectedDrawable;
                    // Swaps by identity: an icon showing expandDrawable gets collapseDrawable, and
                    // anything else gets expandDrawable.
                    if ( icon.getDrawable() == expandDrawable ) {
                        selectedDrawable = collapseDrawable;
                    } else {
                        selectedDrawable = expandDrawable;
                    }

                    icon.clearAnimation();
                    icon.setImageDrawable( selectedDrawable );
                }

                @Override
                public void onAnimationRepeat( Animation animation ) {

                }
            } );

            icon.getAnimation().start();

            // A focusable icon describes itself; otherwise the label carries the group description
            if ( icon.isFocusable() ) {
                icon.setContentDescription( getString( R.string.button ) + getString( item.isExpanded() ? R.string.collapse : R.string.expand ) );
            } else {
                openOrCloseDescription = groupDescription;
            }
        }

        // The label reads as button, name, then the group action when the icon is not focusable,
        // then the selected suffix for the current item.
        textView.setContentDescription( getString( R.string.button ) + " " + item.getName() + " " + openOrCloseDescription + selectedDescription );
    }

    private void updateItemAccessibility( TextView textView ) {
        NavDrawerItemModel item = (NavDrawerItemModel) textView.getTag();

        String description = ""; // Content description is always the item name (read by the label), plus extra information specific to each type of item
        // The selected suffix is added only for the current item, matched by equals.
        String selectedDescription = item.equals(selectedItem) ? ", " + getString( R.string.selected ) : "";

        final ImageView image = (ImageView) ((ViewGroup) textView.getParent()).findViewById(R.id.collapse);
        if ( image != null ) {

            String groupDescription = "";
            int numChildren = item.getChildren().size();

            // Only these types get a group action and a state-based icon; the collapse icon needs
            // both expanded and at least one child, otherwise the expand icon shows.
            if (item.getEntryType() == NavDrawerItemType.GroupSecondary ||
                item.getEntryType() == NavDrawerItemType.MyNewsGroup ||
                item.getEntryType() == NavDrawerItemType.LocalNewsItem ||
                item.getEntryType() == NavDrawerItemType.MoreTopicsItem) {

                groupDescription = getString( item.isExpanded() ? R.string.collapse_group : R.string.expand_group );
                image.setImageDrawable( item.isExpanded() && numChildren > 0 ? collapseDrawable : expandDrawable );
            }

            // A focusable icon carries its own expand or collapse description; otherwise that text
            // joins the label's description.
            if ( image.isFocusable() ) {
                image.setContentDescription( getString( R.string.button ) + getString( item.isExpanded() ? R.string.collapse : R.string.expand ));
            } else {
                description += groupDescription;
            }
        }

        textView.setContentDescription( getString( R.string.button ) + " " + item.getName() + " " + description + selectedDescription );
    }
}
