/*
 * Robolectric tests that open the full-screen picture gallery and the gallery grid against a local
 * content server, then read what the screens show. Most tests copy the fixture content into a
 * temporary folder and edit one JSON file to add image relations or a gallery story. They then
 * start the server on that folder and call Screens.device before building an Activity. The helpers
 * poll the main looper: awaitPicture waits for a page's picture load to end, swipeLeft feeds a
 * synthetic swipe, and top reads a view's vertical place in its window. The server field is set by
 * each test and stopped by the @After hook.
 */
package bbc.mobile.news.v3.articleui;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.model.content.ItemContent;

import contentserver.ContentServer;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's photo gallery story opens its grid of pictures (PictureGalleryGridActivity), three to a row, whose tapped
 * picture opens full screen. The full-screen gallery as an article's picture opens it: on the chosen picture of the served article, each picture
 * from the content server (one the server lacks keeps its placeholder), the title counting the pages, a swipe moving
 * to the next; it closes cleanly. Back from a page stacked over it, the gallery shows its pictures again.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenGalleryActivityTest {

    /**
     * A fresh folder for each test holds the edited copy of the content, so no edit reaches the
     * checked-in fixtures.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one image relation as JSON with id /img/<name>.png, alt text name, caption "Caption
     * <name>" and a 640 by 360 size; image("quay") yields the caption "Caption quay" that the
     * assertions look for.
     */
    private static String image(String name) {
        return "{\"primaryType\": \"bbc.mobile.news.image\", \"secondaryType\": \"bbc.mobile.news.placement.body\", \"content\": {\"id\": \"/img/" + name
                + ".png\", \"type\": \"bbc.mobile.news.image\", \"altText\": \"" + name + "\", \"caption\": \"Caption " + name + "\", \"width\": 640, \"height\": 360}}";
    }

    @Test
    public void itOpensOnTheChosenPictureShowsEachFromTheServerCountsAndSwipesOn() throws Exception {
        FileUtils.copyDirectory(new File("src/test/resources/content"), folder.getRoot());
        File article = new File(folder.getRoot(), "content/news/harbour-bridge.json");
        // Fills the article's empty relations with three images and puts three image tags before
        // its first paragraph, in the order quay, bridge, lost; the escaped quotes keep the tags
        // valid inside the JSON string that holds the body.
        FileUtils.writeStringToFile(article, FileUtils.readFileToString(article, StandardCharsets.UTF_8)
                .replace("\"relations\": []", "\"relations\": [" + image("quay") + "," + image("bridge") + "," + image("lost") + "]")
                .replace("<paragraph>", "<image id=\\\"/img/quay.png\\\"/><image id=\\\"/img/bridge.png\\\"/><image id=\\\"/img/lost.png\\\"/><paragraph>"), StandardCharsets.UTF_8);
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        // Opening on /img/bridge.png, the second of three pages, is why the title must read "2 of
        // 3" and why quay's caption must be absent.
        ActivityController<FullScreenGalleryActivity> gallery = Robolectric.buildActivity(FullScreenGalleryActivity.class,
                FullScreenGalleryActivity.newIntent(RuntimeEnvironment.getApplication(), "/news/harbour-bridge", "/img/bridge.png")).setup();
        List<String> texts = Screens.awaitText(gallery.get(), "Caption bridge");
        assertTrue(texts.toString(), texts.contains("Caption bridge"));
        assertFalse(texts.toString(), texts.contains("Caption quay"));
        assertTrue(texts.toString(), texts.contains("2 of 3"));
        // The caption is drawn in a colour that is not transparent.
        assertTrue(Color.alpha(((TextView) Screens.find(gallery.get().getWindow().getDecorView(), "Caption bridge")).getCurrentTextColor()) > 0);
        RecyclerView pages = gallery.get().findViewById(bbc.mobile.news.v3.articleui.R.id.articleItemList);
        // Position 1 is bridge's zero-based page; it must end as a BitmapDrawable, meaning the
        // served bytes were decoded.
        Drawable picture = awaitPicture(pages, 1);
        assertTrue("the served picture shows: " + picture, picture instanceof BitmapDrawable);

        // One swipe from page 1 lands on position 2, the picture named lost, hence "3 of 3".
        swipeLeft(pages);
        texts = Screens.awaitText(gallery.get(), "3 of 3");
        assertTrue(texts.toString(), texts.contains("3 of 3") && texts.contains("Caption lost"));
        picture = awaitPicture(pages, 2);
        // The test expects lost's load to end without a bitmap, so awaitPicture runs all its polls
        // and returns the placeholder ColorDrawable.
        assertTrue("the placeholder stays: " + picture, picture instanceof ColorDrawable);
        // Taking the Activity through pause, stop and destroy checks that it closes without
        // throwing.
        gallery.pause().stop().destroy();
    }

    @Test
    public void backFromAPageStackedOverItTheGalleryShowsItsPicturesAgain() throws Exception {
        FileUtils.copyDirectory(new File("src/test/resources/content"), folder.getRoot());
        File article = new File(folder.getRoot(), "content/news/harbour-bridge.json");
        // With only quay and bridge added, bridge becomes page 2 of 2.
        FileUtils.writeStringToFile(article, FileUtils.readFileToString(article, StandardCharsets.UTF_8)
                .replace("\"relations\": []", "\"relations\": [" + image("quay") + "," + image("bridge") + "]")
                .replace("<paragraph>", "<image id=\\\"/img/quay.png\\\"/><image id=\\\"/img/bridge.png\\\"/><paragraph>"), StandardCharsets.UTF_8);
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        ActivityController<FullScreenGalleryActivity> gallery = Robolectric.buildActivity(FullScreenGalleryActivity.class,
                FullScreenGalleryActivity.newIntent(RuntimeEnvironment.getApplication(), "/news/harbour-bridge", "/img/bridge.png")).setup();
        assertTrue(Screens.awaitText(gallery.get(), "Caption bridge").contains("Caption bridge"));

        FragmentManager fragments = gallery.get().getSupportFragmentManager();
        // Replacing the content container with an empty Fragment on the back stack stacks a page
        // over the gallery; executePendingTransactions applies it at once, so the pop that follows
        // has something to undo.
        fragments.beginTransaction().replace(bbc.mobile.news.v3.articleui.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        // The immediate pop restores the gallery's view synchronously, so the wait below sees its
        // pages rebuilt.
        fragments.popBackStackImmediate();
        List<String> texts = Screens.awaitText(gallery.get(), "Caption bridge");
        assertTrue(texts.toString(), texts.contains("Caption bridge") && texts.contains("2 of 2"));
        gallery.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHomesPhotoGalleryOpensItsGridWhosePictureOpensFullScreen() throws Exception {
        FileUtils.copyDirectory(new File("src/test/resources/content"), folder.getRoot());
        File top = new File(folder.getRoot(), "content/top_stories.json");
        // String.replace inserts a photo-gallery story after every relations list that opens with
        // a line break; the inserted story's own empty list has no line break, so it is not
        // matched again.
        FileUtils.writeStringToFile(top, FileUtils.readFileToString(top, StandardCharsets.UTF_8).replace("\"relations\": [\n", "\"relations\": [\n"
                + "{\"primaryType\": \"bbc.mobile.news.item\", \"secondaryType\": \"bbc.mobile.news.top_story\", \"content\": {\"id\": \"/news/harbour-photos\","
                + " \"type\": \"bbc.mobile.news.item\", \"format\": \"bbc.mobile.news.format.photogallery\", \"name\": \"The harbour in pictures\","
                + " \"summary\": \"The quay and the bridge.\", \"lastUpdated\": 1765781500000, \"site\": \"/news\", \"iStatsCounter\": \"\", \"relations\": []}},"), StandardCharsets.UTF_8);
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        TopLevelActivity home = Screens.classicHome();
        Screens.awaitText(home, "The harbour in pictures");
        Screens.tap(home.getWindow().getDecorView(), "The harbour in pictures");
        // The tap starts the grid through the home, so the grid is built from the home's next
        // started Intent.
        PictureGalleryGridActivity grid = Robolectric.buildActivity(PictureGalleryGridActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The awaited summary does not appear in the inserted story, so its presence shows the
        // grid loaded the gallery from the server.
        List<String> texts = Screens.awaitText(grid, "The quay and the bridge after the works.");
        assertTrue(texts.toString(), texts.contains("The harbour in pictures") && texts.contains("The quay and the bridge after the works."));
        GridView pictures = grid.findViewById(bbc.mobile.news.v3.R.id.grid);
        assertEquals(2, pictures.getAdapter().getCount());
        // The pictures end above the gallery's title, and the title ends above its summary.
        View title = ((View) pictures.getParent()).findViewById(bbc.mobile.news.v3.R.id.title);
        View summary = ((View) pictures.getParent()).findViewById(bbc.mobile.news.v3.R.id.subtitle);
        // Window coordinates from top() let views under different parents be compared; each bottom
        // edge is top plus height.
        assertTrue(top(pictures) + pictures.getHeight() <= top(title) && top(title) + title.getHeight() <= top(summary));

        // Three pictures to a row: the first two side by side, each a third of the grid at most.
        View first = pictures.getChildAt(0), second = pictures.getChildAt(1);
        // Equal tops and first.right at or before second.left mean one row; three widths fitting
        // the grid width means at least three to a row.
        assertTrue(first.getTop() == second.getTop() && first.getRight() <= second.getLeft() && 3 * second.getWidth() <= pictures.getWidth());

        Screens.touch(grid.getWindow().getDecorView(), second);
        // Half a second of looper time lets the touch become a click and the grid start the next
        // Activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent chosen = shadowOf(grid).getNextStartedActivity();
        ActivityController<FullScreenGalleryActivity> gallery = Robolectric.buildActivity(FullScreenGalleryActivity.class, chosen).setup();
        texts = Screens.awaitText(gallery.get(), "Caption bridge");
        // The second grid cell is bridge, so the full-screen gallery opens on page 2 of 2.
        assertTrue(texts.toString(), texts.contains("Caption bridge") && texts.contains("2 of 2"));
        gallery.pause().stop().destroy();
    }

    /** A gallery that the server does not have leaves its grid screen open; no error goes unhandled (on a device that ends the app). */
    @Test
    public void aGalleryTheServerLacksLeavesItsGridOpen() throws Exception {
        // Nothing is edited here, so the server runs straight on the checked-in content, which has
        // no /news/no-such-gallery.
        server = ContentServer.start(new File("src/test/resources/content"));
        Screens.device();
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected instead of going to the thread's
        // uncaught-exception handler; the finally block resets the plugins so later tests get the
        // default again.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // The app's own Gson builds the item from just an id, type and photo-gallery format,
            // as the grid would receive it.
            ItemContent gallery = BBCNewsApp.get().getGson().fromJson("{\"id\": \"/news/no-such-gallery\", \"type\": \"bbc.mobile.news.item\","
                    + " \"format\": \"bbc.mobile.news.format.photogallery\"}", ItemContent.class);
            ActivityController<PictureGalleryGridActivity> grid = Robolectric.buildActivity(PictureGalleryGridActivity.class,
                    PictureGalleryGridActivity.newInstance(gallery, true, "Top Stories")).setup();
            // Forty rounds of a 50 ms sleep and 100 ms of looper time give the failed load about
            // two seconds of wall time and four of looper time to surface.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(unhandled.toString(), unhandled.isEmpty());
            // The grid must still be open after the failed load, not finishing.
            assertFalse(grid.get().isFinishing());
            grid.pause().stop().destroy();
        } finally {
            RxJavaPlugins.reset();
        }
    }

    private static int top(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills x then y, so index 1 is the top.
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The picture of page {@code position} once its load has ended (a placeholder stays while a load runs, or after one fails). */
    private static Drawable awaitPicture(RecyclerView pages, int position) throws InterruptedException {
        Drawable shown = null;
        // Stops as soon as a bitmap shows; otherwise polls 40 times and returns whatever drawable
        // was last seen, or null if the page was never laid out.
        for (int i = 0; i < 40 && !(shown instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View page = pages.getLayoutManager().findViewByPosition(position);
            // findViewByPosition returns null while the page is not laid out, which the null check
            // keeps from failing the cast.
            shown = page == null ? null : ((ImageView) page.findViewById(uk.co.quarator.rubik.image.R.id.rubik_gallery_image)).getDrawable();
        }
        return shown;
    }

    /** A finger drawn from right to left across the pages. */
    private static void swipeLeft(View view) {
        // Every event shares the down time and event times advance 10 ms a step, ending at 110 ms
        // for the up.
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // For a width of 1000 the finger starts at 900, each move goes 80 further left, reaching
        // 100 at step 10, and the up lands there too at 900 minus 800.
        float from = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, from - step * view.getWidth() * 0.08f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, from - view.getWidth() * 0.8f, y, 0));
    }
}
