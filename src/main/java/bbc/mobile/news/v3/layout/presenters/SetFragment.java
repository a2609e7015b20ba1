package bbc.mobile.news.v3.layout.presenters;

import androidx.fragment.app.Fragment;

/**
 * Interface used for setting the fragment on a Presenter
 * after it's initialisation.
 *
 */
public interface SetFragment {

    /**
     * Implementations may ignore fragments of types they do not use.
     */
    void setFragment(Fragment fragment);

}
