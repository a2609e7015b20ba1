/*
 * A chip widget: a FrameLayout holding one TextView, to which text, colour, size, background and
 * padding are forwarded instead of being applied to the frame. The constructor reads starting
 * values from styled attributes before any caller sets them directly.
 */
package uk.co.quarator.cubit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import uk.co.quarator.cubit.R;

public class ChipLayout extends FrameLayout {
    /**
     * Created in the constructor and kept for the widget's life; every setter and getter here acts
     * on it.
     */
    private final TextView chipText;

    public ChipLayout(final Context context) {
        this(context, null);
    }

    public ChipLayout(final Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.chipLayoutStyle);
    }

    public ChipLayout(final Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        chipText = new TextView(context);

        addView(chipText);

        // Values resolve from the XML attributes first, then the style named by defStyleAttr in
        // the theme, then Widget_ChipLayout.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChipLayout, defStyleAttr, R.style.Widget_ChipLayout);

        if (typedArray.hasValue(R.styleable.ChipLayout_chipText)) {
            setText(typedArray.getString(R.styleable.ChipLayout_chipText));
        }

        // Unset attributes fall back to a transparent text colour, zero text size and zero
        // padding; padding is truncated to whole pixels, so 12.7 px becomes 12.
        setTextColor(typedArray.getColor(R.styleable.ChipLayout_chipTextColor, Color.TRANSPARENT));
        setBackground(typedArray.getDrawable(R.styleable.ChipLayout_chipBackground));
        setTextSize(typedArray.getDimension(R.styleable.ChipLayout_chipTextSize, 0F));
        setPadding((int) typedArray.getDimension(R.styleable.ChipLayout_chipPadding, 0F));

        typedArray.recycle();
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    public void setText(final String text) {
        chipText.setText(text);
    }

    @CheckResult
    public CharSequence getText() {
        return chipText.getText();
    }

    public void setTextColor(@ColorInt final int color) {
        chipText.setTextColor(color);
    }

    @CheckResult
    @ColorInt
    public int getTextColor() {
        return chipText.getCurrentTextColor();
    }

    public void setTextSize(final @Dimension float size) {
        // Size is taken in raw pixels, so a dimension read from resources passes straight through
        // without scaling.
        chipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @CheckResult
    public float getTextSize() {
        return chipText.getTextSize();
    }

    public void setBackground(final @DrawableRes int drawable) {
        chipText.setBackgroundResource(drawable);
    }

    @Override
    public void setBackground(final Drawable background) {
        // The setBackground method exists from Jelly Bean on; older releases use the equivalent
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            chipText.setBackground(background);
        } else {
            //noinspection deprecation
            chipText.setBackgroundDrawable(background);
        }
    }

    public void setPadding(final @Dimension int padding) {
        chipText.setPadding(padding, padding, padding, padding);
    }
}
