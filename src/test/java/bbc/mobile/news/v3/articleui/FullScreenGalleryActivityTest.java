package bbc.mobile.news.v3.articleui;

import bbc.mobile.news.v3.app.Screens;

import contentserver.ContentServer;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The full-screen gallery as an article's picture opens it: on the chosen picture of the served article, and it closes cleanly. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenGalleryActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static String image(String name) {
        return "{\"primaryType\": \"bbc.mobile.news.image\", \"secondaryType\": \"bbc.mobile.news.placement.body\", \"content\": {\"id\": \"/img/" + name
                + "\", \"type\": \"bbc.mobile.news.image\", \"altText\": \"" + name + "\", \"caption\": \"Caption " + name + "\", \"width\": 640, \"height\": 360}}";
    }

    @Test
    public void itOpensOnTheChosenPictureAndCloses() throws Exception {
        FileUtils.copyDirectory(new File("src/test/resources/content"), folder.getRoot());
        File article = new File(folder.getRoot(), "content/news/harbour-bridge.json");
        FileUtils.writeStringToFile(article, FileUtils.readFileToString(article, StandardCharsets.UTF_8)
                .replace("\"relations\": []", "\"relations\": [" + image("quay") + "," + image("bridge") + "]")
                .replace("<paragraph>", "<image id=\\\"/img/quay\\\"/><image id=\\\"/img/bridge\\\"/><paragraph>"), StandardCharsets.UTF_8);
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        ActivityController<FullScreenGalleryActivity> gallery = Robolectric.buildActivity(FullScreenGalleryActivity.class,
                FullScreenGalleryActivity.newIntent(RuntimeEnvironment.getApplication(), "/news/harbour-bridge", "/img/bridge")).setup();
        List<String> texts = Screens.awaitText(gallery.get(), "Caption bridge");
        assertTrue(texts.toString(), texts.contains("Caption bridge"));
        assertFalse(texts.toString(), texts.contains("Caption quay"));
        gallery.pause().stop().destroy();
    }
}
