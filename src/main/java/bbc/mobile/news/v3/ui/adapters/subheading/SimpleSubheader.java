/*
 * Plain, non-clickable subheader holding display text and an optional key. Equality and hash use
 * both fields, so two headers with the same text but different keys differ in content.
 * itemTheSame, however, matches any two SimpleSubheaders by class alone. The text is also returned
 * as the payload.
 */
package bbc.mobile.news.v3.ui.adapters.subheading;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class SimpleSubheader extends Subheader {

  private final String text;
  private final String key;

  /**
   * key may be null; Objects.equals and Objects.hash accept null, so two from(text) headers are
   * equal whenever their texts match.
   */
  private SimpleSubheader(final String text, @Nullable final String key) {
    this.text = text;
    this.key = key;
  }

  public static SimpleSubheader from(final String text) {
    return from(text, null);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SimpleSubheader)) {
      return false;
    }
    final SimpleSubheader that = (SimpleSubheader) o;
    return Objects.equals(text, that.text) && Objects.equals(key, that.key);
  }

  /**
   * Any key, including null, is stored as given; it only affects equality and hashing.
   */
  public static SimpleSubheader from(final String text, final String key) {
    return new SimpleSubheader(text, key);
  }

  @Override
  public String getPayload() {
    return text;
  }

  @Override
  public boolean contentsTheSame(@NotNull final Diffable diffable) {
    return this.equals(diffable);
  }

  @org.jetbrains.annotations.Nullable
  @Override
  public Object getPayload(@NotNull Diffable diffable) {
    return null;
  }

  @Nullable
  @Override
  public Consumer<Object> onClick() {
    return null;
  }

  @NonNull
  @Override
  public String getText() {
    return text;
  }

  @Override
  public int hashCode() {
    return Objects.hash(text, key);
  }

  @Override
  public boolean itemTheSame(@NotNull final Diffable diffable) {
    return this.getClass() == diffable.getClass();
  }
}
