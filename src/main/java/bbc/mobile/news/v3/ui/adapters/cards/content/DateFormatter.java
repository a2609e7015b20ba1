package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * Turns a card's date into the text shown on the card.
 */
public interface DateFormatter {
    @NonNull
    String getFormattedDate(Context context, Date date);
}
