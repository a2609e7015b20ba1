/*
 * Supplies status colors whose variant depends on a private mode flag that starts false. Each
 * getter reads the flag on every access, so once setToDarkMode runs, every getter returns its
 * light variant instead of its dark one.
 */
package uk.co.quarator.appcore.renderer.shared.theme

import androidx.compose.ui.graphics.Color

/**
 * The colors that represent status or systems level configuration.
 */
abstract class SystemColors() {

  private var darkMode: Boolean = false

  val active: Color
    get() = if (darkMode) BaseColors.activeLight else BaseColors.activeDark

  val alert: Color
    get() = if (darkMode) BaseColors.alertLight else BaseColors.alertDark

  val error: Color
    get() = if (darkMode) BaseColors.errorLight else BaseColors.errorDark

  val live: Color
    get() = if (darkMode) BaseColors.liveLight else BaseColors.liveDark

  val success: Color
    get() = if (darkMode) BaseColors.successLight else BaseColors.successDark

  /**
   * A one-way switch: nothing sets the flag back to false, so the mode lasts for the instance's
   * lifetime.
   */
  fun setToDarkMode() {
    darkMode = true
  }
}
