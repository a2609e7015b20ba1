/*
 * Immutable list item carrying message text and a style resource. Equality covers both fields, so
 * the diff treats a changed text or theme as changed content. Any InlineMessage counts as the same
 * item as any other InlineMessage, so a change updates the row in place instead of replacing it,
 * and no payloads are supplied.
 */
package bbc.mobile.news.v3.ui.adapters.inline.message;

import androidx.annotation.StyleRes;

import bbc.mobile.news.v3.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;
import uk.co.quarator.rubik.plugin.util.Payloadable;

public class InlineMessage implements Diffable, Payloadable<String> {

  private final String message;
  private final int theme;

  private InlineMessage(final String message, @StyleRes final int theme) {
    this.message = message;
    this.theme = theme;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InlineMessage)) {
      return false;
    }
    final InlineMessage that = (InlineMessage) o;
    return theme == that.theme && Objects.equals(message, that.message);
  }

  /**
   * The factory always uses R.style.AppTheme, so only a delegate built with that same theme value
   * will claim these messages.
   */
  public static InlineMessage create(final String message) {
    return new InlineMessage(message, R.style.AppTheme);
  }

  @Override
  public boolean contentsTheSame(@NotNull final Diffable diffable) {
    return this.equals(diffable);
  }

  public String getMessage() {
    return message;
  }

  @Nullable
  @Override
  public Object getPayload(@NotNull Diffable diffable) {
    return null;
  }

  /**
   * Both payload methods return null, so binding never gets a partial-update payload from this
   * item.
   */
  @Override
  public String getPayload() {
    return null;
  }

  public int getTheme() {
    return theme;
  }

  @Override
  public int hashCode() {
    return Objects.hash(message, theme);
  }

  @Override
  public boolean itemTheSame(@NotNull final Diffable diffable) {
    return this.getClass() == diffable.getClass();
  }
}
