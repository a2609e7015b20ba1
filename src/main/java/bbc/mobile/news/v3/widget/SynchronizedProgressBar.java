package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate progress bar whose animation keeps in step with every other one on screen: each
 * bar shows itself only on the next whole animation period since the first bar was started, so
 * that loading spinners in a list turn together.
 */
public class SynchronizedProgressBar extends ProgressBar {

    private static final long PERIOD_MS = 1333L;
    private static long sEpoch;

    public SynchronizedProgressBar(Context context) {
        super(context);
    }

    public SynchronizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynchronizedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final long now = SystemClock.uptimeMillis();
        if (sEpoch == 0) {
            sEpoch = now;
        }
        final long delay = (PERIOD_MS - (now - sEpoch) % PERIOD_MS) % PERIOD_MS;
        if (delay > 0) {
            setAlpha(0f);
            postDelayed(() -> setAlpha(1f), delay);
        }
    }
}
