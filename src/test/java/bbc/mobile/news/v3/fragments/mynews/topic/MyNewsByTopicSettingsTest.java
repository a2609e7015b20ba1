/*
 * Checks two helpers of the My News by topic page against the app's real default preferences and
 * resources. SharedPreferencesByTopicType maps the compact and carousel settings to a form number.
 * ErrorDelegate holds one load-error message until the next success.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.fragments.mynews.topic.model.ErrorDelegate;

/** The My News by topic page: which form the settings choose, and the load error its groups share. */
@RunWith(RobolectricTestRunner.class)
public class MyNewsByTopicSettingsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Code that looks up its context through ContextManager gets the same application context
        // as the helpers built here.
        ContextManager.setContextFactory(() -> context);
    }

    private void set(int key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(key), value).commit();
    }

    @Test
    public void carouselSettingWinsOverCompactAndStandardIsTheDefault() {
        ByTopicTypeDelegate type = new SharedPreferencesByTopicType(context);
        // No setting gives 0, and compact alone gives 2. With carousel on as well the result is 1,
        // so carousel wins even while compact stays on.
        assertEquals(0, type.getType());
        set(bbc.mobile.news.v3.common.R.string.pref_key_compact_mode, true);
        assertEquals(2, type.getType());
        set(bbc.mobile.news.v3.common.R.string.pref_key_my_news_by_topic_carousel, true);
        assertEquals(1, type.getType());
    }

    @Test
    public void errorMessageShowsOnlyUntilTheNextSuccess() {
        ErrorDelegate error = new ErrorDelegate(context);
        assertFalse(error.isError());
        assertNull(error.getMessage());
        error.onError(new RuntimeException("offline"));
        assertTrue(error.isError());
        // The message is the fixed myn_fail string, not the exception's own text.
        assertEquals(context.getString(R.string.myn_fail), error.getMessage());
        error.onSuccess();
        assertNull(error.getMessage());
    }
}
