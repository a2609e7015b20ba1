package bbc.mobile.news.v3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.R;

/** A card's layout id matches its adapter delegate whether the card names the layout or a theme attribute for it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.R.style.Theme_Material_Light);

    @Test
    public void aResourceIdIsKept() {
        assertEquals(R.layout.base_toolbar_furniture,
                ResourceUtils.resolveResIdentifier(context, R.layout.base_toolbar_furniture));
    }

    @Test
    public void aThemeAttributeResolvesToWhatTheThemeSets() {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.textAppearanceLarge, value, true);

        int resolved = ResourceUtils.resolveResIdentifier(context, android.R.attr.textAppearanceLarge);
        assertNotEquals(android.R.attr.textAppearanceLarge, resolved);
        assertEquals(value.resourceId, resolved);
    }
}
