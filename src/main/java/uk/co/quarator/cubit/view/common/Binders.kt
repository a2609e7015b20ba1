package uk.co.quarator.cubit.view.common

import android.view.View
import android.widget.TextView

/**
 * A property that reads and writes the text of the view [getView] gives.
 */
fun bindText(getView: () -> TextView?) = TextChangedDelegate(getView)

/**
 * As [bindText], and the view is gone while its text is null or empty.
 */
fun bindTextAndToggleVisibility(getView: () -> TextView?) =
    ToggleVisibilityOnTextChangedDelegate(getView)

/**
 * A property that reads and writes the content description of the view [getView] gives.
 */
internal fun bindContentDescription(getView: () -> View?) = ContentDescriptionChangedDelegate(getView)

/**
 * A property that reads and writes the visibility of the view [getView] gives.
 */
fun bindVisibility(getView: () -> View?) = VisibilityChangedDelegate(getView)
