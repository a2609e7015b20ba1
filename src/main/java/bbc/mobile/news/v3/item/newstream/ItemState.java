/*
 * Immutable index-and-total pair for a position in a newstream, with a formatted title for that
 * position.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcelable;

import androidx.annotation.CheckResult;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ItemState implements Parcelable{

    public abstract int getCurrentIndex();

    public abstract int getTotal();

    public String getTitle(){
        // The title exists only for a valid index: index 0 of 5 formats with 1 and 5. An index at
        // or past the total, including a total of 0, gives an empty string.
        if (getCurrentIndex()< getTotal()) {
            return String.format(
                    String.valueOf(ContextManager.getContext().getText(R.string.newstream_x_of_x)),
                    getCurrentIndex() + 1,
                    getTotal()
            );
        }

        return "";
    }

    @CheckResult
    public static ItemState create(final int currentIndex, final int total) {
        return new AutoValue_ItemState(currentIndex, total);
    }
}
