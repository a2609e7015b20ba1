/*
 * A chip for a news topic, identified by its topic id. A tap launches the topic's index screen
 * with the stored referral source. A long tap shows the optional hint as a long toast, or does
 * nothing when there is no hint. Equality and the hash use the id alone, while contentsTheSame
 * also compares title and hint, so a renamed topic counts as the same item with changed contents.
 */
package bbc.mobile.news.v3.ui.adapters.chipset.chips;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.ui.index.IndexLauncher;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.plugin.util.Diffable;

public final class TopicChip implements Chip {

  private final String title;

  private final String topicId;

  @Nullable
  private final String hint;

  private final Navigation.ReferralSource referralSource;

  private final String sectionKey;

  private final int position;

  private TopicChip(
      String title,
      String topicId,
      @Nullable String hint,
      Navigation.ReferralSource referralSource,
      String sectionKey,
      int position
  ) {
    this.title = title;
    this.topicId = topicId;
    this.hint = hint;
    this.referralSource = referralSource;
    this.sectionKey = sectionKey;
    this.position = position;
  }

  public static TopicChip from(
      String title,
      String topicId,
      Navigation.ReferralSource referralSource,
      String sectionKey,
      int position
  ) {
    // Chips built by this factory carry no hint, so their long tap does nothing.
    return new TopicChip(title, topicId, null, referralSource, sectionKey, position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TopicChip)) return false;
    TopicChip that = (TopicChip) o;
    // Chips with the same id but a different title, hint, section or position are equal;
    // contentsTheSame also compares title and hint.
    return Objects.equals(topicId, that.topicId);
  }

  @Nullable
  @Override
  public Consumer<View> onLongPress() {
    // This never yields null, even without a hint. The no-op consumer takes the hint's place, so
    // the long-tap stream can always call it.
    return hint == null ?
        TopicChip::noOp :
        this::showHint;
  }

  public static TopicChip from(
      String title,
      String topicId,
      String hint,
      Navigation.ReferralSource referralSource,
      String sectionKey,
      int position
  ) {
    return new TopicChip(title, topicId, hint, referralSource, sectionKey, position);
  }

  private static void noOp(View view) throws Exception {

  }

  private void showHint(View view) throws Exception {
    Toast
        .makeText(view.getContext(), hint, Toast.LENGTH_LONG)
        .show();
  }

  private void launchTopic(View view) throws Exception {
    // The second launch argument is always null; only the topic id and the referral source reach
    // the launcher.
    new IndexLauncher()
        .launch(
            topicId,
            null,
            this.referralSource
        );
  }

  @Override
  public boolean contentsTheSame(@NotNull Diffable diffable) {
    if (!equals(diffable)) return false;
    // Equality has already checked the type, so this cast cannot fail.
    TopicChip that = (TopicChip) diffable;
    return Objects.equals(title, that.title) && Objects.equals(hint, that.hint);
  }

  @Override
  public Object getPayload(@NotNull Diffable other) {
    return null;
  }

  @Override
  public String getSectionKey() {
    return sectionKey;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public int hashCode() {
    // Hashes the id only, matching equals, so chips that differ only in title or hint share a
    // hash.
    return Objects.hash(topicId);
  }

  @Override
  public boolean itemTheSame(@NotNull Diffable diffable) {
    // Any two topic chips count as the same item, even with different ids, while equals also
    // requires the same id.
    return TopicChip.class == diffable.getClass();
  }

  @Override
  public Consumer<View> onPress() {
    return this::launchTopic;
  }
}
