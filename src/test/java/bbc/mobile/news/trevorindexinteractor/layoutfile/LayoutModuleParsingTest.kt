/*
 * Gson is built once with both label-reading factories. Each test feeds it a JSON array of modules
 * and checks either the subtypes it builds or that it refuses a label.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile

import bbc.mobile.news.trevorindexinteractor.layoutfile.model.Module
import bbc.mobile.news.trevorindexinteractor.layoutfile.util.indexDataTypeAdapter
import bbc.mobile.news.trevorindexinteractor.layoutfile.util.moduleTypeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.rubik.indexinteractor.model.IndexData

/** Layout file modules and their inline items are read as the subtype their "type" label names. */
class LayoutModuleParsingTest {

    /**
     * Both factories sit on one Gson: the inline module's nested items are expected to come out as
     * IndexData, so the test relies on both being registered.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(moduleTypeAdapter())
        .registerTypeAdapterFactory(indexDataTypeAdapter())
        .create()

    /**
     * The TypeToken keeps the generic List<Module> type, which a plain class literal would lose to
     * erasure.
     */
    private val modules = object : TypeToken<List<Module>>() {}.type

    @Test
    fun inlineModuleKeepsItsLabelledItems() {
        val json = """[{"type":"inline","items":[{"type":"sectionHeader","title":"Top"}]}]"""
        val parsed: List<Module> = gson.fromJson(json, modules)
        val inline = parsed.single() as Module.Inline
        // The JSON gives only a title, so the header's second value is expected to be null.
        assertEquals(IndexData.SectionHeader("Top", null), inline.items.single())
    }

    @Test(expected = JsonParseException::class)
    fun unknownLabelIsRefused() {
        // The test passes only if parsing "carousel" throws JsonParseException instead of
        // returning a list.
        gson.fromJson<List<Module>>("""[{"type":"carousel"}]""", modules)
    }
}
