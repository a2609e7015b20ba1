package bbc.mobile.news.v3.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Makes a new fragment, and names the tag under which it is added, so that a parent can tell
 * whether it already shows one.
 */
public interface FragmentFactory {

    Fragment create();

    String getTag();
}
