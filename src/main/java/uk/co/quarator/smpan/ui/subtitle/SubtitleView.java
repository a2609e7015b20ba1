/*
 * Inflates a subtitle layout into this view and forwards cue updates and visibility changes to it.
 * A separate spacer view starts visible and is toggled independently, and every constructor runs
 * the same setup.
 */
package uk.co.quarator.smpan.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;

import java.util.List;

import uk.co.quarator.avp_droid.R;

public final class SubtitleView extends RelativeLayout implements SubtitleDisplayScene {
    SubtitleLayout subtitleLayout;

    public SubtitleView(Context context) {
        super(context);
        initView();
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout to it and returns this view, so
        // later lookups search the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.subtitle_layout, this);
        subtitleLayout = view.findViewById(R.id.subtitles);
        // Fixes cue text at 20 scaled pixels, which follow the user's font size setting.
        subtitleLayout.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

        findViewById(R.id.spacer).setVisibility(View.VISIBLE);
    }

    @Override
    public final void setCues(List<Cue> cues) {
        subtitleLayout.setCues(cues);
    }

    @Override
    public final void show() {
        subtitleLayout.setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        // GONE rather than INVISIBLE frees the subtitle area in the layout, and the spacer is left
        // as it is.
        subtitleLayout.setVisibility(GONE);
    }

    @Override
    public void showSpacer() {
        findViewById(R.id.spacer).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpacer() {
        findViewById(R.id.spacer).setVisibility(View.GONE);
    }
}
