/*
 * Supplies a view for a parent, its placement string, and which paragraph it goes at.
 */
package bbc.mobile.news.v3.text;

import android.view.View;
import android.view.ViewGroup;

public interface ViewInserter {

  boolean insertAtParagraph(int paragraphNumber);

  View getView(ViewGroup parent);

  String getPlacement();
}
