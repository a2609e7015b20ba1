package bbc.mobile.news.v3.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pager pages run from the right in a right-to-left locale; durations read as m:ss or h:mm:ss. */
@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {

    private final PagerAdapter threePages = new PagerAdapter() {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pagerPositionKeptInLeftToRightLocale() {
        assertEquals(0, LocaleUtils.getLocaleAdapterPosition(context, threePages, 0));
        assertEquals(2, LocaleUtils.getLocaleAdapterPosition(context, threePages, 2));
    }

    @Test
    @Config(qualifiers = "ar-rSA")
    public void pagerPositionReversedInRightToLeftLocale() {
        assertEquals(true, LocaleUtils.isRtl(context, false));
        assertEquals(2, LocaleUtils.getLocaleAdapterPosition(context, threePages, 0));
        assertEquals(0, LocaleUtils.getLocaleAdapterPosition(context, threePages, 2));
    }

    @Test
    public void elapsedTimeShowsHoursOnlyWhenReachedOrAsked() {
        assertEquals("1:35", BaseNewsDateUtils.formatElapsedTime(95_000L));
        assertEquals("0:01:35", BaseNewsDateUtils.formatElapsedTime(95_000L, true));
        assertEquals("1:02:03", BaseNewsDateUtils.formatElapsedTime(3_723_000L, false));
    }
}
