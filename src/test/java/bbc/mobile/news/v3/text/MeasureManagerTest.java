/*
 * Checks that MeasureManager splits a parsed article body into blocks of measured text and
 * inflated views. The body is parsed by CPSBodyParser, then the Builder wires in the view manager,
 * the phone measurement listener and a completion callback. measure returns before its work is
 * finished, so the test keeps running the main looper until the callback reports completion, then
 * reads getResults. The manager's static cache is cleared at the end.
 */
package bbc.mobile.news.v3.text;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.StringReader;
import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.xml.CPSBodyParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article body measured off the main thread into the blocks the article page shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeasureManagerTest {

    @Test
    public void bodyIsMeasuredIntoTextAndViewBlocks() throws Exception {
        // A fully set-up activity supplies the themed context that the view blocks inflate from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two paragraphs around a table and a heading, so the result also shows what a table and a
        // heading each add.
        String body = "<body><paragraph>First words of the story.</paragraph><table><row><cell>x</cell></row></table>"
                + "<heading>A heading</heading><paragraph>Last words.</paragraph></body>";
        InArticleViewManager views = new InArticleViewManager(activity, new ItemActions(activity), new ItemStory(),
                null, null, null, null);
        // A one-element array, because the anonymous callback cannot assign a local variable.
        boolean[] done = new boolean[1];
        MeasureManager manager = MeasureManager.Builder.create(activity, new CPSBodyParser().parse(new StringReader(body)))
                .setViewManager(views).setListener(new PhoneMeasurementListener(activity))
                .setCallback(new MeasureManager.MeasureManagerCallback() {
                    @Override public void onMeasureProgress() { }
                    @Override public void onMeasureComplete() { done[0] = true; }
                }).build();
        manager.measure();
        // Polls for up to 200 × 25 ms, about five seconds. Each pass idles the main looper so
        // results posted to it are delivered. If completion never arrives, the loop ends and the
        // assertions below fail.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Each paragraph is a text block; the heading is a view block between them; the table gives nothing.
        List<TextMeasureSpec> specs = manager.getResults();
        // Three blocks: one for each paragraph and one for the heading; the table adds none.
        assertEquals(3, specs.size());
        assertEquals("First words of the story.", specs.get(0).getTextRun().get(0).toString());
        // The view holders are nested lists; the heading is the first holder of the block's first
        // list.
        FlowViewHolder heading = specs.get(1).getViewHolder().get(0).get(0);
        assertEquals("A heading", ((TextView) heading.getView().findViewById(R.id.heading_text)).getText().toString());
        // The heading spans the body's full width rather than sitting beside the text.
        assertEquals(FlowViewHolder.POSITION_HINT_BODY_WIDTH, heading.getPositionHint());
        // A view block carries no text runs of its own.
        assertTrue(specs.get(1).getTextRun().isEmpty());
        assertEquals("Last words.", specs.get(2).getTextRun().get(0).toString());
        // clearCache is static, so it is cleared here to keep cached measurements out of later
        // tests.
        MeasureManager.clearCache();
    }
}
