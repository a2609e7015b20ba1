package uk.co.quarator.iDAuth.android;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The thin horizontal bar along the bottom of the sign-in page that shows its loading progress.
 */
public class IDProgressBar extends ProgressBar {
    public IDProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
