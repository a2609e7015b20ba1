/*
 * Binds the plugin test fragment layout to a click text view and a content view under a
 * FrameLayout root. inflate inflates the layout without attaching it, adds it to the parent on
 * request, and hands the root to bind. bind finds each child by id and, at the first one missing,
 * throws NullPointerException naming that id's resource.
 */
package uk.co.quarator.chrysalis.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.article.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class FragmentPluginTestBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView click;

    @NonNull
    public final ContentView content;

    private FragmentPluginTestBinding(@NonNull FrameLayout rootView, @NonNull TextView click,
            @NonNull ContentView content) {
        this.rootView = rootView;
        this.click = click;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPluginTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPluginTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout root that bind
        // needs; attaching is done through addView instead.
        View root = inflater.inflate(R.layout.fragment_plugin_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPluginTestBinding bind(@NonNull View rootView) {
        int id;
        // The id is recorded before each lookup, so if click is missing the message names click
        // and content is not searched.
        missingId: {
            id = R.id.click;
            TextView click = rootView.findViewById(id);
            if (click == null) {
                break missingId;
            }

            id = R.id.content;
            ContentView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout without a check, so any other root type throws
            // ClassCastException.
            return new FragmentPluginTestBinding((FrameLayout) rootView, click, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
