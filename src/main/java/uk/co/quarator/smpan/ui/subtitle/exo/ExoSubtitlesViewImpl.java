/*
 * Subtitle view that inflates a layout into itself, finds its SubtitleLayout, fixes cue text at 20
 * scaled pixels, and passes each list of cues straight to that layout for drawing.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;

import java.util.List;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
public final class ExoSubtitlesViewImpl extends ExoSubtitlesView{
    private SubtitleLayout subtitleLayout;

    public ExoSubtitlesViewImpl(final Context context) {
        super(context);
        initView();
    }

    public ExoSubtitlesViewImpl(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExoSubtitlesViewImpl(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors end here, so subtitleLayout is set before renderSubtitles can run;
     * passing this as the root attaches the inflated views to this view.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.smp_subtitle_layout, this);
        subtitleLayout = view.findViewById(R.id.smp_subtitles);
        // Scaled-pixel units let the 20 follow the device's font-size setting.
        subtitleLayout.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    @Override
    public void renderSubtitles(List<Cue> cue) {
        subtitleLayout.setCues(cue);
    }
}
