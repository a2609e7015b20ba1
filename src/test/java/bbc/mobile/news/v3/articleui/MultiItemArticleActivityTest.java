/*
 * Checks under Robolectric that the multi-item article activity applies the theme resource
 * attached to its launch intent. An intent is built for one article path with an empty list and a
 * title, the theme is added to it with withTheme, and the activity is run through setup. Its
 * shadow then reports the theme id the activity was set to.
 */
package bbc.mobile.news.v3.articleui;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import uk.co.quarator.rubik.common.ThemeKt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The multi-article screen takes the theme its starting intent asks for. */
@RunWith(RobolectricTestRunner.class)
public class MultiItemArticleActivityTest {

    @Test
    public void itUsesTheThemeTheIntentAsksFor() {
        Screens.device();
        ActivityController<MultiItemArticleActivity> articles = Robolectric.buildActivity(MultiItemArticleActivity.class,
                ThemeKt.withTheme(MultiItemArticleActivity.newIntent(RuntimeEnvironment.getApplication(), "/news/a",
                        Collections.<String>emptyList(), "Title"), R.style.AppTheme_Inverse)).setup();
        // The expected id is boxed so that assertEquals compares it as an object with the value
        // the shadow returns.
        assertEquals(Integer.valueOf(R.style.AppTheme_Inverse), shadowOf(articles.get()).callGetThemeResId());
        // The lifecycle is run through to destroy after the check, so the activity does not stay
        // started once the test ends.
        articles.pause().stop().destroy();
    }
}
