/*
 * Binds the fragment_follow_header_local_news_listitem layout: a RelativeLayout root containing a
 * progress bar, a request-permission TextView and a label TextView. The inflate overloads inflate
 * the layout and call bind. bind looks up progress, request_permission and text in that order and
 * throws on the first one missing. A returned binding always has all three children set.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * A [[ViewBinding]] for [fragment_follow_header_local_news_listitem]
 */

public final class FragmentFollowHeaderLocalNewsListitemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView requestPermission;

    @NonNull
    public final TextView text;

    private FragmentFollowHeaderLocalNewsListitemBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progress, @NonNull TextView requestPermission,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.progress = progress;
        this.requestPermission = requestPermission;
        this.text = text;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowHeaderLocalNewsListitemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowHeaderLocalNewsListitemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attach off means a non-null parent only lends layout params. The addView below
        // does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_follow_header_local_news_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowHeaderLocalNewsListitemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves the failed ID behind. Example: if
        // progress is found but request_permission is absent, the block exits with id set to
        // R.id.request_permission and text is never searched.
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.request_permission;
            TextView requestPermission = ViewBindings.findChildViewById(rootView, id);
            if (requestPermission == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FragmentFollowHeaderLocalNewsListitemBinding((RelativeLayout) rootView,
                    progress, requestPermission, text);
        }
        // getResourceName produces the full resource name, giving a readable message instead of a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
