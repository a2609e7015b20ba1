package uk.co.quarator.iDAuth.authorisationUi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The page loading bar of the authorisation screen, filled to the web view's progress (0-100).
 */
public class ProgressIndicatorScreen extends ProgressBar {

    public ProgressIndicatorScreen(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void updateProgress(int progress) {
        setProgress(progress);
    }
}
