/*
 * Reads layout JSON into a LayoutMap through the deserialiser that LayoutFetcherModule provides,
 * built from the app's Gson and presenter manager, then checks the result at three stages. Parsing
 * gives each module the presenter it names, drops unknown presenters and applies reorder and below
 * moves. LayoutUtils picks a collection's layout by its filter. LayoutResult places the modules
 * into a 720-pixel-wide RecyclerView, using a test adapter only to create views for the layout ids
 * it asks for.
 */
package bbc.mobile.news.v3.layout.fetchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.layout.CollectionLayoutable;
import bbc.mobile.news.v3.layout.CopyrightLayoutable;
import bbc.mobile.news.v3.layout.HeaderLayoutable;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.layout.presenters.CopyrightPresenter;
import bbc.mobile.news.v3.layout.presenters.HeaderPresenter;
import bbc.mobile.news.v3.layout.presenters.LayoutUtils;
import bbc.mobile.news.v3.layout.presenters.MpuAdPresenter;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.view.ItemLayout;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The v3 layout file: which presenter each module gets, the module order, and which layout a collection gets. */
@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

    /**
     * Filter template with one %s slot for the content id. Site, format and both orientations are
     * fixed, and the collections built below carry site /news.
     */
    private static final String FILTER = "\"filter\": {\"content\": [\"%s\"], \"site\": [\"/news\"],"
            + " \"format\": [\"bbc.mobile.news.cps\"], \"orientation\": [\"portrait\", \"landscape\"]}";

    /**
     * Under Robolectric the application is the app's own BBCNewsApp, so the Gson and presenter
     * manager used here are the app's own.
     */
    private final BBCNewsApp app = (BBCNewsApp) RuntimeEnvironment.getApplication();

    private LayoutMap read(String json) throws Exception {
        return LayoutFetcherModule.provideDeserialiser(app.getGson(), app.getPresenterManager()).extract(new StringReader(json));
    }

    /**
     * Parsed as ItemContent and then cast: the collection type field has to make Gson return an
     * ItemCollection, or the cast fails.
     */
    private ItemCollection collection(String id) {
        return (ItemCollection) app.getGson().fromJson("{\"type\": \"bbc.mobile.news.collection\", \"id\": \"" + id
                + "\", \"format\": \"bbc.mobile.news.cps.idx\", \"site\": \"/news\"}", ItemContent.class);
    }

    @Test
    public void modulesGetTheirNamedPresenterUnknownOnesAreDroppedAndReorderAndBelowMoveThem() throws Exception {
        // Four modules, one of which names a presenter that does not exist. Once that module is
        // dropped the order is head, foot, ad, before any move applies.
        LayoutMap map = read("{\"ttl\": 300, \"layouts\": {\"front\": {" + String.format(FILTER, "front_page") + ", \"modules\": ["
                + "{\"id\": \"head\", \"presenter\": \"header\", \"config\": {\"title\": \"Top\", \"reorder\": 2}},"
                + "{\"id\": \"lost\", \"presenter\": \"no-such-presenter\"},"
                + "{\"id\": \"foot\", \"presenter\": \"copyright\", \"config\": {\"below\": \"ad\"}},"
                + "{\"id\": \"ad\", \"presenter\": \"mpu-ad\"}]}}}");

        LayoutModel layout = map.values().iterator().next();
        List<String> ids = new ArrayList<>();
        for (LayoutModule module : layout.getModules()) {
            ids.add(module.getId());
        }
        // "head" moves two places down, to the end; then "foot" moves right below "ad".
        assertEquals(List.of("ad", "foot", "head"), ids);
        assertTrue(layout.getModules().get(0).getPresenter() instanceof MpuAdPresenter);
        assertTrue(layout.getModules().get(1).getPresenter() instanceof CopyrightPresenter);
        assertTrue(layout.getModules().get(2).getPresenter() instanceof HeaderPresenter);
        // The top-level ttl of 300 is kept on the map as given.
        assertEquals(300, map.getTtl());
        // A layout whose modules all name unknown presenters is dropped too.
        assertNull(read("{\"layouts\": {\"x\": {\"modules\": [{\"presenter\": \"no-such-presenter\"}]}}}").values().iterator().next());
    }

    @Test
    public void twoModulesThatBothReorderEachMoveOnceAndNoneIsLostOrRepeated() throws Exception {
        // Only a and c carry reorder. After a moves two places the list is b, c, a, d; c then
        // moves one place from there, giving b, a, c, d, with each id appearing exactly once.
        LayoutModel layout = read("{\"layouts\": {\"front\": {" + String.format(FILTER, "front_page") + ", \"modules\": ["
                + "{\"id\": \"a\", \"presenter\": \"header\", \"config\": {\"title\": \"A\", \"reorder\": 2}},"
                + "{\"id\": \"b\", \"presenter\": \"header\", \"config\": {\"title\": \"B\"}},"
                + "{\"id\": \"c\", \"presenter\": \"header\", \"config\": {\"title\": \"C\", \"reorder\": 1}},"
                + "{\"id\": \"d\", \"presenter\": \"header\", \"config\": {\"title\": \"D\"}}]}}}").values().iterator().next();
        List<String> ids = new ArrayList<>();
        for (LayoutModule module : layout.getModules()) {
            ids.add(module.getId());
        }
        // "a" moves two places down, past "c"; then "c" moves one place down from where it now is.
        assertEquals(List.of("b", "a", "c", "d"), ids);
    }

    @Test
    public void aCollectionGetsTheLayoutItsFilterMatchesAndNoneFails() throws Exception {
        // The front layout's filter names FRONT_PAGE while the collection id is front_page, and it
        // still matches, so the content-id comparison ignores case.
        LayoutMap map = read("{\"layouts\": {"
                + "\"other\": {" + String.format(FILTER, "uk") + ", \"modules\": [{\"id\": \"uk\", \"presenter\": \"header\"}]},"
                + "\"front\": {" + String.format(FILTER, "FRONT_PAGE") + ", \"modules\": [{\"id\": \"front\", \"presenter\": \"header\"}]}}}");

        assertEquals("front", LayoutUtils.getLayoutModel(collection("front_page"), map, app).getModules().get(0).getId());
        // A collection that no filter matches makes getLayoutModel throw IllegalArgumentException.
        // The AssertionError fails the test if the call returns instead.
        try {
            LayoutUtils.getLayoutModel(collection("world"), map, app);
            throw new AssertionError("no layout matches");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void modulesWithoutDataShowOnlyIfTheirPresenterNeedsNoneAndHiddenModulesAreSkipped() throws Exception {
        LayoutModel layout = read("{\"layouts\": {\"front\": {\"modules\": ["
                + "{\"presenter\": \"header\", \"config\": {\"title\": \"Top\"}},"
                + "{\"presenter\": \"header\", \"config\": {\"title\": \"Hidden\", \"hidden\": \"true\"}},"
                + "{\"presenter\": \"grouping-2\", \"config\": {\"content\": []}},"
                + "{\"presenter\": \"copyright\"}]}}}").values().iterator().next();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // The view type handed to onCreateViewHolder is a layout resource id, which is inflated as
        // it is. getItemCount returns 0 and onBindViewHolder does nothing, so only the created
        // views matter.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(app).inflate(layoutResId, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };

        // No relations: the side-by-side grouping needs data; the header and the copyright need none.
        LayoutResult result = new LayoutResult(list, null, new ArrayList<>(), layout, new Rect(0, 0, 720, 0),
                new RecyclerView.RecycledViewPool(), adapter, null, false);

        // Of the four modules, two remain: the hidden header is skipped, and the grouping is left
        // out because it gets no relations.
        assertEquals(2, result.getLayoutables().size());
        assertTrue(result.getLayoutables().get(0) instanceof HeaderLayoutable);
        assertEquals("Top", ((HeaderLayoutable) result.getLayoutables().get(0)).getData()[0]);
        assertTrue(result.getLayoutables().get(1) instanceof CopyrightLayoutable);
        assertTrue(result.getLayoutables().get(1).getViewRect().top >= result.getLayoutables().get(0).getViewRect().bottom);
    }

    @Test
    public void aServedLayoutPutsTheTopStoryFullWidthAndTheNextStoriesSideBySideBelowIt() throws Exception {
        // Both modules take stories whose primary type is item and whose secondary type is
        // top_story.
        String stories = "\"primary\": [\"bbc.mobile.news.item\"], \"secondary\": [\"bbc.mobile.news.top_story\"]";
        // The top story takes the first match (limit 1) and the row takes the next two (offset 1,
        // limit 2), so three stories are placed in all.
        LayoutModel layout = read("{\"layouts\": {\"front\": {\"modules\": ["
                + "{\"presenter\": \"top-story\", \"filter\": {" + stories + ", \"limit\": 1}},"
                + "{\"presenter\": \"2-stories-per-row\", \"filter\": {" + stories + ", \"offset\": 1, \"limit\": 2}}]}}}")
                .values().iterator().next();
        // Relations come from the top_stories.json test resource, parsed as ItemContent and cast
        // to ItemCollection.
        List<RelationModel> relations = ((ItemCollection) app.getGson().fromJson(new InputStreamReader(
                getClass().getResourceAsStream("/content/content/top_stories.json")), ItemContent.class)).getRelations();
        RecyclerView list = new RecyclerView(app);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
                // Each holder wraps an ItemLayout that is told the requested layout id, instead of
                // inflating that layout.
                ItemLayout view = new ItemLayout(app);
                view.setLayoutResId(layoutResId);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };

        // The bounds are 720 pixels wide and 0 tall; the width is what the full-width and
        // side-by-side checks measure against.
        List<Layoutable> placed = new LayoutResult(list, null, relations, layout, new Rect(0, 0, 720, 0),
                new RecyclerView.RecycledViewPool(), adapter, null, false).getLayoutables();

        assertEquals(3, placed.size());
        Rect top = placed.get(0).getViewRect();
        Rect left = placed.get(1).getViewRect();
        Rect right = placed.get(2).getViewRect();
        // The top story and the right-hand story are the resource file's harbour-bridge and
        // regional-final items.
        assertEquals("/news/harbour-bridge", ((CollectionLayoutable) placed.get(0)).getData().getContent().getId());
        assertEquals("/news/regional-final", ((CollectionLayoutable) placed.get(2)).getData().getContent().getId());
        // Full width means the top story spans all 720 pixels; it must also have some height.
        assertEquals(720, top.width());
        assertTrue(top.height() > 0);
        // The two stories share a row below the top story: same top, same size, side by side.
        assertTrue(left.top >= top.bottom);
        assertEquals(left.top, right.top);
        assertEquals(left.width(), right.width());
        assertEquals(left.height(), right.height());
        assertTrue(right.left >= left.right);
    }
}
