/*
 * Callback that receives a walkthrough hint fragment together with its button view.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.view.View;

public interface HintButtonCallback {

    void onHintButton(WalkThroughHintFragment fragment, View button);
}
