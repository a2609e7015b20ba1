/*
 * Builds a ModuleFilter from a config map with primary type "item", a secondary group list and a
 * limit, then runs FinderUtils.findIn over three relations.
 */
package bbc.mobile.news.v3.model.filter;

import static org.junit.Assert.assertEquals;

import bbc.mobile.news.v3.layout.model.ModuleFilter;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** A layout module takes the relations its filter names, in the filter's secondary order, up to its limit. */
public class FinderUtilsTest {

    private final RelationModel storyA = new RelationModel("item", "group.a");
    private final RelationModel storyB = new RelationModel("item", "group.b");
    /**
     * An image in group.a, so a filter on primary type item must leave it out.
     */
    private final RelationModel imageA = new RelationModel("image", "group.a");
    private final List<RelationModel> relations = Arrays.asList(storyA, storyB, imageA);

    /**
     * The limit is passed as a double because the filter reads it from the config map.
     */
    private static ModuleFilter filter(double limit, String... secondary) {
        Map<String, Object> config = new HashMap<>();
        config.put("primary", Arrays.asList("item"));
        config.put("secondary", Arrays.asList(secondary));
        config.put("limit", limit);
        return ModuleFilter.getFromConfig(config);
    }

    @Test
    public void matchesAreOrderedByTheFilterSecondaryList() {
        // Secondary order [group.b, group.a] puts storyB before storyA, the reverse of list order.
        assertEquals(Arrays.asList(storyB, storyA),
                FinderUtils.findIn(relations, filter(10.0, "group.b", "group.a")));
    }

    @Test
    public void limitCutsTheOrderedMatches() {
        // Limit 1 keeps only the first ordered match, storyB.
        assertEquals(Arrays.asList(storyB), FinderUtils.findIn(relations, filter(1.0, "group.b", "group.a")));
    }

    @Test
    public void otherPrimaryTypesAreLeftOut() {
        // Only group.a is named: storyB's group is not listed, and imageA's type is not item.
        assertEquals(Arrays.asList(storyA), FinderUtils.findIn(relations, filter(10.0, "group.a")));
    }
}
