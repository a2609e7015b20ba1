/*
 * Orders ItemImage objects by ascending position: the result is left position minus right
 * position, so positions 2 and 5 give -3 and the left image sorts first.
 */
package bbc.mobile.news.v3.util;

import bbc.mobile.news.v3.model.content.ItemImage;

import java.util.Comparator;

public class ImagePositionComparator implements Comparator {
  @Override
  public int compare(Object lhs, Object rhs) {
    return compareByPosition((ItemImage) lhs, (ItemImage) rhs);
  }

  public int compareByPosition(ItemImage lhs, ItemImage rhs) {
    return lhs.getPosition() - rhs.getPosition();
  }
}
