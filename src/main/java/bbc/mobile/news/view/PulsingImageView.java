/*
 * ImageView that, while its pulsing flag is set, draws the image shifted sideways by a few pixels
 * and tilted by one degree, with both values taken from the system clock. It invalidates after
 * every such draw so it keeps redrawing. stopPulsing clears the flag and any view animation.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * This is an ImageView which draws itself with a small shaking motion while pulsing,
 * until {@link PulsingImageView#stopPulsing()} is called
 */
public class PulsingImageView extends ImageView {

    private ScaleAnimation animation;
    private boolean pulsing;

    public final static String TAG = PulsingImageView.class.getSimpleName();

    public PulsingImageView(Context context) {
        super(context);
    }

    public void startPulsing() {
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if (pulsing) {

            // The clock in milliseconds mod 100, divided by 10, gives 0..9, stepping every 10 ms.
            // The shift follows 0,1,2,3,4,5,4,3,2,1 pixels. For example, a time ending in 37 gives
            // 3: shift 3 pixels and rotate +1 degree.
            int currentSecond = (int) ((System.currentTimeMillis()) % 100);
            currentSecond = currentSecond / 10;
            canvas.save();
            if (currentSecond > 10) { currentSecond = 10; }
            if (currentSecond < 0) { currentSecond = 0; }
            if (currentSecond < 5) {
                canvas.translate(currentSecond, 0);
            } else {
                canvas.translate(10 - currentSecond, 0);
            }
            
            if (currentSecond < 3) {
                canvas.rotate(-1, canvas.getWidth() / 2, canvas.getHeight() / 2);
            } else if (currentSecond < 6) {
                canvas.rotate(1, canvas.getWidth() / 2, canvas.getHeight() / 2);
            }
            
            super.onDraw(canvas);
            canvas.restore();
            // Requesting another draw keeps the motion going for as long as pulsing stays true.
            invalidate();
        } else {
            super.onDraw(canvas);
        }
    }
    
    /**
     * Call this to stop the pulsing and clear any running animation
     */
    public void stopPulsing() {
        clearAnimation();
        // Once this is false, onDraw takes the plain branch and stops invalidating itself.
        pulsing = false;
        if (animation != null) {
            animation = null;
        }
    }

}
