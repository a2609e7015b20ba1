/*
 * Adapter for one row of chips: it sends every chip to a single delegate and starts with an empty,
 * mutable item list.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

final class ChipItemAdapter extends ListDelegationAdapter<List<Chip>> {

  ChipItemAdapter() {
    delegatesManager.addDelegate(new ChipItemAdapterDelegate());
    setItems(new ArrayList<>());
  }
}
