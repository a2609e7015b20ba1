/*
 * Binds the layout_item_card_message layout, a card carrying a message icon, message text and an
 * action button. The inflate overloads create the card and pass it to bind. bind finds the three
 * children in order, stops at the first missing one, and throws naming it. Otherwise it casts the
 * root to CardView and returns a binding holding the root and the three children. The constructor
 * is private, so every instance has passed those lookups.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class LayoutItemCardMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each child field is set once in the constructor and is never null after bind succeeds.
   */
  @NonNull
  public final Button itemCardMessageBtn;

  @NonNull
  public final ImageView itemCardMessageIcon;

  @NonNull
  public final TextView itemCardMessageText;

  /**
   * Only bind calls this, after the button, icon and text have all been found.
   */
  private LayoutItemCardMessageBinding(@NonNull CardView rootView,
      @NonNull Button itemCardMessageBtn, @NonNull ImageView itemCardMessageIcon,
      @NonNull TextView itemCardMessageText) {
    this.rootView = rootView;
    this.itemCardMessageBtn = itemCardMessageBtn;
    this.itemCardMessageIcon = itemCardMessageIcon;
    this.itemCardMessageText = itemCardMessageText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the card and not the parent. The parent
    // supplies layout params only.
    View root = inflater.inflate(R.layout.layout_item_card_message, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCardMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The button is checked first, then the icon, then the text. With the icon and text both
      // absent, the message names item_card_message_icon.
      id = R.id.item_card_message_btn;
      Button itemCardMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemCardMessageBtn == null) {
        break missingId;
      }

      id = R.id.item_card_message_icon;
      ImageView itemCardMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCardMessageIcon == null) {
        break missingId;
      }

      id = R.id.item_card_message_text;
      TextView itemCardMessageText = ViewBindings.findChildViewById(rootView, id);
      if (itemCardMessageText == null) {
        break missingId;
      }

      // Unlike the grid and row cards, the CardView cast happens only after all lookups pass. A
      // wrong root type then throws ClassCastException here.
      return new LayoutItemCardMessageBinding((CardView) rootView, itemCardMessageBtn,
          itemCardMessageIcon, itemCardMessageText);
    }
    // Looks up the resource name of whichever id caused the break, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
