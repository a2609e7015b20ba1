package bbc.mobile.news.v3.smp.workaround;

import android.view.ViewGroup;

import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;

/**
 * Wraps an embedded playout window so that a click on it goes to the CTA listener first.
 */
public class InterceptingEmbeddedPlayoutWindow {

    public interface CtaClickListener {

        /**
         * Your CTA took the click
         *
         * @param fallbackAction Ensure that you fire this to give the cta another go
         *
         * @return True, if you took the click action
         */
        boolean onCtaClicked(ClickAction fallbackAction);
    }

    public interface ClickAction {

        void resume();
    }

    private final EmbeddedPlayoutWindow embeddedWindow;
    private final CtaClickListener ctaClickListener;

    public InterceptingEmbeddedPlayoutWindow(EmbeddedPlayoutWindow embeddedPlayoutWindow, CtaClickListener ctaClickListener) {
        this.embeddedWindow = embeddedPlayoutWindow;
        this.ctaClickListener = ctaClickListener;
    }

    /**
     * The hierarchy listener must be set before attaching, or it would miss the playout scene
     * being added to parent. It replaces any hierarchy listener parent already had.
     */
    public void attachToViewGroup(ViewGroup parent) {
        parent.setOnHierarchyChangeListener(new PlayoutWindowAttachDetachListener(ctaClickListener));
        embeddedWindow.attachToViewGroup(parent);
    }

}
