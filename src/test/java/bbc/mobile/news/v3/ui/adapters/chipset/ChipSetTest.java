package bbc.mobile.news.v3.ui.adapters.chipset;

import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.TopicChip;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search screen's chip rows: a refreshed row redraws when a topic keeps its id but gets a new title. */
public class ChipSetTest {

    @Test
    public void aRenamedTopicWithTheSameIdCountsAsChangedContent() {
        ChipSet before = ChipSet.from(Collections.<Chip>singletonList(TopicChip.from("Politics", "topic-1", null, "my-topics", 0)), "my-topics");
        ChipSet after = ChipSet.from(Collections.<Chip>singletonList(TopicChip.from("UK Politics", "topic-1", null, "my-topics", 0)), "my-topics");

        assertTrue(before.itemTheSame(after));
        assertFalse(before.contentsTheSame(after));
    }
}
