/*
 * Hosts two child fragments, one for adding topics and one for the topics already followed, and
 * picks between two layouts by whether the inflated view contains a follow container. With that
 * container both children sit side by side in their own slots. Without it a tab widget swaps them
 * inside one content container by hiding one and showing the other. The selected tab index is
 * saved and restored across recreation and drives tab switching, the menu's search item, scrolling
 * and visibility hints. A layout listener on the tabs shows or updates a walkthrough hint over the
 * second tab.
 */
package bbc.mobile.news.v3.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.search.SearchQueryProvider;
import bbc.mobile.news.v3.search.SearchSuggestionsAdapter;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.walkthrough.ManageTopicsHintFragment;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

import java.util.HashMap;

public class FollowScreenTabFragment extends BaseFragment {
  /**
   * Bundle key under which the selected tab index survives recreation.
   */
  private static final String LAST_SELECTED = "lastSel";
  /**
   * 0 selects the add-topics child and 1 selects the followed-topics child; 0 is the default when
   * nothing was saved.
   */
  private int mSelectedItem;
  /**
   * The child fragments are found again by the tags "my_topics" and "add_topics" after recreation,
   * so restored instances are reused rather than duplicated.
   */
  private BaseFragment mMyTopicsFragment;
  private BaseFragment mAddTopicsFragment;
  /**
   * Non-null only when the layout has a follow container; every mode check in this class tests it
   * for null.
   */
  private ViewGroup mFollowContainer;
  /**
   * Kept in a field so the search listeners can collapse the action view later.
   */
  private MenuItem mSearchItem;

  public static FollowScreenTabFragment newInstance() {
    return new FollowScreenTabFragment();
  }

  @Override public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(LAST_SELECTED, mSelectedItem);
  }

  @Override public String getTitle() {
    return getString(R.string.navigation_follow_plus);
  }

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      mSelectedItem = savedInstanceState.getInt(LAST_SELECTED);
    }
  }

  @Override public void onStart() {
    super.onStart();
    // In tabbed mode the current tab is applied again on each start, re-showing the selected child
    // and refreshing its visibility hint; two-pane mode skips this because both children stay
    // shown.
    if (mFollowContainer == null) {
      setSelectedItem(mSelectedItem);
    }
  }

  @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_follow, container, false);
  }

  @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mFollowContainer = (ViewGroup) view.findViewById(R.id.follow_container);
    // After recreation the child fragment manager has already restored its children, so they are
    // looked up before any new instance is created.
    if (mMyTopicsFragment == null) {
      mMyTopicsFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("my_topics");
    }

    if (mAddTopicsFragment == null) {
      mAddTopicsFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("add_topics");
    }

    // Two-pane mode: both children go into their own slots in a single transaction.
    if (mFollowContainer != null) {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      if (mAddTopicsFragment == null) {
        mAddTopicsFragment = FollowScreenAddTopicsFragment.newInstance();
      }

      if (mMyTopicsFragment == null) {
        mMyTopicsFragment = FollowScreenMyTopicsFragment.newInstance();
      }

      // The isAdded check keeps a restored child from being added a second time.
      if (!mAddTopicsFragment.isAdded()) {
        transaction.add(R.id.add_topics, mAddTopicsFragment, "add_topics");
        mAddTopicsFragment.setUserVisibleHint(getUserVisibleHint());
      }

      if (!mMyTopicsFragment.isAdded()) {
        transaction.add(R.id.my_topics, mMyTopicsFragment, "my_topics");
        mMyTopicsFragment.setUserVisibleHint(getUserVisibleHint());
      }

      // The combined screen reports its page view only when neither child has sent one of its own.
      if (mFollowContainer != null
          && ((mAddTopicsFragment == null) || !mAddTopicsFragment.hasSentPageViewEvent()) && (
          (mMyTopicsFragment == null) || !mMyTopicsFragment.hasSentPageViewEvent())) {
        potentiallyReportPageView("news.personalisation.page", "personalisation");
      }

      transaction.commit();
    } else {
      // Tabbed mode: two tabs are built, and the one matching mSelectedItem starts highlighted.
      final StandardTabsLayout tabs = (StandardTabsLayout) view.findViewById(R.id.standard_tabs);

      tabs.addTab(new StandardTabsLayout.TabModel(getString(R.string.add_topics),
          mSelectedItem == 0, new View.OnClickListener() {
        // Records the tab-switcher click and a referring action, then swaps the child fragments
        // and moves the widget's highlight to tab 0.
        @Override public void onClick(final View v) {
          BBCNewsApp.get().getAnalyticsManager()
              .sendAction("click", "tab-switcher",
                  BaseAnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
          BBCNewsApp.get()
              .getAnalyticsManager()
              .setReferringAction(
                  new BaseAnalyticsManager.AnalyticsModel("from-tab-switcher", "from-tap"));
          setSelectedItem(0);
          tabs.setSelectedTab(0);
        }
      }));

      tabs.addTab(new StandardTabsLayout.TabModel(getString(R.string.my_topics), mSelectedItem == 1,
          new View.OnClickListener() {
            // Same steps as the first tab, but for index 1, the followed-topics child.
            @Override public void onClick(final View v) {
              BBCNewsApp.get().getAnalyticsManager()
                  .sendAction("click", "tab-switcher",
                      BaseAnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
              BBCNewsApp.get()
                  .getAnalyticsManager()
                  .setReferringAction(
                      new BaseAnalyticsManager.AnalyticsModel("from-tab-switcher", "from-tap"));
              setSelectedItem(1);
              tabs.setSelectedTab(1);
            }
          }));
      // The listener runs on every layout pass of the tabs; onDestroyView removes it again.
      tabs.getViewTreeObserver().addOnGlobalLayoutListener(mRibbonLayoutListener);
      // Shows the restored or default tab in the content container.
      setSelectedItem(mSelectedItem);
    }
  }

  @Override public void onDestroyView() {
    // The tabs have left the window by now; the listener was merged into the window's observer
    // when they were attached, so it is removed from there.
    if (mFollowContainer == null && getActivity() != null) {
      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .removeOnGlobalLayoutListener(mRibbonLayoutListener);
    }
    super.onDestroyView();
  }

  @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    // Adds this screen's own search item, search_t, to the menu.
    inflater.inflate(R.menu.follow_add, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      // Closes the host's drawers when search opens; the cast requires the host to be a
      // TopLevelActivity. The item still passes to super afterwards.
      case R.id.search_t:
        if (getActivity() != null) {
          ((TopLevelActivity) getActivity()).closeDrawers();
        }
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onPrepareOptionsMenu(final Menu menu) {
    // The generic search item is hidden on this screen in favour of search_t.
    MenuItem item = menu.findItem(R.id.search);
    if (item != null) {
      item.setVisible(false);
    }

    // search_t is hidden only in tabbed mode while the followed-topics tab is selected. Otherwise
    // it is shown and its search view is wired again on every menu preparation.
    if ((mFollowContainer == null) && (mSelectedItem != 0)) {
      item = menu.findItem(R.id.search_t);
      if (item != null) {
        item.setVisible(false);
      }
    } else {
      item = menu.findItem(R.id.search_t);
      prepareSearchView(menu);
      if (item != null) {
        item.setVisible(true);
      }
    }
    super.onPrepareOptionsMenu(menu);
  }

  /**
   * Each call builds a new suggestions adapter, backed by search results and the follow manager,
   * and installs new listeners over any set earlier.
   */
  private void prepareSearchView(final Menu menu) {
    mSearchItem = menu.findItem(R.id.search_t);
    if (mSearchItem != null) {
      final SearchView searchView = (SearchView) mSearchItem.getActionView();
      final SearchSuggestionsAdapter searchAdapter = new SearchSuggestionsAdapter(getActivity(),
          new SearchQueryProvider(BBCNewsApp.get().getApplicationInjector().getSearchResults(),
              BBCNewsApp.get().getApplicationInjector().followManager()), true);

      if (searchView != null) {
        // The dropdown background is set on the search view's inner text field, looked up by its
        // id.
        SearchView.SearchAutoComplete v =
            (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        v.setDropDownBackgroundDrawable(
            getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult1));

        searchView.setQueryHint(getString(R.string.action_search_hint));
        searchView.setSuggestionsAdapter(searchAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

          // Submitting typed text only collapses the view; returning true marks the query handled,
          // so SearchView starts no default search.
          @Override public boolean onQueryTextSubmit(final String query) {

            mSearchItem.collapseActionView();

            return true;
          }

          @Override public boolean onQueryTextChange(final String newText) {
            // Returning false leaves text changes to SearchView, which keeps refreshing
            // suggestions through the adapter.
            return false;
          }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

          @Override public boolean onSuggestionSelect(int position) {
            // Return false to ensure Android deals with this the default way.

            return false;
          }

          // The search term is read before collapsing because collapsing a SearchView action view
          // clears its query. Example: picking type 0, id "t1", name "Tea" sends labels
          // search_term, search_location=follow-screen, topic_id=t1 and topic_name=Tea.
          @Override public boolean onSuggestionClick(int position) {
            final HashMap<String, String> labels = new HashMap<>();
            labels.put("search_term", searchView.getQuery().toString());
            mSearchItem.collapseActionView();
            labels.put("search_location", "follow-screen");

            final int contentType = searchAdapter.getContentType(position);
            final String contentId = searchAdapter.getContentId(position);
            final String contentName = searchAdapter.getContentName(position);

            if (contentId != null) {
              labels.put("topic_id", contentId);
            }

            if (contentName != null) {
              labels.put("topic_name", contentName);
            }

            // Only type-0 suggestions with an id are followed; any other pick just collapses the
            // view and is still consumed.
            if ((contentId != null) && (contentType == 0)) {
              BBCNewsApp.get()
                  .getAnalyticsManager()
                  .sendAction("click", "add-topic", labels);
              // When the follow limit is reached, a too-many-followed snackbar is shown instead of
              // following.
              if (!BBCNewsApp.get().getFollowManager().canFollowMore()) {
                BBCSnackbar.make(searchView, R.string.too_many_followed, 0).show();
              } else {
                BBCNewsApp.get().getFollowManager().follow(-1, new FollowModel(contentName, contentId));
                BBCSnackbar.make(searchView, getString(R.string.follow_start, contentName), 0).show();
              }
            }

            return true;
          }
        });
        // Losing focus collapses the view and empties the query, so the next open starts blank.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
          @Override public void onFocusChange(final View view, final boolean queryTextFocused) {
            if (!queryTextFocused) {
              mSearchItem.collapseActionView();
              searchView.setQuery("", false);
            }
          }
        });

        searchView.setSubmitButtonEnabled(false);
      }
    }
  }

  /**
   * Hides the other child and clears its visibility hint, then shows the chosen child, or creates
   * it in the content container, all in one transaction. Example: going from 0 to 1 for the first
   * time hides add-topics and adds a new followed-topics fragment. Any page other than 0 or 1
   * commits an empty transaction but is still stored.
   */
  private void setSelectedItem(int page) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    if (page == 0) { // add TOPICS
      if (mMyTopicsFragment != null) { // exists
        mMyTopicsFragment.setUserVisibleHint(false);
        transaction.hide(mMyTopicsFragment);
      }

      // A tag lookup comes first so a child restored by the fragment manager is reused.
      if (mAddTopicsFragment == null) {
        mAddTopicsFragment =
            (BaseFragment) getChildFragmentManager().findFragmentByTag("add_topics");
        if (mAddTopicsFragment == null) {
          // create it
          mAddTopicsFragment = FollowScreenAddTopicsFragment.newInstance();
          transaction.add(R.id.content_container, mAddTopicsFragment, "add_topics");
          mAddTopicsFragment.setUserVisibleHint(getUserVisibleHint());
        }
      } else {
        transaction.show(mAddTopicsFragment);
        mAddTopicsFragment.setUserVisibleHint(getUserVisibleHint());
      }
    } else if (page == 1) { // my TOPICS
      if (mAddTopicsFragment != null) {
        mAddTopicsFragment.setUserVisibleHint(false);
        transaction.hide(mAddTopicsFragment);
      }

      if (mMyTopicsFragment == null) {
        mMyTopicsFragment =
            (BaseFragment) getChildFragmentManager().findFragmentByTag("my_topics");
        if (mMyTopicsFragment == null) {
          // create it
          mMyTopicsFragment = FollowScreenMyTopicsFragment.newInstance();
          transaction.add(R.id.content_container, mMyTopicsFragment, "my_topics");
          mMyTopicsFragment.setUserVisibleHint(getUserVisibleHint());
        }
      } else {
        transaction.show(mMyTopicsFragment);
        mMyTopicsFragment.setUserVisibleHint(getUserVisibleHint());
      }
    }
    transaction.commit();
    // Stored after the transaction is set up, so getCurrentFrag and the menu then act on the new
    // tab.
    mSelectedItem = page;
  }

  @Override public boolean canScrollVertically(final int direction) {
    return true;
  }

  /**
   * Passes visibility on to the children. In two-pane mode both get the value. In tabbed mode a
   * false value always passes on, but true reaches only a child that is currently visible.
   * Example: tabbed, followed-topics hidden, true arrives, and only add-topics is told it is
   * visible.
   */
  @Override public void setUserVisibleHint(final boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // Without an activity the fragment is not attached yet, so children are left alone.
    if (getActivity() != null) {

      if (mAddTopicsFragment != null) {
        if ((mFollowContainer != null) || !isVisibleToUser || mAddTopicsFragment.isVisible()) {
          mAddTopicsFragment.setUserVisibleHint(isVisibleToUser);
        }
      }

      if (mMyTopicsFragment != null) {
        if ((mFollowContainer != null) || !isVisibleToUser || mMyTopicsFragment.isVisible()) {
          mMyTopicsFragment.setUserVisibleHint(isVisibleToUser);
        }
      }

      // The same page-view rule as in onViewCreated, applied in two-pane mode when visibility
      // changes.
      if (mFollowContainer != null && ((mMyTopicsFragment == null || !mMyTopicsFragment.hasSentPageViewEvent()) &&
              (mAddTopicsFragment == null || !mAddTopicsFragment.hasSentPageViewEvent()))) {
        potentiallyReportPageView("news.personalisation.page", "personalisation");
      }
    }
  }

  /**
   * Index 1 maps to the followed-topics child and any other index to add-topics; the result is
   * null if that child does not exist yet.
   */
  private BaseFragment getCurrentFrag() {
    BaseFragment frag;
    if (mSelectedItem == 1) {
      frag = mMyTopicsFragment;
    } else {
      frag = mAddTopicsFragment;
    }
    return frag;
  }

  /**
   * Tabbed mode scrolls only the selected child; two-pane mode scrolls both.
   */
  @Override public void scrollToTop() {
    boolean scrollingTwoPane = isNotShowingSplitView();
    if (scrollingTwoPane) {
      BaseFragment frag = getCurrentFrag();
      if (frag != null) {
        frag.scrollToTop();
      }
    } else {
      if (mMyTopicsFragment != null) {
        mMyTopicsFragment.scrollToTop();
      }
      if (mAddTopicsFragment != null) {
        mAddTopicsFragment.scrollToTop();
      }
    }
  }

  /**
   * True in tabbed mode, i.e. when the layout has no follow container.
   */
  public boolean isNotShowingSplitView() {
    return mFollowContainer == null;
  }

  /**
   * Acts only once at least three topics are followed. If the manage-topics hint is already
   * showing, it receives the current bounds of tab 1. Otherwise the hint is shown when the
   * fragment is resumed, visible to the user, its pager has settled and tab 1's bounds can be
   * read.
   */
  private final ViewTreeObserver.OnGlobalLayoutListener mRibbonLayoutListener =
          new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
              // A layout pass can still arrive while the view is gone, so no view means no work.
              if (getView() == null) {
                return;
              }

              if (BBCNewsApp.get().getFollowManager().getFollowed().size() < 3) {
                return;
              }

              Rect hitRect = new Rect();
              final StandardTabsLayout tabs =
                      (StandardTabsLayout) getView().findViewById(R.id.standard_tabs);
              final WalkThroughManager walkThroughManager = BBCNewsApp.get().getWalkThroughManager();
              // getTabRect fills hitRect with tab 1's bounds and returns whether it could.
              if (walkThroughManager.isShowing(getFragmentManager())
                      && walkThroughManager.getCurrentWalkthroughFrag(getFragmentManager()) instanceof ManageTopicsHintFragment
                      && tabs.getTabRect(1, hitRect)) {
                ((ManageTopicsHintFragment) walkThroughManager.getCurrentWalkthroughFrag(getFragmentManager()))
                        .updateExclusionRect(hitRect);
              } else if (getActivity() != null && getView() != null && isResumed() && tabs
                      .getTabRect(1, hitRect) && getUserVisibleHint() && isPageSettled()) {
                // Show dialogs if the activity is active and the relevant tabs are there.
                walkThroughManager.showWalkThroughHint(
                        "hintAddTopics2", "counterManageTopics",
                        2, getFragmentManager(), ManageTopicsHintFragment.newInstance(hitRect));
              }
            }
          };

  /**
   * False when the parent is not a TopLevelPagerFragment, which keeps the hint from showing in any
   * other host.
   */
  public boolean isPageSettled() {
    return getParentFragment() != null && getParentFragment() instanceof TopLevelPagerFragment &&
            ((TopLevelPagerFragment) getParentFragment()).isPagerSettled();
  }

  /**
   * Tabbed mode with a view switches to tab 1 and syncs the widget. Without a view only the index
   * is stored, and onViewCreated applies it later. Two-pane mode does nothing, since both children
   * are already shown.
   */
  public void goToManage() {
    if (getView() != null && mFollowContainer == null) {
      setSelectedItem(1);
      // Reflect the new position in the tabs widget
      if (getView() != null) {
        final StandardTabsLayout tabs =
                (StandardTabsLayout) getView().findViewById(R.id.standard_tabs);
        tabs.setSelectedTab(1);
      }
    } else if (getView() == null) {
      mSelectedItem = 1;
    }
  }

  /**
   * Mirrors goToManage for tab 0, the add-topics child.
   */
  public void goToAdd() {
    if (getView() != null && mFollowContainer == null) {
      setSelectedItem(0);
      // Reflect the new position in the tabs widget
      if (getView() != null) {
        final StandardTabsLayout tabs =
                (StandardTabsLayout) getView().findViewById(R.id.standard_tabs);
        tabs.setSelectedTab(0);
      }
    } else if (getView() == null) {
      mSelectedItem = 0;
    }

  }
}
