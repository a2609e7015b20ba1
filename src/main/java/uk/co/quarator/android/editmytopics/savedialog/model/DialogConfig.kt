package uk.co.quarator.android.editmytopics.savedialog.model

/**
 * The save-changes dialog: its texts, what leaving without saving does and what saving does.
 */
data class DialogConfig(
    val title: String,
    val subtitle: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val onCancellationCallback: () -> Unit,
    val onPositiveButtonCallback: (() -> Unit)?
)
