/*
 * Builds a card view whose content comes from an inflated layout, then styles its title, subtitle,
 * image, link, info text and two badges from XML attributes. The constructor inflates the layout
 * chosen by an attribute into the card, looks up each child by id, and sends most styled
 * attributes through the same public setters that callers use later, so setup from XML and from
 * code mostly share one path. Only the title and image views are used without a null check. The
 * other five may be absent from a custom layout, and their setters then do nothing while their
 * getters return null.
 */
package uk.co.quarator.cubit.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.quarator.cubit.R;

public class ContentCardLayout extends CardView {

    private final TextView title;
    /**
     * Nullable because a custom layout may omit this view, and findViewById then yields null.
     */
    private final @Nullable TextView subtitle;
    private final ImageView image;
    private final @Nullable TextView link;
    private final @Nullable TextView info;
    private final @Nullable TextView primaryBadge;
    private final @Nullable TextView secondaryBadge;

    public ContentCardLayout(@NonNull Context context) {
        this(context, null);
    }

    public ContentCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes the contentCardLayoutStyle theme attribute, so a theme can set the default style
        // for every card inflated from XML.
        this(context, attrs, R.attr.contentCardLayoutStyle);
    }

    public ContentCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);

        Resources.Theme theme = context.getTheme();

        // Values resolve from the XML attributes first, then the style named by the defStyle theme
        // attribute, then Widget_ContentCardLayout; the array is recycled at the end of the
        // constructor.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.ContentCardLayout, defStyle, R.style.Widget_ContentCardLayout);

        // Gives the card full width and content height until a parent assigns its own layout
        // params.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The contentCardLayout attribute can swap the layout to inflate; layout_row_cell_card is
        // used when it is unset.
        int resId = a.getResourceId(R.styleable.ContentCardLayout_contentCardLayout, R.layout.layout_row_cell_card);

        // Inflation must happen before the lookups below, since the children exist only after this
        // call attaches them to the card.
        LayoutInflater
            .from(context)
            .inflate(resId, this);

        // The title and image views are used later without null checks, so any replacement layout
        // must contain both ids.
        title = (TextView) findViewById(R.id.content_card_title);
        subtitle = (TextView) findViewById(R.id.content_card_subtitle);
        image = (ImageView) findViewById(R.id.content_card_image);
        link = (TextView) findViewById(R.id.content_card_link);
        info = (TextView) findViewById(R.id.content_card_info);
        primaryBadge = (TextView) findViewById(R.id.content_card_primary_badge);
        secondaryBadge = (TextView) findViewById(R.id.content_card_secondary_badge);

        setTitleText(a.getString(R.styleable.ContentCardLayout_contentCardTitleText));
        // Sizes and colors fall back to 0 when neither the XML nor the styles set them; a color of
        // 0 is fully transparent.
        setTitleTextSize(a.getDimension(R.styleable.ContentCardLayout_contentCardTitleTextSize, 0));
        setTitleTextColor(a.getColor(R.styleable.ContentCardLayout_contentCardTitleTextColor, 0));

        setSubtitleText(a.getString(R.styleable.ContentCardLayout_contentCardSubtitleText));
        setSubtitleTextSize(a.getDimension(R.styleable.ContentCardLayout_contentCardSubtitleTextSize, 0));
        setSubtitleTextColor(a.getColor(R.styleable.ContentCardLayout_contentCardSubtitleTextColor, 0));

        setLinkText(a.getString(R.styleable.ContentCardLayout_contentCardLinkText));
        setLinkTextSize(a.getDimension(R.styleable.ContentCardLayout_contentCardLinkTextSize, 0));
        setLinkTextColor(a.getColor(R.styleable.ContentCardLayout_contentCardLinkTextColor, 0));

        setInfoText(a.getString(R.styleable.ContentCardLayout_contentCardInfoText));
        setInfoTextSize(a.getDimension(R.styleable.ContentCardLayout_contentCardInfoTextSize, 0));
        setInfoTextColor(a.getColor(R.styleable.ContentCardLayout_contentCardInfoTextColor, 0));

        // The placeholder becomes the image view's background, so it shows behind the drawable and
        // stays visible when no image is set or the image is transparent.
        image.setImageDrawable(a.getDrawable(R.styleable.ContentCardLayout_contentCardImage));
        ViewCompat.setBackground(image, a.getDrawable(R.styleable.ContentCardLayout_contentCardImagePlaceholder));

        // A badge stays GONE unless its visibility attribute is set, but its text, icon and colors
        // are still applied.
        setPrimaryBadgeVisibility(getVisibility(a, R.styleable.ContentCardLayout_contentCardPrimaryBadgeVisibility));
        setPrimaryBadgeText(a.getString(R.styleable.ContentCardLayout_contentCardPrimaryBadgeText));
        setPrimaryBadgeIcon(a.getDrawable(R.styleable.ContentCardLayout_contentCardPrimaryBadgeIcon));
        setPrimaryBadgeTextSize(a.getDimension(R.styleable.ContentCardLayout_contentCardPrimaryBadgeTextSize, 0));
        setPrimaryBadgeTextColor(a.getColor(R.styleable.ContentCardLayout_contentCardPrimaryBadgeTextColor, 0));
        setPrimaryBadgeBackgroundColor(a.getColor(R.styleable.ContentCardLayout_contentCardPrimaryBadgeBackgroundColor, 0));

        setSecondaryBadgeVisibility(getVisibility(a, R.styleable.ContentCardLayout_contentCardSecondaryBadgeVisibility));
        setSecondaryBadgeText(a.getString(R.styleable.ContentCardLayout_contentCardSecondaryBadgeText));
        setSecondaryBadgeIcon(a.getDrawable(R.styleable.ContentCardLayout_contentCardSecondaryBadgeIcon));
        setSecondaryBadgeTextSize(a.getDimension(R.styleable.ContentCardLayout_contentCardSecondaryBadgeTextSize, 0));
        setSecondaryBadgeTextColor(a.getColor(R.styleable.ContentCardLayout_contentCardSecondaryBadgeTextColor, 0));
        setSecondaryBadgeBackgroundColor(a.getColor(R.styleable.ContentCardLayout_contentCardSecondaryBadgeBackgroundColor, 0));

        // Frees the TypedArray; no attribute may be read from it after this.
        a.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without layout params get full width and content height, matching the
        // card's own params.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private int getVisibility(TypedArray a, int index) {
        // Reads the enum value of a visibility attribute, defaulting to View.GONE when it is
        // absent.
        return a.getInt(index, View.GONE);
    }

    public void setTitleText(@StringRes int resId) {
        // Resolves the string resource through the card's context and passes it to the
        // CharSequence overload; the other resource-id text setters work the same way.
        setTitleText(getContext().getString(resId));
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public CharSequence getTitleText() {
        return title.getText();
    }

    public void setTitleTextSize(@Dimension float size) {
        // Size is taken as raw pixels because getDimension and @Dimension values are already
        // converted; the default sp unit would scale them a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleTextColor(@ColorInt int color) {
        title.setTextColor(color);
    }

    public void setSubtitleText(@StringRes int resId) {
        setSubtitleText(getContext().getString(resId));
    }

    public void setSubtitleText(CharSequence text) {
        // When the subtitle view is absent this is a no-op; the same guard protects every optional
        // view's setters.
        if (subtitle != null) {
            subtitle.setText(text);
        }
    }

    public void setSubtitleTextSize(@Dimension float size) {
        if (subtitle != null) {
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setSubtitleTextColor(@ColorInt int color) {
        if (subtitle != null) {
            subtitle.setTextColor(color);
        }
    }

    public @Nullable CharSequence getSubtitleText() {
        // Returns null only when the subtitle view is absent, which callers can tell apart from
        // empty text.
        return subtitle != null ? subtitle.getText() : null;
    }

    public void setLinkText(@StringRes int resId) {
        setLinkText(getContext().getString(resId));
    }

    public void setLinkText(CharSequence text) {
        if (link != null) {
            link.setText(text);
        }
    }

    public void setLinkTextSize(@Dimension float size) {
        if (link != null) {
            link.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setLinkTextColor(@ColorInt int color) {
        if (link != null) {
            link.setTextColor(color);
        }
    }

    // Clicks are handled by the link view only
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // With no link view in the layout the listener is dropped, and the card body itself never
        // receives one through this method.
        if (link != null) {
            link.setOnClickListener(listener);
        }
    }

    public @Nullable CharSequence getLinkText() {
        return link != null ? link.getText() : null;
    }

    public void setInfoText(@StringRes int resId) {
        setInfoText(getContext().getString(resId));
    }

    public void setInfoText(CharSequence text) {
        if (info != null) {
            info.setText(text);
        }
    }

    public void setInfoTextSize(@Dimension float size) {
        if (info != null) {
            info.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setInfoTextColor(@ColorInt int color) {
        if (info != null) {
            info.setTextColor(color);
        }
    }

    public @Nullable CharSequence getInfoText() {
        return info != null ? info.getText() : null;
    }

    public void setPrimaryBadgeVisibility(int visibility) {
        if (primaryBadge != null) {
            primaryBadge.setVisibility(visibility);
        }
    }

    public void setPrimaryBadgeText(@StringRes int resId) {
        setPrimaryBadgeText(getContext().getString(resId));
    }

    public void setPrimaryBadgeText(CharSequence text) {
        if (primaryBadge != null) {
            primaryBadge.setText(text);
        }
    }

    public void setPrimaryBadgeTextSize(@Dimension float size) {
        if (primaryBadge != null) {
            primaryBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setPrimaryBadgeTextColor(@ColorInt int color) {
        if (primaryBadge != null) {
            primaryBadge.setTextColor(color);
        }
    }

    public void setPrimaryBadgeIcon(@DrawableRes int resId) {
        // Loads the drawable resource through ContextCompat and hands it to the Drawable overload.
        setPrimaryBadgeIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setPrimaryBadgeIcon(Drawable drawable) {
        if (primaryBadge != null) {
            // Places the icon at the start edge, which is the right side in right-to-left layouts,
            // sized to its intrinsic bounds; the other three edges are cleared, and a null
            // drawable removes the icon.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(primaryBadge, drawable, null, null, null);
        }
    }

    public void setPrimaryBadgeBackgroundColor(@ColorInt int color) {
        if (primaryBadge != null) {
            // Replaces any background drawable from the layout with a flat color, so a color of 0
            // leaves the badge with a transparent background.
            primaryBadge.setBackgroundColor(color);
        }
    }

    public @Nullable CharSequence getPrimaryBadgeText() {
        return primaryBadge != null ? primaryBadge.getText() : null;
    }

    public void setSecondaryBadgeVisibility(int visibility) {
        if (secondaryBadge != null) {
            secondaryBadge.setVisibility(visibility);
        }
    }

    public void setSecondaryBadgeText(@StringRes int resId) {
        setSecondaryBadgeText(getContext().getString(resId));
    }

    public void setSecondaryBadgeText(CharSequence text) {
        if (secondaryBadge != null) {
            secondaryBadge.setText(text);
        }
    }

    public void setSecondaryBadgeTextSize(@Dimension float size) {
        if (secondaryBadge != null) {
            secondaryBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setSecondaryBadgeTextColor(@ColorInt int color) {
        if (secondaryBadge != null) {
            secondaryBadge.setTextColor(color);
        }
    }

    public void setSecondaryBadgeIcon(@DrawableRes int resId) {
        setSecondaryBadgeIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setSecondaryBadgeIcon(@Nullable Drawable drawable) {
        if (secondaryBadge != null) {
            // Uses the same start-edge placement as the primary badge; null removes the icon.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(secondaryBadge, drawable, null, null, null);
        }
    }

    public void setSecondaryBadgeBackgroundColor(@ColorInt int color) {
        if (secondaryBadge != null) {
            secondaryBadge.setBackgroundColor(color);
        }
    }

    public @Nullable CharSequence getSecondaryBadgeText() {
        return secondaryBadge != null ? secondaryBadge.getText() : null;
    }

    public ImageView getImage() {
        // Exposes the image view so callers can load images into it; it cannot be null once
        // construction succeeds, because the constructor already calls methods on it.
        return image;
    }
}
