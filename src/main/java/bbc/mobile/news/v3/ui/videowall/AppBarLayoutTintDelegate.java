package bbc.mobile.news.v3.ui.videowall;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import bbc.mobile.news.v3.R;

/**
 * Fades the video wall's app bar as it collapses and darkens the status and navigation bars with
 * it: expanded shows the bar colour as it is, collapsed gives black.
 */
public class AppBarLayoutTintDelegate {

    public void attach(final AppCompatActivity activity, final AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // The offset runs from 0 (expanded) to -height (collapsed).
                float visible = (layout.getHeight() + verticalOffset) / (float) layout.getHeight();
                layout.setAlpha(visible);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int colour = darken(ContextCompat.getColor(activity, R.color.bbc_ebon), visible);
                    activity.getWindow().setStatusBarColor(colour);
                    activity.getWindow().setNavigationBarColor(colour);
                }
            }
        });
    }

    private static int darken(int colour, float factor) {
        return Color.argb(Color.alpha(colour),
                Math.max((int) (Color.red(colour) * factor), 0),
                Math.max((int) (Color.green(colour) * factor), 0),
                Math.max((int) (Color.blue(colour) * factor), 0));
    }
}
