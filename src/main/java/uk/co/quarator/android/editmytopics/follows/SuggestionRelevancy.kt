package uk.co.quarator.android.editmytopics.follows

/** Whether a suggestion is still worth showing. */
enum class SuggestionRelevancy {
    RELEVANT,
    IRRELEVANT
}
