/*
 * Takes over taps on a playout scene placed in a parent view group. When the scene is added, the
 * scene is made non-clickable and the parent gets a click handler that offers the tap to the CTA
 * listener. The scene's own click runs only as a fallback: either at once, or later if the
 * listener calls resume.
 */
package bbc.mobile.news.v3.smp.workaround;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowScene;

@SuppressWarnings({"NullableProblems", "WeakerAccess"})
class PlayoutWindowAttachDetachListener implements ViewGroup.OnHierarchyChangeListener {

    @Nullable
    private View attachedView;

    @NonNull
    private final InterceptingEmbeddedPlayoutWindow.CtaClickListener ctaListener;

    PlayoutWindowAttachDetachListener(@NonNull InterceptingEmbeddedPlayoutWindow.CtaClickListener ctaClickListener) {
        this.ctaListener = ctaClickListener;
    }

    // If the listener returns false, the scene's click runs straight away; if it returns true, it
    // keeps the fallback and may call resume later.
    private void handleCtaClick(View clickParent) {
        if (!ctaListener.onCtaClicked(this::performFallbackClick)) {
            performFallbackClick();
        }
    }

    // callOnClick invokes the scene's own click listener directly, even though the scene is no
    // longer clickable.
    private void performFallbackClick() {
        if (attachedView != null) {
            attachedView.callOnClick();
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof EmbeddedPlayoutWindowScene) {
            attachedView = child;
            child.setClickable(false);

            parent.setOnClickListener(this::handleCtaClick);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

        // The listener unregisters itself from the parent here, so any scene added afterwards is
        // not intercepted unless attachToViewGroup is called again.
        if (child instanceof EmbeddedPlayoutWindowScene) {
            attachedView = null;
            parent.setOnClickListener(null);

            ((ViewGroup)parent).setOnHierarchyChangeListener(null);
        }

    }
}
