/*
 * Shows a story's video inside the story stack and drives it through its lifecycle. newInstance
 * packs the item, meta, item state and autoplay flag into arguments that onCreate reads back.
 * onViewCreated finds the player view, initialises it with the story's echo and gives it the item
 * and any saved history. It then registers callbacks and enters video through the
 * VideoTransitionDelegate. Playback progress is saved to the shared VideoStateHelper. Ending, an
 * error or losing visibility pops this fragment from the story's stack, and ending also moves the
 * newstream to the next item.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.dialog.VideoErrorDialogFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.PlayButtonHelper;
import bbc.mobile.news.v3.ui.newstream.items.story.states.EventActionPlay;
import bbc.mobile.news.v3.ui.newstream.items.story.states.NewstreamStoryItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateHelper;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoTransitionDelegate;

import java.util.HashMap;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class VideoFragment extends NewstreamStoryItemFragment {

    public static final String FRAGMENT_TAG = "video_fragment";

    private NewstreamVideoPlayer player;
    private View contentRoot;
    private NewstreamItem item;
    /**
     * True from the first real playback frame until the video ends or fails;
     * getTopFurnitureVisibility reads it.
     */
    private boolean playingVideo;
    private VideoStateHelper videoStateHelper;
    private NewstreamAnalyticsDelegate analyticsDelegate;
    private VideoHistory videoHistory;
    private ItemState itemState;
    private boolean autoPlay;
    private final VideoTransitionDelegate transitionDelegate;

    /**
     * The argument keys here must match the ones onCreate reads.
     */
    public static VideoFragment newInstance(final NewstreamMeta newstreamMeta, final NewstreamItem item, final ItemState itemState, boolean autoPlay) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("newstream_item", item);
        args.putParcelable("newstream_meta", newstreamMeta);
        args.putParcelable("story_item_state", itemState);
        args.putBoolean("auto_play", autoPlay);
        fragment.setArguments(args);
        return fragment;
    }

    public VideoFragment() {
        transitionDelegate = new VideoTransitionDelegate(this);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.item = args.getParcelable("newstream_item");
        NewstreamMeta newstreamMeta = args.getParcelable("newstream_meta");
        this.itemState = args.getParcelable("story_item_state");
        this.autoPlay = args.getBoolean("auto_play");
        // Needs the chain from the story fragment up to the newstream fragment to exist when this
        // fragment is created.
        videoStateHelper = getStoryFragment().getNewstreamItemFragment().getNewstreamFragment().getVideoStateHelper();

        analyticsDelegate = new NewstreamAnalyticsDelegate(newstreamMeta.getNewstreamId(), itemState, item.getTitle()) {
            @Override
            public void appendCustomAnalyticsData(final HashMap<String, String> defaultLabels) {
                defaultLabels.put("media_id", item.getVPID());
                // Labels add the video's VPID, and autoplay as "1" or "0".
                defaultLabels.put("autoplay", autoPlay ? "1" : "0");
            }
        };

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newstream_video_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // Leaving video first stops the player and cancels the fade while the views still exist.
        transitionDelegate.onExitVideo();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentRoot = view.findViewById(R.id.container);
        // Saved history for this VPID, passed to the player so playback can resume where it
        // stopped.
        videoHistory = getStoryFragment().getNewstreamItemFragment().getNewstreamFragment().getVideoStateHelper().getVideoStates().get(item.getVPID());

        player = view.findViewById(R.id.newstream_video_player);
        // The player's chrome visibility drives the top furniture: show passes View.VISIBLE, hide
        // passes 1.
        player.initialisePlayer(getStoryFragment().getEcho(), new TopFurnitureCallback() {
            @Override
            public void show() {
                getStoryFragment().getNewstreamItemFragment().manuallyInvalidateTopFurniture(true, true, View.VISIBLE);
            }

            @Override
            public void hide() {
                getStoryFragment().getNewstreamItemFragment().manuallyInvalidateTopFurniture(true, true, 1);
            }
        });

        player.setContent(item, videoHistory);
        // Cleared on each new view, since a recreated view starts with nothing playing.
        playingVideo = false;

        player.setListener(new NewstreamVideoPlayer.Callback() {
            @Override
            public void onEnded() {
                playingVideo = false;
                // The stored history is marked fully watched by setting its watched duration to
                // the total duration, for example 90000 of 90000 ms.
                videoStateHelper.getState(item, history -> markWatched(history));
                // Taken before the pop, which leaves this fragment without its parent.
                final NewstreamStoryFragment storyFragment = getStoryFragment();
                storyFragment.getStackFragmentManager().popBackStack();
                storyFragment.getNewstreamItemFragment().getNewstreamFragment().moveToNextItem(true);
                // Asks the next item to play: with current index 3, EventActionPlay(4) is sent.
                EventBus.get().send(new EventActionPlay(itemState.getCurrentIndex() + 1));
            }

            private static void markWatched(final VideoHistory history) {
                history.setWatchedDuration(history.getTotalDuration());
            }

            @Override
            public void onError(String message) {
                playingVideo = false;
                // The dialog goes on the activity's fragment manager, so it is not tied to this
                // fragment, which is popped next (and then has no activity).
                getActivity().getSupportFragmentManager().beginTransaction().add(VideoErrorDialogFragment.newInstance(message), "videoErrorDialogFragment").commit();
                getStoryFragment().getStackFragmentManager().popBackStack();
            }

            @Override
            public void onPlaying() {
                playingVideo = true;
                // Starts the player's fade-in now that frames are showing.
                transitionDelegate.onPlaying();
            }

            @Override
            public void onProgress(final MediaProgress mediaProgress) {
                // Each tick overwrites the stored history with the position and end time, which is
                // what a later view of this item resumes from.
                VideoHistory videoHistory = new VideoHistory(mediaProgress.getPositionInMilliseconds(), mediaProgress.getEndTimeInMilliseconds());
                videoStateHelper.putState(item, videoHistory);
            }
        });

        // Runs last, after the player has content and a listener, because onEnterVideo starts
        // playback.
        transitionDelegate.onEnterVideo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            // Hiding this page pops the video off the story stack.
            getStoryFragment().getStackFragmentManager().popBackStack();
        }
    }

    @Nullable
    public View getContentRoot() {
        return contentRoot;
    }

    @Nullable
    @Override
    protected View getDarkenView() {
        return contentRoot;
    }

    @Nullable
    public PlayButtonHelper getPlayButtonHelper() {
        return getStoryFragment().getPlayButtonHelper();
    }

    @Nullable
    public NewstreamVideoPlayer getPlayer() {
        return player;
    }

    @Override
    public int getTopFurnitureVisibility() {
        // Returns 1 while a video is playing and 0 otherwise.
        return isPlayingVideo() ? 1 : 0;
    }

    public boolean isPlayingVideo() {
        return playingVideo;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
