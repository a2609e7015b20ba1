/*
 * Shows one IndexFragment page per collection in a ViewPager, opened at a chosen position.
 * newInstance stores the items and the start position in the arguments. onCreateView lets the
 * PagerFragment base inflate the pager layout, reads the items back and attaches an adapter on the
 * child fragment manager. The viewPager field is set only between onCreateView and onDestroyView,
 * and getPosition falls back to the start argument outside that window.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.indexui.IndexFragment;
import bbc.mobile.news.v3.model.content.CollectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the followed topics: one index page per collection, opened at the given position.
 */
public class GenericCollectionPager extends PagerFragment {

    private static final String ARG_ITEMS = "items";
    private static final String ARG_POSITION = "item_position";

    private ViewPager viewPager;

    public static GenericCollectionPager newInstance(List<CollectionItem> items, int position) {
        final GenericCollectionPager pager = new GenericCollectionPager();
        final Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so any List is copied into one; later changes
        // to the caller's list do not reach the bundle.
        args.putParcelableArrayList(ARG_ITEMS, new ArrayList<>(items));
        args.putInt(ARG_POSITION, position);
        pager.setArguments(args);
        return pager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);
        final List<CollectionItem> items = requireArguments().getParcelableArrayList(ARG_ITEMS);
        // The base onCreateView has already inflated getLayoutId into the content switcher, so
        // R.id.view_pager must be found inside fragment_view_pager.
        viewPager = root.findViewById(R.id.view_pager);
        viewPager.setAdapter(new CollectionAdapter(this, items));
        // The start position is used once; a recreated pager keeps the page it restored.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(requireArguments().getInt(ARG_POSITION));
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Switches the base content switcher to the pager at once, without the loading state.
        showContentImmediate(R.id.view_pager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPager = null;
    }

    public int getPosition() {
        // Before the view exists or after it is destroyed, the start argument is returned. For
        // example, a pager made with position 3 reports 3 until its view is built.
        return viewPager != null ? viewPager.getCurrentItem() : requireArguments().getInt(ARG_POSITION);
    }

    private static class CollectionAdapter extends FragmentStatePagerAdapter {
        private final List<CollectionItem> items;

        CollectionAdapter(Fragment host, List<CollectionItem> items) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the
            // resumed state. As a state adapter, it can destroy pages that are far away and
            // restore their saved state when they return.
            super(host.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from the collection's id alone; position lies in 0 to getCount()
            // - 1.
            return IndexFragment.newInstance(items.get(position).getId());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getTitle();
        }
    }
}
