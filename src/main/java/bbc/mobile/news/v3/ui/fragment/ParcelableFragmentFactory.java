package bbc.mobile.news.v3.ui.fragment;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The values a fragment is made from, kept as a Parcelable so that the fragment can be made again
 * after the state is restored.
 */
public interface ParcelableFragmentFactory extends Parcelable {

    @NonNull
    Fragment newFragment();
}
