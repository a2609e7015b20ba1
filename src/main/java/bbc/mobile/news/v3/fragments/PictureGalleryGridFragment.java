/*
 * Hosts a picture gallery child fragment in a content frame and drives the host activity's action
 * bar around it. The factory used decides what onViewCreated receives: either an image array with
 * a start position, or an asset id taken from the item content. A self-reposting runnable fades
 * the activity's action bar background drawable toward a target alpha. The current and target
 * alpha survive state saving, and visibility changes start or stop the fade. The share item
 * appears only after a share intent is supplied, and back, refresh and title requests go to the
 * child found by the "pictureGallery" tag.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActionBarActivity;
import bbc.mobile.news.v3.dialogs.ShareDialog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.util.UpdateActionBarTitle;

import java.util.Arrays;

public class PictureGalleryGridFragment extends BaseFragment {
    public static final String EXTRA_IMAGE_ASSETS = "assets";
    public static final String EXTRA_POSITION = "pos";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HEADLINE = "headline";
    public static final String EXTRA_SUBHEADLINE = "subheadline";
    public static final String EXTRA_ASSET_URI = "asset_uri";
    private static final String EXTRA_ITEM = "itemcontent";


    private static final int CONTENT_FRAME = R.id.picture_gallery_content;

    /**
     * Stores an image array and start position but no asset id, so onViewCreated builds the
     * gallery from the images and the refresh item stays hidden.
     */
    public static PictureGalleryGridFragment newInstance(String title, ItemImage[] items, int initialPosition, ItemContent itemContent) {
        PictureGalleryGridFragment frag = new PictureGalleryGridFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putSerializable(EXTRA_ITEM, itemContent);
        args.putSerializable(EXTRA_IMAGE_ASSETS, items);
        args.putInt(EXTRA_POSITION, initialPosition);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Stores no image array, so onViewCreated builds the gallery from itemContent's id; that id
     * also makes the refresh item visible. itemContent must not be null, since its getters are
     * called here.
     */
    public static PictureGalleryGridFragment newInstance(String title, ItemContent itemContent) {
        PictureGalleryGridFragment frag = new PictureGalleryGridFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putSerializable(EXTRA_ITEM, itemContent);
        args.putString(EXTRA_HEADLINE, itemContent.getName());
        args.putString(EXTRA_SUBHEADLINE, itemContent.getSummary());
        args.putString(EXTRA_ASSET_URI, itemContent.getId());
        frag.setArguments(args);
        return frag;
    }

    private PictureGalleryFragment mPictureGalleryFragment;

    private ItemContent mItemContent;

    private Intent mShareIntent;

    /**
     * Current alpha of the action bar background, kept within 0 to 255 by the runnable's clamps.
     */
    int actionBarAlpha = 255;

    /**
     * Alpha the fade moves toward; setActionBarBackgroundTransparent sets it only to 0 or 255.
     */
    int actionBarAlphaTarget = 255;

    private boolean isDestroying = false;

    /**
     * Each run steps the alpha down by 5 or up by 10, clamps it, applies it and reposts itself
     * until it equals the target. Example: fading from 255 to 0 takes 51 steps; fading from 0 to
     * 255 goes 10, 20 … 250, then 260 is clamped to 255, for 26 steps.
     */
    private Runnable updateActionBarAlphaRunnable = new Runnable() {
        @Override
        public void run() {
            if (actionBarAlpha != actionBarAlphaTarget) {
                // While the fragment is being destroyed, the target is applied in one step and
                // nothing is reposted.
                if (isDestroying) {
                    actionbarBackgroundDrawable.setAlpha(actionBarAlphaTarget);
                } else {
                    if (actionBarAlpha > actionBarAlphaTarget) {
                        actionBarAlpha -= 5;
                    } else {
                        actionBarAlpha += 10;
                    }
                    // The clamps make an overshoot such as 260 land exactly on 255, so the
                    // equality check above can end the loop.
                    if (actionBarAlpha < 0) {
                        actionBarAlpha = 0;
                    }
                    if (actionBarAlpha > 255) {
                        actionBarAlpha = 255;
                    }
                    actionbarBackgroundDrawable.setAlpha(actionBarAlpha);
                    getHandler().post(this);
                }
            }
        }
    };

    private Drawable actionbarBackgroundDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Restores the fade state, so a fade that was interrupted resumes from the same alpha
        // after recreation.
        if (savedInstanceState != null) {
            actionBarAlpha = savedInstanceState.getInt("actionBarAlpha");
            actionBarAlphaTarget = savedInstanceState.getInt("actionBarAlphaTarget");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        disableActionBarHiding();
    }


    @Override
    public String getTitle() {
        // Uses the same tag as the commit in onViewCreated, and falls back to the base title
        // before the child is attached.
        PictureGalleryFragment galleryFragment = (PictureGalleryFragment)
                getChildFragmentManager().findFragmentByTag("pictureGallery");
        return galleryFragment != null ? galleryFragment.getTitle() : super.getTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("actionBarAlpha", actionBarAlpha);
        outState.putInt("actionBarAlphaTarget", actionBarAlphaTarget);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picture_gallery_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the call below, so the runnable makes the bar opaque at once instead of
        // posting steps after destruction.
        isDestroying = true;
        setActionBarBackgroundTransparent(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, the stored alpha is reapplied and any unfinished fade
        // resumes. When it is hidden, pending steps are removed so the hidden page does not
        // animate the shared bar.
        if (isVisibleToUser) {
            if (actionbarBackgroundDrawable != null) {
                actionbarBackgroundDrawable.setAlpha(actionBarAlpha);
            }
            if (actionBarAlpha != actionBarAlphaTarget) {
                getHandler().post(updateActionBarAlphaRunnable);
            }
        } else {
            getHandler().removeCallbacks(updateActionBarAlphaRunnable);
        }
        if (mPictureGalleryFragment != null) {
            mPictureGalleryFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Casting to Object[] and copying with ItemImage[].class yields a correctly typed array;
        // copyOf throws ArrayStoreException if an element is not an ItemImage.
        Object[] assets = (Object[]) arguments.getSerializable(EXTRA_IMAGE_ASSETS);
        mItemContent = (ItemContent) arguments.getSerializable(EXTRA_ITEM);
        ItemImage[] contentArray = null;
        if (assets != null) {
            contentArray = Arrays.copyOf(assets, assets.length, ItemImage[].class);
        }
        int initialPosition = arguments.getInt(EXTRA_POSITION);
        String assetUri = arguments.getString(EXTRA_ASSET_URI);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Assumes the host is a BaseActionBarActivity. The drawable belongs to the activity, so
        // alpha changes here show on its action bar.
        actionbarBackgroundDrawable = ((BaseActionBarActivity) getActivity()).getActionbarBackgroundDrawable();
        actionbarBackgroundDrawable.setAlpha(actionBarAlpha);
        if (getUserVisibleHint() && actionBarAlpha != actionBarAlphaTarget) {
            getHandler().post(updateActionBarAlphaRunnable);
        }

        // After recreation the fragment manager restores the child, so a new one is made only when
        // none exists; otherwise a second gallery would be added.
        mPictureGalleryFragment = (PictureGalleryFragment) getChildFragmentManager()
                .findFragmentByTag("pictureGallery");

        if (mPictureGalleryFragment == null) {
            // A non-empty image array takes priority, and an empty one falls back to the asset id.
            // With neither, no child is created and nothing is committed.
            if (contentArray != null && contentArray.length > 0) {
                mPictureGalleryFragment =
                        PictureGalleryFragment.newInstance(contentArray, initialPosition);
            } else {
                if (assetUri != null) {
                    mPictureGalleryFragment = PictureGalleryFragment.newInstance(assetUri);
                }
            }
            if (mPictureGalleryFragment != null) {
                mPictureGalleryFragment.setUserVisibleHint(getUserVisibleHint());
                getChildFragmentManager().beginTransaction().replace(CONTENT_FRAME, mPictureGalleryFragment,
                        "pictureGallery")
                        .commit();
            }
        }
        updateActionBarTitle();
        ViewTreeObserver observer = view.getViewTreeObserver();
        // A one-shot listener removes itself, then starts the activity's postponed enter
        // transition once the view is about to draw. The null check covers the fragment already
        // being detached.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (getActivity() != null)
                    getActivity().supportStartPostponedEnterTransition();
                return true;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.photo_gallery, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_refresh);
        if (item != null) {
            // The refresh item is shown only for fragments built by the asset-id factory.
            if (getArguments().get(EXTRA_ASSET_URI) != null) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }

        }
        MenuItem shareItem = menu.findItem(R.id.share);
        // The share item stays hidden until updateShareIntent supplies an intent.
        shareItem.setVisible(mShareIntent != null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The dialog is added as a child fragment tagged "share"; the return value still comes
            // from super.
            case R.id.share:
                getChildFragmentManager().beginTransaction()
                        .add(ShareDialog.newInstance(mShareIntent, mItemContent), "share")
                        .commit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the child by container id and returns its onHomePressed result after refreshing the
     * title. The host activity must implement UpdateActionBarTitle.
     */
    private boolean handleHomeOrBack() {
        PictureGalleryFragment fragment = (PictureGalleryFragment) getChildFragmentManager().findFragmentById(R.id.picture_gallery_content);
        boolean result = fragment.onHomePressed();
        ((UpdateActionBarTitle)getActivity()).updateActionBarTitle();
        return result;
    }

    public boolean onBackPressed() {
        // Returns the negation of the child's onHomePressed result.
        boolean consumedHandleHomeOrBack = !handleHomeOrBack();
        return consumedHandleHomeOrBack;
    }

    public void setActionBarBackgroundTransparent(boolean shouldBeTransparent) {
        actionBarAlphaTarget = shouldBeTransparent ? 0 : 255;
        // Removing pending posts first keeps only one fade loop running; the synchronous run then
        // starts the new fade immediately.
        getHandler().removeCallbacks(updateActionBarAlphaRunnable);
        updateActionBarAlphaRunnable.run();
    }

    public void updateShareIntent(Intent intent) {
        this.mShareIntent = intent;
        // Invalidating the menu reruns onPrepareOptionsMenu, so the share item's visibility
        // follows the new intent.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    public void refresh() {
        super.refresh();
        ((BaseFragment)getChildFragmentManager().findFragmentByTag("pictureGallery")).refresh();
    }
}
