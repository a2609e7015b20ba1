/*
 * Binds the newstream_video_fragment layout, whose BlockTouchLayout root contains a
 * NewstreamSMPVideoView. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the player view and returns a holder for it and the root.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView;
import bbc.mobile.news.v3.ui.widget.BlockTouchLayout;

public final class NewstreamVideoFragmentBinding implements ViewBinding {
    @NonNull
    private final BlockTouchLayout rootView;

    @NonNull
    public final BlockTouchLayout container;

    @NonNull
    public final NewstreamSMPVideoView newstreamVideoPlayer;

    private NewstreamVideoFragmentBinding(@NonNull BlockTouchLayout rootView,
            @NonNull BlockTouchLayout container,
            @NonNull NewstreamSMPVideoView newstreamVideoPlayer) {
        this.rootView = rootView;
        this.container = container;
        this.newstreamVideoPlayer = newstreamVideoPlayer;
    }

    @Override
    @NonNull
    public BlockTouchLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewstreamVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewstreamVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false makes the root take parent's layout params while
        // the root itself is returned; addView then attaches it only on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.newstream_video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewstreamVideoFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container is the root itself, cast rather than looked up, so container and getRoot()
            // are the same object; a root of any other type throws ClassCastException.
            BlockTouchLayout container = (BlockTouchLayout) rootView;

            // This is the only lookup, so newstream_video_player is the only id that the failure
            // message can ever name.
            id = R.id.newstream_video_player;
            NewstreamSMPVideoView newstreamVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (newstreamVideoPlayer == null) {
                break missingId;
            }

            return new NewstreamVideoFragmentBinding((BlockTouchLayout) rootView, container,
                    newstreamVideoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
