/*
 * Fragment that acts as a media owner for the controller of its host activity. It reaches that
 * controller only when the activity implements MediaControllerGetter, registers as an owner when
 * its view is created, and unregisters when the view is destroyed. Changes to its user-visible
 * hint and newly registered items both trigger an invalidate, so the controller can reconsider
 * stopping the current video. isMediaRegistered matches the items its content registered by
 * external id.
 */
package bbc.mobile.news.v3.media;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;

public class MediaFragment extends Fragment implements MediaClientOwner {

    private static final String TAG = MediaFragment.class.getSimpleName();

    private MediaController.MediaControllerGetter mMediaControllerGetter;
    private ArrayList<ItemMedia> mMedias = new ArrayList<>();

    /**
     * When the activity does not implement the getter it stays null, and every controller call
     * below is skipped.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(getActivity() instanceof MediaController.MediaControllerGetter) {
            mMediaControllerGetter = (MediaController.MediaControllerGetter) getActivity();
        }
    }

    /**
     * Invalidates right after registering so a fragment that arrives while media is playing can
     * cancel a pending delayed stop at once.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mMediaControllerGetter != null) {
            MediaController mediaController = mMediaControllerGetter.getMediaControllerEx();
            if(mediaController != null) {
                mediaController.register(this);
                mediaController.invalidate();
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        if(mMediaControllerGetter != null) {
            MediaController mediaController = mMediaControllerGetter.getMediaControllerEx();
            if(mediaController != null) {
                mediaController.unregister(this);
            }
        }
    }

    /**
     * A NullPointerException from the superclass call is ignored, so the controller is still
     * invalidated with the new hint.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
        } catch (NullPointerException ex) {
        }

        if(mMediaControllerGetter != null) {
            MediaController mediaController = mMediaControllerGetter.getMediaControllerEx();
            if(mediaController != null) {
                mediaController.invalidate();
            }
        }
    }

    @Override
    public MediaController getMediaController() {
        return mMediaControllerGetter != null ? mMediaControllerGetter.getMediaControllerEx() : null;
    }

    /**
     * Duplicates are kept. The invalidate is posted through the service rather than run now, and
     * is skipped when the controller or its binder is missing.
     */
    public void registerItemMedia(ItemMedia item) {
        BBCLog.d(TAG, String.format("Register item media %s", item.toString()));
        mMedias.add(item);
        if (getMediaController() != null)
            getMediaController().postInvalidate();
    }

    /**
     * Compares external ids with equals rather than object identity, so an equal item from another
     * load still matches; a null item gives false.
     */
    public boolean isMediaRegistered(ItemMedia item) {
        BBCLog.d(TAG, String.format("Is registered?  item media %s", item));
        if (item != null) {
            for (int i = 0; i < mMedias.size(); i++) {
                if (mMedias.get(i).getExternalId().equals(item.getExternalId())) {
                    return true;
                }
            }
        }

        return false;
    }
}
