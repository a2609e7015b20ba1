/*
 * Fills the holder's view fields from the inflated row and clears them again on unbind. The
 * constructor looks up each field by its resource id and type, and unbind nulls every field and
 * drops the holder.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContentCardAdapterDelegate$RowCardViewHolder_ViewBinding implements Unbinder {
    private ContentCardAdapterDelegate.RowCardViewHolder target;

    @UiThread
    public ContentCardAdapterDelegate$RowCardViewHolder_ViewBinding(ContentCardAdapterDelegate.RowCardViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing from the layout or the view has a different type.
        target.card = Utils.findRequiredViewAsType(source, R.id.content_card, "field 'card'", CardView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.content_card_title, "field 'title'", TextView.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.content_card_image, "field 'thumbnail'", ImageView.class);
        target.mediaDuration = Utils.findRequiredViewAsType(source, R.id.content_card_duration, "field 'mediaDuration'", TextView.class);
        target.lastUpdated = Utils.findRequiredViewAsType(source, R.id.content_card_last_updated, "field 'lastUpdated'", TextView.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.content_card_link, "field 'link'", TextView.class);
        target.badge = Utils.findRequiredViewAsType(source, R.id.content_card_badge, "field 'badge'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        ContentCardAdapterDelegate.RowCardViewHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping references to the views.
        target.card = null;
        target.title = null;
        target.thumbnail = null;
        target.mediaDuration = null;
        target.lastUpdated = null;
        target.link = null;
        target.badge = null;
    }
}
