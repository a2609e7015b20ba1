/*
 * Adapts MediaView to the MediaContainer and MediaPlayer interfaces: it returns itself as both
 * player and view and looks up its poster and caption by id. Three flags decide what happens after
 * the parent binds media in setItemMedia. Disabled controls are hidden, a caption that is turned
 * off or empty is hidden, and autoplay starts playback once isReady holds. Call setAutoPlay before
 * setItemMedia, because turning autoplay on later does not start playback.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;

/**
 * The media view of an article as a MediaContainer: it is its own player, its poster is the image
 * view and its caption line the caption.
 */
public class MediaContainerView extends MediaView implements MediaContainer, MediaPlayer {

    private boolean controlsEnabled = true;
    private boolean autoPlay;
    /**
     * Stored so that setCaption keeps a caption that was turned off hidden, even when it is given
     * new text.
     */
    private boolean captionVisible = true;
    private ItemContent itemContent;

    private final Caption caption = new Caption() {
        @Override
        public void setVisible(boolean visible) {
            captionVisible = visible;
            showCaption(visible);
        }

        @Override
        public void setCaption(String text) {
            TextView view = (TextView) findViewById(R.id.media_caption);
            view.setText(text);
            // Example: visible and "" gives GONE; turned off with any text gives GONE; only
            // visible with non-empty text shows it.
            view.setVisibility(captionVisible && !TextUtils.isEmpty(text) ? VISIBLE : GONE);
        }
    };

    public MediaContainerView(Context context, String adUnitId, String assetId, String assetType) {
        super(context, adUnitId, assetId, assetType);
    }

    public MediaContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public MediaPlayer getPlayer() {
        return this;
    }

    @Override
    public Caption getCaption() {
        return caption;
    }

    @Override
    public View getImageView() {
        return findViewById(R.id.media_poster);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setItemContent(ItemContent content) {
        this.itemContent = content;
    }

    /**
     * Disabled controls stay hidden whatever the playback state.
     */
    @Override
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        // Enabling the controls again does not make them visible here.
        if (!enabled) {
            mControlsView.setVisibility(GONE);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isReady() {
        // Both the controller and the media must be present; if either is null, setItemMedia does
        // not autoplay.
        return getMediaController() != null && getItemMedia() != null;
    }

    /**
     * With autoplay on, an item starts as soon as the player is ready for it.
     */
    @Override
    public void setItemMedia(ItemMedia media) {
        super.setItemMedia(media);
        // Hidden again after super so that the parent's binding cannot leave disabled controls
        // showing.
        if (!controlsEnabled) {
            mControlsView.setVisibility(GONE);
        }
        // Checked after super so that isReady sees the media just bound.
        if (autoPlay && isReady()) {
            play();
        }
    }
}
