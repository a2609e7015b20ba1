package bbc.mobile.news.v3.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.model.content.ItemMedia;

/**
 * Hosts a MediaViewFS for the single ItemMedia stored in the fragment arguments.
 */
public class VideoFragment extends MediaFragment {
    public static final String TAG = VideoFragment.class.getSimpleName();
    private static final String ARG_ITEM_MEDIA = "argItemMedia";
    private ItemMedia mItemMedia;
    private MediaViewFS mMediaView;

    /**
     * Creates a new instance of video fragment.
     *
     * @param itemMedia Media item to play using this fragment
     * @return the video fragment
     */
    public static VideoFragment newInstance(ItemMedia itemMedia) {
        // Passed as arguments rather than a field, so the item survives recreation and is read
        // back in onCreate.
        VideoFragment frag = new VideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM_MEDIA, itemMedia);
        frag.setArguments(args);
        return frag;
    }

    /**
     * on create.
     *
     * @param savedInstanceState Saved Instance State
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItemMedia = (ItemMedia) getArguments().getSerializable(ARG_ITEM_MEDIA);
    }

    /**
     * Creates the fullscreen media view to be displayed and returns it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMediaView = new MediaViewFS(container.getContext());
        mMediaView.setMediaOwner(this);
        mMediaView.setItemMedia(mItemMedia);
        return mMediaView;
    }

    /**
     * On start fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the view receives controller updates only while
        // started.
        getMediaController().register(mMediaView);
    }

    /**
     * Begin playing the item passed in when instantiating fragment.
     */
    public void play() {
        // Requires the view to exist; mMediaView is null before onCreateView and after
        // onDestroyView.
        mMediaView.play();
    }

    /**
     * On stop fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        getMediaController().unregister(mMediaView);
    }

    /**
     * On Destroy view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no view after it is destroyed; callers must null-check.
        mMediaView = null;
    }

    /**
     * Detach any surfaces for media playback.
     */
    public void detachSurfaces() {
        if (null != mMediaView) {
            mMediaView.detachSurface();
        }
    }
}
