/*
 * Builds Compose test matchers that check a semantics node's role, heading flag, text color or
 * inline placeholder count. The two text matchers have the node fill a list through its
 * GetTextLayoutResult action, then read only the first result's layout input.
 */
package uk.co.quarator.appcore.renderer.testlib

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

object SemanticsMatchers {

  fun hasRole(role: Role) = SemanticsMatcher("has role = $role") {
    val nodeRole = it.config.getOrNull(SemanticsProperties.Role)
    // A node with no Role property fails the match.
    nodeRole != null && nodeRole == role
  }

  fun isAHeading() = SemanticsMatcher("is a heading") {
    // Only the presence of the Heading property counts; its value is never read.
    it.config.getOrNull(SemanticsProperties.Heading) != null
  }

  fun textHasColor(color: Color) = SemanticsMatcher("The text colour is $color") {
    val layoutResults = it.getTextLayoutResults()
    // With no layout results the style is null, so the match fails for any color.
    layoutResults.getTextStyle()?.color == color
  }

  fun textHasPlaceholderCount(count: Int) = SemanticsMatcher("The text inline content count is $count") {
    val layoutResults = it.getTextLayoutResults()
    // With no layout results the size is null, so even a count of 0 fails.
    layoutResults.getPlaceholders()?.size == count
  }

  private fun SemanticsNode.getTextLayoutResults(): List<TextLayoutResult> {
    val textLayoutResults = ArrayList<TextLayoutResult>()
    // A node without this action leaves the list empty, and the action's Boolean return is
    // ignored.
    config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(textLayoutResults)
    return textLayoutResults
  }

  private fun List<TextLayoutResult>.getTextStyle(): TextStyle? {
    // Only the first result is read; any later results are never checked.
    return firstOrNull()?.layoutInput?.style
  }

  private fun List<TextLayoutResult>.getPlaceholders(): List<AnnotatedString.Range<Placeholder>>? {
    return firstOrNull()?.layoutInput?.placeholders
  }
}
