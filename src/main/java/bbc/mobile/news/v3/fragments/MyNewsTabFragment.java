/*
 * Builds the My News screen, whose options menu has an edit entry and a refresh entry. The
 * fragment passes the visible hint, refresh, scroll-to-top, scroll checks and refresh state on to
 * whichever child matches mSelectedItem. The saved tab is read in onCreate and applied in
 * onViewCreated after the children are looked up by tag. That lookup lets children restored by the
 * fragment manager be reused instead of added twice. The tab is saved again in onStop.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;

/**
 * Hosts two child tabs in myn_content: position 0 is "topic" and 1 is "time". They are
 * hidden and shown rather than replaced. The last tab is kept in the activity's preferences.
 */
public class MyNewsTabFragment extends BaseFragment {

    /**
     * 0 selects topic and 1 selects time. Any other value changes nothing on screen but is still
     * stored, and getCurrentFrag treats it as time.
     */
    private int mSelectedItem = 0;
    /**
     * Each child stays null until it is found by its tag or first created when its tab is chosen.
     */
    private BaseFragment mByTopicFragment;
    private BaseFragment mByTimeFragment;

    public static MyNewsTabFragment newInstance(){
        return new MyNewsTabFragment();
    }

    private static final String SHARED_PREFERENCE_LAST_TAB ="lastUsed";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getPreferences gives this activity's own preference file. It needs an attached activity
        // in onCreate.
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        this.mSelectedItem = preferences.getInt(SHARED_PREFERENCE_LAST_TAB, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myn, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the fragment manager restores the children under these tags. Reusing
        // them avoids stacking a second copy in myn_content.
        mByTopicFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("topic");
        mByTimeFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("time");

        setSelectedItem(mSelectedItem);
    }

    public void setSelectedItem(int position){

        // One transaction hides one child and shows the other, so the switch is applied together.
        final FragmentTransaction t = getChildFragmentManager().beginTransaction();

        if(position == 0) {
            if (mByTimeFragment != null) {
                t.hide(mByTimeFragment);
                mByTimeFragment.setUserVisibleHint(false);
            }

            if (mByTopicFragment == null) {
                mByTopicFragment = MyNewsByTopicFragment.newInstance();
                t.add(R.id.myn_content, mByTopicFragment, "topic");
                // The child's hint copies this fragment's own. That keeps a child from being
                // marked visible while the tab host itself is hidden.
                mByTopicFragment.setUserVisibleHint(getUserVisibleHint());
            }else{
                t.show(mByTopicFragment);
                mByTopicFragment.setUserVisibleHint(getUserVisibleHint());
            }
        } else if(position == 1){
            if(mByTopicFragment != null) {
                t.hide(mByTopicFragment);
                mByTopicFragment.setUserVisibleHint(false);
            }

            if(mByTimeFragment == null) {
                mByTimeFragment = MyNewsByTimeFragment.newInstance();
                t.add(R.id.myn_content, mByTimeFragment, "time");
                mByTimeFragment.setUserVisibleHint(getUserVisibleHint());
            }else{
                t.show(mByTimeFragment);
                mByTimeFragment.setUserVisibleHint(getUserVisibleHint());
            }
        }

        // commit schedules the transaction rather than running it at once, but mSelectedItem
        // changes immediately. For a position other than 0 or 1, an empty transaction is
        // committed.
        t.commit();
        mSelectedItem = position;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the fragment is attached, when neither child exists yet, so
        // nothing is passed on.
        if(getActivity() == null){
            return;
        }

        Fragment frag = getCurrentFrag();
        if(frag != null){
            frag.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.my_news, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Refresh is offered only while at least one item is followed.
        if(BBCNewsApp.get().getFollowManager().getFollowed().size() == 0){
            menu.findItem(R.id.action_refresh).setVisible(false);
        }else{
            menu.findItem(R.id.action_refresh).setVisible(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;

        switch(item.getItemId()){
            case R.id.menu_edit_followed:
                // The edit entry opens the edit screen and consumes the event. Every other entry
                // goes to the default handling.
                startActivity(EditMyNewsActivity.createLaunchIntent(getActivity()));
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public boolean canScrollVertically(int i) {
        final Fragment frag = getCurrentFrag();
        // Asks the visible child. Before any child exists, the default answer is used.
        if(frag != null && frag instanceof BaseFragment){
            return ((BaseFragment) frag).canScrollVertically(i);
        }else {
            return super.canScrollVertically(i);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // commit writes at once, so the tab survives the activity stopping and is read back by the
        // next onCreate.
        preferences.edit().putInt(SHARED_PREFERENCE_LAST_TAB, mSelectedItem).commit();
    }

    protected BaseFragment getCurrentFrag(){
        BaseFragment frag;
        // Any value other than 0 picks the time child, which may still be null.
        if(mSelectedItem == 0){
            frag = mByTopicFragment;
        }else{
            frag = mByTimeFragment;
        }
        return frag;
    }

    @Override
    public void refresh() {
        super.refresh();

        // Only the visible child refreshes. The hidden tab keeps its content.
        Fragment frag = getCurrentFrag();
        if(frag != null && frag instanceof BaseFragment){
            ((BaseFragment) frag).refresh();
        }

        // Stop the refresh indicator right away
        stopRefreshing();
    }

    @Override
    public void scrollToTop() {
        BaseFragment frag = getCurrentFrag();
        if(frag != null){
            frag.scrollToTop();
        }
    }

    @Override
    public boolean isRefreshing() {
        // Reports false when no child exists yet.
        boolean ret = false;
        final Fragment frag = getCurrentFrag();
        if(frag != null && frag instanceof BaseFragment){
            ret = ((BaseFragment)frag).isRefreshing();
        }
        return ret;
    }

    @Override
    public String getTitle() {
        // getString needs an attached context, so a detached fragment falls back to the base
        // title.
        if(getActivity() != null) {
            return getString(R.string.navigation_my_news);
        }
        return super.getTitle();
    }
}
