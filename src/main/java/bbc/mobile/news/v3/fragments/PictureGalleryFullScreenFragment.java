/*
 * Shows an array of ItemImage in a ViewPager, one BBCNewsImageView per page. newInstance puts the
 * array and the start index into the arguments. onCreateView reads them back, substitutes an empty
 * array when none is found, and jumps to the start index only on first creation. The adapter
 * builds each image view when its page is requested and removes it when the pager releases it,
 * matching pages to views by identity.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import bbc.mobile.news.v3.databinding.PictureGalleryFullScreenFragmentBinding;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

/**
 * Pages through an item's images full screen, one image a page, starting at the given position.
 */
public class PictureGalleryFullScreenFragment extends Fragment {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    public static PictureGalleryFullScreenFragment newInstance(ItemImage[] images, int position) {
        Bundle args = new Bundle();
        // The array is stored with putSerializable, so it is read back with getSerializable and a
        // cast to ItemImage[].
        args.putSerializable(EXTRA_IMAGES, images);
        args.putInt(EXTRA_POSITION, position);
        PictureGalleryFullScreenFragment fragment = new PictureGalleryFullScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PictureGalleryFullScreenFragmentBinding binding = PictureGalleryFullScreenFragmentBinding.inflate(inflater, container, false);
        ItemImage[] images = (ItemImage[]) requireArguments().getSerializable(EXTRA_IMAGES);
        // A missing array becomes an empty one, so getCount returns 0 and the pager stays blank.
        binding.viewPager.setAdapter(new ImagePagerAdapter(images == null ? new ItemImage[0] : images));
        // On recreation the pager restores its own page.
        if (savedInstanceState == null) {
            // Passing false jumps straight to the page, so the pager does not scroll through the
            // pages before it.
            binding.viewPager.setCurrentItem(requireArguments().getInt(EXTRA_POSITION), false);
        }
        return binding.getRoot();
    }

    private static final class ImagePagerAdapter extends PagerAdapter {
        private final ItemImage[] images;

        ImagePagerAdapter(ItemImage[] images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BBCNewsImageView imageView = new BBCNewsImageView(container.getContext());
            // The image's alt text becomes the view's content description, so accessibility
            // services can read it.
            imageView.setContentDescription(images[position].getAltText());
            imageView.setItemImage(images[position]);
            // The view is added at full width and height, so each image fills its page.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object passed in is the view that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so a check by identity is
            // enough.
            return view == object;
        }
    }
}
