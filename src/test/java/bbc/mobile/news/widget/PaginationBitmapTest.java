/*
 * Checks that PaginationBitmap.create, given zero for its first two arguments as for a category
 * without articles, returns a bitmap as tall as its third argument.
 */
package bbc.mobile.news.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaginationBitmapTest {

    @Test
    public void aCategoryWithoutArticlesGetsAnEmptyStrip() {
        Bitmap bitmap = PaginationBitmap.create(0, 0, 10, 4, Color.WHITE, Color.GRAY);
        assertEquals(10, bitmap.getHeight());
    }
}
