package uk.co.quarator.android.editmytopics.tabs

/**
 * The title of one tab of the editor; a screen reader reads the description, or the title when
 * there is none.
 */
data class EditMyTopicsTabConfig(
    val title: String,
    val description: String? = null
)
