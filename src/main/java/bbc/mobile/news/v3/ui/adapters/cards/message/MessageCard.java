/*
 * Holds an immutable message for a list row, with optional button text, click action and icon,
 * plus a style theme that both factories set to the default app theme. Diffing treats any two
 * MessageCards as the same item and compares contents only by the message text. A change to the
 * button, icon or theme alone is therefore not seen as a change. Neither payload method supplies a
 * value.
 */
package bbc.mobile.news.v3.ui.adapters.cards.message;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import bbc.mobile.news.v3.R;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.plugin.util.Diffable;
import uk.co.quarator.rubik.plugin.util.Payloadable;

public class MessageCard implements Diffable, Payloadable<String> {
    private final String message;
    /**
     * The adapter delegate compares this with its own theme to decide whether it renders the card.
     */
    private final int theme;
    @Nullable
    private final String buttonText;
    @Nullable
    private final Consumer<View> buttonOnClick;
    @DrawableRes
    @Nullable
    private final Integer icon;

    private MessageCard(String message,
            @Nullable String buttonText,
            @Nullable Consumer<View> buttonOnClick,
            @DrawableRes @Nullable Integer icon,
            @StyleRes int theme) {
        this.message = message;
        this.theme = theme;
        this.buttonText = buttonText;
        this.buttonOnClick = buttonOnClick;
        this.icon = icon;
    }

    public static MessageCard create(String message) {
        // Makes a card with no button and no icon.
        return new MessageCard(message, null, null, null, R.style.AppTheme);
    }

    /**
     * None of the optional parts is checked here; at bind time, each one is shown only if it is
     * not null.
     */
    public static MessageCard create(String message,
            String actionName,
            Consumer<View> action,
            @DrawableRes Integer actionIcon) {
        return new MessageCard(message, actionName, action, actionIcon, R.style.AppTheme);
    }

    @Override
    public boolean contentsTheSame(@NotNull Diffable diffable) {
        // Delegates to equals, which compares only the message.
        return equals(diffable);
    }

    @Nullable
    public Consumer<View> getButtonOnClick() {
        return buttonOnClick;
    }

    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    @Nullable
    public Integer getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Object getPayload(@NotNull Diffable diffable) {
        return null;
    }

    @Override
    public String getPayload() {
        return null;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public boolean itemTheSame(@NotNull Diffable diffable) {
        return getClass() == diffable.getClass();
    }

    @Override
    public int hashCode() {
        // Hashes only the message so that it stays consistent with equals.
        return Objects.hash(message);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MessageCard))
            return false;

        MessageCard other = (MessageCard) obj;
        return Objects.equals(this.message, other.message);
    }
}
