/*
 * Checks that TextSlicer lays out a paragraph's text beside a narrow picture and then across the
 * full width once the text is past the picture's bottom. It builds one picture holder, the
 * measurements and a long run of words, marks the text as a first paragraph, slices it, and then
 * checks the picture's place and the width and top of the first and last lines. It also checks
 * that slicing empty text with no pictures counts as empty.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How article text is laid out around the pictures of its body. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextSlicerTest {

    @Test
    public void textFlowsBesideAHalfWidthPictureThenTakesTheFullWidth() {
        Context context = RuntimeEnvironment.getApplication();
        View picture = new View(context);
        // A 300 px minimum height gives the picture a bottom edge that the lines can pass.
        picture.setMinimumHeight(300);
        FlowViewHolder holder = new FlowViewHolder(picture, FlowViewHolder.POSITION_HINT_BODY_NARROW_WIDTH);
        HashMap<Integer, List<FlowViewHolder>> views = new HashMap<>();
        views.put(0, new ArrayList<>(Collections.singletonList(holder)));
        // 1000 px wide, no text padding; pictures keep 20 px from the text and 10 px from the edge.
        FlowMeasurements measurements = new FlowMeasurements(-1, 1000, 0, 0, 0, 0, 20, 10, 1f, false);
        StringBuilder text = new StringBuilder();
        // 400 words run well past 300 px of lines, so the text reaches below the picture.
        for (int i = 0; i < 400; i++) {
            text.append("word").append(i).append(' ');
        }

        TextSlicer slicer = new TextSlicer(text, views, measurements, context, new PhoneMeasurementListener(context));
        slicer.setIsFirstParagraph();
        slicer.sliceText();

        // The picture takes the right half less its margins; the lines beside it end before it.
        assertEquals(520, holder.x);
        assertEquals(470, holder.width);
        List<TextRun> lines = slicer.getTextSpec().getTextRun();
        // Text beside the picture stops 20 px short of the middle: 500 − 20 = 480.
        assertEquals(480f, lines.get(0).width, 0f);
        assertTrue(lines.get(0).top < 300);
        TextRun last = lines.get(lines.size() - 1);
        assertTrue(last.top > 300);
        // Below the picture, lines take the whole 1000 px.
        assertEquals(1000f, last.width, 0f);
        assertFalse(slicer.isEmpty());
        // Enough text has been given to run past the picture, so the slicer asks for no more.
        assertFalse(slicer.needsMoreText());
        // Empty text with an empty picture list under key 0 counts as empty.
        assertTrue(new TextSlicer("", new HashMap<>(Collections.singletonMap(0, new ArrayList<>())),
                measurements, context, new PhoneMeasurementListener(context)).isEmpty());
    }
}
