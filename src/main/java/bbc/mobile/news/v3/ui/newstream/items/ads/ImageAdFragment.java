/*
 * Image variant of the ad page. Its parcelable factory stores an index and builds a fragment with
 * that index in its arguments. After the base class has set up the header, it shows the ad's image
 * in the layout's image view. A cached ad uses its stored bitmap; otherwise Picasso loads the
 * image from the ad's URL.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamImageAd;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

import com.google.auto.value.AutoValue;
import com.squareup.picasso.Picasso;

public class ImageAdFragment extends AdFragment {

    private static final String TAG2 = ImageAdFragment.class.getSimpleName();

    /**
     * The arguments are set before the fragment is returned, so AdFragment.onCreate can read the
     * index from them.
     */
    private static ImageAdFragment createFragment(int index) {
        ImageAdFragment fragment = new ImageAdFragment();
        fragment.setArguments(newArguments(index));
        return fragment;
    }

    @AutoValue
    public static abstract class ImageAdFragmentFactory implements ParcelableFragmentFactory {
        public static ImageAdFragmentFactory newInstance(int index) {
            return new AutoValue_ImageAdFragment_ImageAdFragmentFactory(index);
        }

        @Override
        @NonNull
        public Fragment newFragment() {
            // Every fragment built from one factory gets the same index, so they all show the same
            // ad from the provider.
            return createFragment(getIndex());
        }

        abstract int getIndex();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Calling super first places the header and restores the index before getAd is used here.
        super.onViewCreated(view, savedInstanceState);
        NewstreamAd ad = getAd();
        // If the ad at this index is not an image ad, or is null, the image view is left as the
        // layout defines it.
        if (ad instanceof NewstreamImageAd) {
            NewstreamImageAd imageAd = (NewstreamImageAd) ad;
            ImageView imageView = view.findViewById(R.id.image_view);

            // A cached ad already holds a bitmap, so no network load is started for it.
            if (ad.isCached()) {
                imageView.setImageBitmap(imageAd.getBitmap());
            } else {
                Picasso.with(getContext())
                        .load(imageAd.getImageUrl())
                        .into(imageView);
            }
        }
    }

    @Override
    void onAdClicked() {
    }

    @Override
    int getLayoutId() {
        return R.layout.newstream_image_ad_fragment;
    }
}
