package uk.co.quarator.news.model.data;

/**
 * A higher rank means a closer match: EXACT_MATCH is 4 and CONTAINS is the lowest at 0.
 */
public enum TopicRank {

    EXACT_MATCH(4),
    // Contains search text matching whole words
    CONTAINS_WHOLE_WORDS(3),
    // Name starts with search text
    START_WITH(2),
    // Search text found in topic's alternative names
    ALTERNATIVE_NAMES(1),
    CONTAINS(0);

    private final int rank;

    TopicRank(final int rank) {
        this.rank = rank;
    }

    public final int getRank() {
        return rank;
    }
}
