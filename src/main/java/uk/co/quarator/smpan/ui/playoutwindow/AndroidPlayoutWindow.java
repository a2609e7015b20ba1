/*
 * Builds a fresh view tree in each view group it is given: a root frame stacking a media hole, a
 * bottom layer and a top layer. The hole gets the player's media layer, and the top layer gets the
 * title and error text views, whose listeners are registered with the player at once. Both layers
 * and one Chrome go to the plugin registry. A listener on the root removes the plugins and both
 * player listeners on detach and restores them on a later attach, while Chrome holds the shown and
 * autohide state that plugins command and taps toggle.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.smpan.PlayerMediaLayer;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.medialayer.MediaLayerViewFactory;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * The playout window: the video (with its subtitles) at the bottom, the plugins' bottom and top
 * layers over it, and the title on top unless the options hide titles; the player's error message shows in the
 * middle while the player is in its error state. Where a plugin listens to the chrome, a tap shows
 * or hides it; with autohide on, shown chrome hides itself after a while.
 * The plugins are detached while the window is out of the view tree.
 */
@SMPUnpublished
public final class AndroidPlayoutWindow implements PlayoutWindow {

    /**
     * Chrome posts its hide task this long after each show, and after autohide is enabled while
     * the chrome is shown.
     */
    static final long AUTOHIDE_DELAY_MILLIS = 3000;

    private final SMP smp;
    private final CanManageSurfaces canManageSurfaces;
    private final PluginRegistry pluginRegistry;
    private final UiConfigOptions uiConfigOptions;

    public AndroidPlayoutWindow(SMP smp, CanManageSurfaces canManageSurfaces, PluginRegistry pluginRegistry, UiConfigOptions uiConfigOptions) {
        this.smp = smp;
        this.canManageSurfaces = canManageSurfaces;
        this.pluginRegistry = pluginRegistry;
        this.uiConfigOptions = uiConfigOptions;
    }

    @Override
    public void attachToViewGroup(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        final FrameLayout root = new FrameLayout(context);
        FrameLayout mediaHole = new FrameLayout(context);
        final FrameLayout bottom = new FrameLayout(context);
        final FrameLayout top = new FrameLayout(context);
        // Order matters because later children draw over earlier ones: the video sits under the
        // bottom layer, which sits under the top layer.
        root.addView(mediaHole, matchParent());
        root.addView(bottom, matchParent());
        root.addView(top, matchParent());
        viewGroup.addView(root, matchParent());

        new PlayerMediaLayer(smp, new MediaLayerViewFactory(), canManageSurfaces).attachToViewGroup(mediaHole);
        // With titles hidden there is no title view and no listener at all; null marks that, and
        // both attach-state paths skip it.
        final SMPObservable.MetadataListener titleListener = uiConfigOptions.hideTitles() ? null : showTitleIn(top);
        // Both helpers register their listener with the player at once, before the root is in the
        // view tree.
        final SMPObservable.PlayerState.Error errorListener = showErrorIn(top);

        Chrome chrome = new Chrome(root);
        ViewLayers viewLayers = new ViewLayers() {
            @Override
            public ViewGroup top() {
                return top;
            }

            @Override
            public ViewGroup bottom() {
                return bottom;
            }
        };
        // The registry attaches the plugins as it makes them.
        final AttachmentDetachmentListener plugins = pluginRegistry.initialiseAll(new IconTrays() {
        }, viewLayers, chrome, chrome);
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Starts true because the registry has already attached the plugins and both listeners
            // are registered. The root's first attach therefore adds nothing, and only an attach
            // after a detach re-adds them, so each add has one matching remove.
            private boolean pluginsAttached = true;

            @Override
            public void onViewAttachedToWindow(View view) {
                if (!pluginsAttached) {
                    pluginsAttached = true;
                    plugins.attached();
                    smp.addErrorStateListener(errorListener);
                    if (titleListener != null) {
                        smp.addMetadataListener(titleListener);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Runs on every detach; the flag then lets the next attach restore everything.
                pluginsAttached = false;
                plugins.detached();
                smp.removeErrorStateListener(errorListener);
                if (titleListener != null) {
                    smp.removeMetadataListener(titleListener);
                }
            }
        });
    }

    private SMPObservable.MetadataListener showTitleIn(ViewGroup layer) {
        final TextView title = new TextView(layer.getContext());
        layer.addView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SMPObservable.MetadataListener titleListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata metadata) {
                // Content without a title clears the text, so the previous title is not left
                // showing.
                title.setText(metadata.hasTitle() ? metadata.getTitle().toString() : "");
            }
        };
        smp.addMetadataListener(titleListener);
        return titleListener;
    }

    private SMPObservable.PlayerState.Error showErrorIn(ViewGroup layer) {
        final TextView message = new TextView(layer.getContext());
        message.setTextColor(Color.WHITE);
        message.setVisibility(View.GONE);
        // FrameLayout params with CENTER gravity centre the message in the top layer, and it stays
        // GONE until an error arrives.
        layer.addView(message, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        SMPObservable.PlayerState.Error errorListener = new SMPObservable.PlayerState.Error() {
            @Override
            public void error(SMPError error) {
                message.setText(error.message());
                message.setVisibility(View.VISIBLE);
            }

            @Override
            public void leavingError() {
                message.setVisibility(View.GONE);
            }
        };
        smp.addErrorStateListener(errorListener);
        return errorListener;
    }

    private static ViewGroup.LayoutParams matchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shown at first; once a plugin listens, a tap on the window toggles it. Until then the window
     * takes no taps, so they reach the views under it (the embedded window's play).
     */
    private static final class Chrome implements SMPChrome, SMPChromeObservable {
        /**
         * The root view: its click listener toggles the chrome, and its message queue runs the
         * delayed hide.
         */
        private final View window;
        private final List<ChromeEventListener> listeners = new CopyOnWriteArrayList<>();
        private final Runnable hide = new Runnable() {
            @Override
            public void run() {
                setShown(false);
            }
        };
        /**
         * Starts shown, so the first tap after a plugin starts listening hides it.
         */
        private boolean shown = true;
        private boolean autohide;

        Chrome(View window) {
            this.window = window;
        }

        /**
         * Listeners hear every call even when the state does not change, so hide() on hidden
         * chrome sends hidden() again; autohide is then rescheduled.
         */
        private void setShown(boolean shown) {
            this.shown = shown;
            for (ChromeEventListener listener : listeners) {
                if (shown) {
                    listener.shown();
                } else {
                    listener.hidden();
                }
            }
            scheduleAutohide();
        }

        private void scheduleAutohide() {
            // Removing first keeps at most one hide queued: with autohide on, a show at 0 s and
            // another at 2 s hide the chrome at 5 s, not at 3 s. Hidden chrome, or autohide off,
            // leaves nothing queued.
            window.removeCallbacks(hide);
            if (autohide && shown) {
                window.postDelayed(hide, AUTOHIDE_DELAY_MILLIS);
            }
        }

        @Override
        public void enableAutohide() {
            autohide = true;
            scheduleAutohide();
        }

        @Override
        public void disableAutohide() {
            autohide = false;
            scheduleAutohide();
        }

        @Override
        public void hide() {
            setShown(false);
        }

        @Override
        public void addUIListener(ChromeEventListener chromeEventListener) {
            // Each call sets the same toggle again, replacing the last one. Setting a click
            // listener also makes the root clickable, so from then on taps stop reaching the views
            // under it.
            listeners.add(chromeEventListener);
            window.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setShown(!shown);
                }
            });
        }
    }
}
