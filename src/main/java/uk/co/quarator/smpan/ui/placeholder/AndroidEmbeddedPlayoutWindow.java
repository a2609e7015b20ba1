/*
 * Placeholder view shown around embedded playback: a holding image, a default placeholder image, a
 * play button, duration and guidance text, and a container that a PlayoutWindow fills. Callers
 * toggle these parts through the scene methods, and a tap on the frame is fanned out to play
 * listeners. Lifecycle listeners live in a PlayoutLifecycleObserver built from the view's context,
 * which is released when the view leaves its window. A non-zero aspect ratio fixes the height from
 * the width the parent offers.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

@SMPUnpublished
public final class AndroidEmbeddedPlayoutWindow extends FrameLayout implements EmbeddedPlayoutWindowScene {

    private ImageView defaultPlaceholderImage;
    private ImageView holdingImage;
    private ImageView playButton;
    private TextView guidanceText;
    private FrameLayout playoutContainer;

    private float aspectRatio;
    private TextView durationText;

    /**
     * Play listeners in the order added; duplicates are kept, and each entry is called once per
     * tap.
     */
    private List<ButtonEvent> playCtaListeners = new ArrayList<>();

    /**
     * Created once, in initViews; after onDetachedFromWindow releases it, it holds no listeners
     * and gets no more lifecycle events.
     */
    private PlayoutLifecycleObserver lifecycleObserver;

    public AndroidEmbeddedPlayoutWindow(Context context) {
        super(context);
        initViews();
    }

    public AndroidEmbeddedPlayoutWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AndroidEmbeddedPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Every constructor runs this, so the child views and the observer exist before any scene
        // method can be called.
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.smp_placeholder, this);
        holdingImage = parent.findViewById(R.id.smp_placeholder_image);
        playButton = parent.findViewById(R.id.smp_placeholder_play_button);
        playoutContainer = parent.findViewById(R.id.smp_embedded_playout_container);
        guidanceText = parent.findViewById(R.id.smp_placeholder_guidance_message);
        durationText = parent.findViewById(R.id.smp_placeholder_play_button_duration);
        defaultPlaceholderImage = parent.findViewById(R.id.smp_default_placeholder_image);
        lifecycleObserver = new PlayoutLifecycleObserver(getContext());

        // The click listener sits on this frame itself, not on the play button view.
        setOnClickListener(this::notifyPlayClicked);
    }

    private void notifyPlayClicked(View view) {
        for (ButtonEvent playCtaListener : playCtaListeners) {
            playCtaListener.clicked();
        }
    }

    @Override
    public void addOnFinishListener(FinishListener callback) {
        lifecycleObserver.addFinishListener(callback);
    }

    @Override
    public void addOnHiddenListener(HiddenListener callback) {
        lifecycleObserver.addHiddenListener(callback);
    }

    @Override
    public void addOnResumeListener(ResumeListener callback) {
        lifecycleObserver.addResumeListener(callback);
    }

    @Override
    public void addOnRotateListener(RotateListener callback) {
        lifecycleObserver.addRotateListener(callback);
    }

    @Override
    public void addPlayCTAListener(ButtonEvent listener) {
        this.playCtaListeners.add(listener);
    }

    @Override
    public void attachPlayoutWindow(PlayoutWindow playoutWindow) {
        // The PlayoutWindow adds itself into the container; detachPlayoutWindow empties the
        // container again.
        playoutWindow.attachToViewGroup(playoutContainer);
    }

    @Override
    public void detachPlayoutWindow() {
        playoutContainer.removeAllViews();
    }

    @Override
    public void hideDuration() {
        durationText.setVisibility(View.GONE);
    }

    @Override
    public void hideGuidanceMessage() {
        guidanceText.setVisibility(View.GONE);
    }

    @Override
    public void hideHoldingImage() {
        holdingImage.setVisibility(View.GONE);
    }

    @Override
    public void hidePlayButton() {
        playButton.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing unregisters the observer from the Application, which otherwise keeps it and
        // this view's listeners reachable.
        super.onDetachedFromWindow();
        lifecycleObserver.release();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the sizes from the parent's specs rather than the measured ones: for spec 1080x1920
        // and ratio 16/9 the deviation is about 2.16, so the height becomes 607. Gaps under 1%
        // keep the first measure.
        if (aspectRatio != 0f) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            float viewAspect = (float) parentWidth / parentHeight;
            float deviationFromRequestedAspect = aspectRatio / viewAspect - 1.0f;
            if (Math.abs(deviationFromRequestedAspect) > 0.01f) {
                // The width is kept and the height follows the requested aspect ratio
                int newHeight = (int) (parentWidth / aspectRatio);
                super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public void setAspectRatio(float width) {
        // Layout is redone only when the ratio actually changes; 0 turns the sizing off.
        if (aspectRatio != width) {
            aspectRatio = width;
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setDurationAccessibility(String playButtonDescription) {
        durationText.setContentDescription(playButtonDescription);
    }

    @Override
    public void setHoldingImage(Bitmap placeholderImage) {
        // Sets the bitmap only; visibility is switched separately by showHoldingImage and
        // hideHoldingImage.
        holdingImage.setImageBitmap(placeholderImage);
    }

    @Override
    public void showDefaultPlaceholderImage(Bitmap placeholderImage) {
        defaultPlaceholderImage.setImageBitmap(placeholderImage);
    }

    @Override
    public void showDuration(String formattedTime) {
        durationText.setVisibility(View.VISIBLE);
        durationText.setText(formattedTime);
    }

    @Override
    public void showGuidanceMessage(String guidanceMessage) {
        guidanceText.setText(guidanceMessage);
        guidanceText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHoldingImage() {
        holdingImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPlayButton() {
        playButton.setVisibility(View.VISIBLE);
    }

}
