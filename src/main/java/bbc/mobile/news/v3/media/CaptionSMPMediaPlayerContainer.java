/*
 * Wraps an SMP player view and a caption TextView from one inflated layout. It forwards autoplay
 * and media to the player, and shows the media's caption or hides the caption view when there is
 * none.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.content.MediaContentMetadata;

public class CaptionSMPMediaPlayerContainer extends FrameLayout {

    private final SMPMediaPlayerContainer player;
    private final TextView captionView;

    public CaptionSMPMediaPlayerContainer(Context context) {
        super(context);

        // Inflating into this before the lookups is required, because both findViewById calls
        // search the children it adds.
        inflate(context, R.layout.smp_caption, this);
        player = (SMPMediaPlayerContainer) findViewById(R.id.smpPlayer);
        captionView = (TextView) findViewById(R.id.caption);
    }


    public void setAutoplay(boolean autoplay) {
        player.setAutoplay(autoplay);
    }


    public void setMediaContent(MediaContentMetadata media) {
        player.setMediaContent(media);
        // The caption is refreshed on every media change, so a null caption hides text left over
        // from earlier media.
        setCaption(media.getCaption());
    }

    public View getView() {
        return this;
    }

    public void setCaption(CharSequence caption) {
        if(caption == null) {
            captionView.setVisibility(GONE);
        }
        else {
            captionView.setText(caption);
            captionView.setVisibility(VISIBLE);
        }
    }
}
