/*
 * Describes one chip: its title, the section it belongs to, and the actions run on a tap and a
 * long tap, each of which receives the tapped view.
 */
package bbc.mobile.news.v3.ui.adapters.chipset.chips;

import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import uk.co.quarator.rubik.plugin.util.Diffable;

public interface Chip extends Diffable {

  @Nullable
  String getSectionKey();

  String getTitle();

  @Nullable
  Consumer<View> onLongPress();

  Consumer<View> onPress();
}
