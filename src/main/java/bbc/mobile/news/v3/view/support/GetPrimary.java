package bbc.mobile.news.v3.view.support;

import bbc.mobile.news.v3.fragments.BaseFragment;

/**
 * A pager adapter that knows the fragment it shows as its primary (current) page.
 */
public interface GetPrimary {

    BaseFragment getPrimaryItem();
}
