/*
 * Renders MessageCard items in a recycler list for one theme. The isForViewType check accepts only
 * MessageCards whose theme equals this delegate's, so the adapter needs one delegate per theme
 * used. New holders are inflated under a context wrapped with that theme. Binding shows the
 * message as HTML and shows or hides the icon and the button depending on whether their values are
 * set. It also replaces any earlier click subscription on the holder with one for the new card.
 */
package bbc.mobile.news.v3.ui.adapters.cards.message;

import android.content.ContextWrapper;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class MessageCardAdapterDelegate extends AdapterDelegate<List<Diffable>> {

    @StyleRes
    private final int theme;

    public MessageCardAdapterDelegate(@StyleRes int theme) {
        this.theme = theme;
    }

    private static Spanned toSpanned(String html) {
        // Uses the flag-taking fromHtml on API 24 and later, and the single-argument form on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // Views inflated through this wrapped context take their styles from the delegate's theme.
        ContextWrapper context = new ContextThemeWrapper(parent.getContext(), theme);

        // Passing false leaves attaching the view to the recycler; the parent is used only for
        // layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_item_card_message, parent, false);

        return new MessageCardViewHolder(rootView);
    }

    @Override
    protected boolean isForViewType(@NonNull List<Diffable> items, int position) {
        Diffable card = items.get(position);
        return card instanceof MessageCard && ((MessageCard) card).getTheme() == theme;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Diffable> items, int position,
            @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull List<Object> payloads) {
        // These casts hold because isForViewType accepted this position and onCreateViewHolder
        // created this holder type.
        MessageCard messageCard = (MessageCard) items.get(position);
        MessageCardViewHolder holder = (MessageCardViewHolder) viewHolder;

        holder.message.setText(toSpanned(messageCard.getMessage()));
        // Visibility is set on both branches because holders are reused, and a recycled holder
        // would otherwise keep the previous card's state.
        if (messageCard.getIcon() != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(messageCard.getIcon());
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        if (messageCard.getButtonText() != null) {
            holder.btn.setVisibility(View.VISIBLE);
            holder.btn.setText(messageCard.getButtonText());
        } else {
            holder.btn.setVisibility(View.GONE);
        }

        // Disposes the previous subscription so that a reused holder cannot also run the action of
        // the card it showed before.
        if (holder.clicks != null) {
            holder.clicks.dispose();
            holder.clicks = null;
        }
        Consumer<View> action = messageCard.getButtonOnClick();
        if (action != null) {
            // Each click is mapped to the button view and passed to the card's action.
            holder.clicks = RxView.clicks(holder.btn).map(x -> {
                return holder.btn;
            }).doOnNext(action).subscribe();
        }

    }

    static class MessageCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_card_message_text)
        TextView message;
        @BindView(R.id.item_card_message_icon)
        ImageView icon;
        @BindView(R.id.item_card_message_btn)
        Button btn;
        /**
         * Subscription from the last bind, or null if that card had no action.
         */
        Disposable clicks;

        MessageCardViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
