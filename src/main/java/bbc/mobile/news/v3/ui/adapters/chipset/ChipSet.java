/*
 * Wraps the chips of one row, plus an optional key, as a single item in a diffing list of rows.
 * Equality compares both the chip list and the key, and the payload is the chip list itself. For
 * diffing, any two sets count as the same item. Their contents match only when the sets are equal
 * and each pair of chips also reports the same contents.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.plugin.util.Diffable;
import uk.co.quarator.rubik.plugin.util.Payloadable;

public final class ChipSet implements Diffable, Payloadable<List<Chip>> {

  private final List<Chip> chips;

  @Nullable
  private final String key;

  private ChipSet(@NonNull List<Chip> chips, @Nullable String key) {
    this.chips = chips;
    this.key = key;
  }

  public static ChipSet from(@NonNull List<Chip> chips) {
    return new ChipSet(chips, null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChipSet)) return false;
    ChipSet chip = (ChipSet) o;
    return Objects.equals(chip.chips, chips) &&
        Objects.equals(chip.key, key);
  }

  /**
   * The key takes part in equals and hashCode, so two sets with equal chips but different keys are
   * not equal.
   */
  public static ChipSet from(@NonNull List<Chip> chipSet, String key) {
    return new ChipSet(chipSet, key);
  }

  @Override
  public List<Chip> getPayload() {
    return chips;
  }

  @Override
  public boolean contentsTheSame(@NotNull Diffable other) {
    // equals matches chips by id only, so each chip's own content check decides as well.
    if (!equals(other)) return false;
    List<Chip> otherChips = ((ChipSet) other).chips;
    // Both lists have the same size here because list equality required it, so otherChips.get(i)
    // cannot run past the end.
    for (int i = 0; i < chips.size(); i++) {
      if (!chips.get(i).contentsTheSame(otherChips.get(i))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash(chips, key);
  }

  @NonNull
  @VisibleForTesting
  public List<Chip> getChips() {
    return chips;
  }

  @Override
  public boolean itemTheSame(@NotNull Diffable other) {
    // Compares only the runtime class, so a set that replaces another set is treated as an update
    // of the same row.
    return ChipSet.class == other.getClass();
  }

  @Override
  public Object getPayload(@NotNull Diffable other) {
    return null;
  }
}
