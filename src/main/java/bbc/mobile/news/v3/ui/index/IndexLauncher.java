package bbc.mobile.news.v3.ui.index;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Navigation;

/**
 * Opens the index screen of a collection or topic. The application context is injected, so it
 * can be used from anywhere.
 */
public class IndexLauncher {

    Context context;

    public IndexLauncher() {
        BBCNewsApp.get().getApplicationInjector().inject(this);
    }

    /**
     * @param id    the index's id
     * @param title the index's title, or null where it is not known yet; the index screen shows
     *              the title of the index it loads
     */
    public Intent intent(String id, @Nullable String title, Navigation.ReferralSource source) {
        return NewsIndexActivity.newInstance(context, id, source);
    }

    public void launch(String id, @Nullable String title, Navigation.ReferralSource source) {
        context.startActivity(intent(id, title, source));
    }
}
