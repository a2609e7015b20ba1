/*
 * Binds the article fragment layout to typed fields: a content view, an error layout, a progress
 * bar and the root frame layout. The inflate methods inflate the layout without attaching it, add
 * it to the parent if asked, and then call bind. bind looks up each required child by id and
 * throws if one is absent. articleRoot and getRoot return the same root view, cast to FrameLayout.
 */
package uk.co.quarator.chrysalis.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.article.R;
import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;
import uk.co.quarator.rubik.baseui.ContentView;

public final class ChrysalisFragmentArticleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentView articleContent;

    @NonNull
    public final DefaultErrorLayout articleErrorView;

    @NonNull
    public final ProgressBar articleProgress;

    @NonNull
    public final FrameLayout articleRoot;

    private ChrysalisFragmentArticleBinding(@NonNull FrameLayout rootView,
            @NonNull ContentView articleContent, @NonNull DefaultErrorLayout articleErrorView,
            @NonNull ProgressBar articleProgress, @NonNull FrameLayout articleRoot) {
        this.rootView = rootView;
        this.articleContent = articleContent;
        this.articleErrorView = articleErrorView;
        this.articleProgress = articleProgress;
        this.articleRoot = articleRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChrysalisFragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChrysalisFragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout root, not the parent.
        // bind needs that root, so attaching is done separately through addView.
        View root = inflater.inflate(R.layout.chrysalis_fragment_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChrysalisFragmentArticleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break out of this labelled block,
        // id names the first missing view. Example: if article_content is found but
        // article_error_view is not, the message names article_error_view and article_progress is
        // never looked up.
        missingId: {
            id = R.id.article_content;
            ContentView articleContent = rootView.findViewById(id);
            if (articleContent == null) {
                break missingId;
            }

            id = R.id.article_error_view;
            DefaultErrorLayout articleErrorView = rootView.findViewById(id);
            if (articleErrorView == null) {
                break missingId;
            }

            id = R.id.article_progress;
            ProgressBar articleProgress = rootView.findViewById(id);
            if (articleProgress == null) {
                break missingId;
            }

            // The root needs no lookup, but it must itself be a FrameLayout, or this cast throws
            // ClassCastException.
            FrameLayout articleRoot = (FrameLayout) rootView;

            return new ChrysalisFragmentArticleBinding((FrameLayout) rootView, articleContent,
                    articleErrorView, articleProgress, articleRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
