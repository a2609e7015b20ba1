/*
 * Switches the teaser media button between loading and idle by toggling a spinner, the play icon
 * and the countdown view, all found under one root.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.view.View;

import bbc.mobile.news.v3.R;

public class PlayButtonHelper {
    private final View spinner;
    private final View icon;
    private final View countDownView;

    PlayButtonHelper(View root) {
        spinner = root.findViewById(R.id.teaser_media_info_spinner);
        icon = root.findViewById(R.id.teaser_media_info_icon);
        countDownView = root.findViewById(R.id.countdown_view);
        // Every helper starts in the idle state, with the spinner hidden and the icon shown.
        setIsLoading(false);
    }

    /**
     * Loading hides the icon and the countdown and shows the spinner. Leaving the loading state
     * restores the icon and hides the spinner, but it leaves the countdown as it was.
     */
    public void setIsLoading(boolean isLoading) {
        icon.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            countDownView.setVisibility(View.GONE);
        }
        spinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
