/*
 * Banner that shows a drawable named in a config map and, when a click URL is given, opens a
 * collection on click. setLayoutResId inflates once and looks up the two child views. setViewData
 * then reads the string keys imageName, clickUrl, altText, resetNav and hMargins and sets the
 * image, touch feedback, content description, background and margins. onClick does nothing unless
 * clickUrl has non-blank text.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.layout.SetViewData;

import java.util.Map;

public class ImageBanner extends FrameLayout implements View.OnClickListener, SetViewData {

    private FrameLayout container;
    private ImageView imageBanner;

    private boolean resetNav;
    private String clickUrl;
    private int layoutResId = -1;

    public ImageBanner(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child views exist only after setLayoutResId has inflated the layout, so these
        // lookups run from there.
        imageBanner = (ImageView) findViewById(R.id.image_banner);
        container = (FrameLayout) findViewById(R.id.container);
    }

    @Override
    public void setLayoutResId(int layoutResId) {
        // Same once-only rule: a repeat of the same id returns, and a different id throws.
        if (this.layoutResId != -1 && this.layoutResId != layoutResId) {
            throw new RuntimeException("LayoutResId already set!");
        } else if (this.layoutResId == -1) {
            this.layoutResId = layoutResId;
        } else {
            return;
        }

        inflate(getContext(), layoutResId, this);
        onFinishInflate();
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public void setViewData(Object data) {
        // data is expected to be a config map (unchecked cast)

        Map<String, Object> config = (Map<String, Object>) data;

        String imageName = (String) config.get("imageName");
        clickUrl = (String) config.get("clickUrl");

        // The theme's selectableItemBackground is used as foreground only when there is a click
        // URL; the TypedArray is recycled once read.
        if (hasClickUrl()) {
            TypedArray typedValue =
                    getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            container.setForeground(typedValue.getDrawable(0));
            typedValue.recycle();
        } else {
            container.setForeground(null);
        }

        String altText = (String) config.get("altText");
        setContentDescription(altText);
        String resetNavString = (String) config.get("resetNav");
        String useHMerginString = (String) config.get("hMargins");
        // Only the text "true", in any case, turns a flag on; a missing key or any other value
        // leaves it off.
        resetNav = "true".equalsIgnoreCase(resetNavString);
        boolean useHMargins = "true".equalsIgnoreCase(useHMerginString);

        // getIdentifier returns 0 when no drawable has that name.
        int drawableId = getContext().getResources()
                .getIdentifier(imageName, "drawable", getContext().getPackageName());

        imageBanner.setImageResource(drawableId);

        // Both margins stay 0 unless hMargins is on.
        int sideMargins = 0, bottomMargin = 0;

        if (useHMargins) {
            sideMargins = getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
            bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.view_card_background_padding_bottom);

            container.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.view_card_background));
        } else {
            container.setBackgroundColor(getResources().getColor(android.R.color.white));

            // Only the flat white branch zeroes the container padding.
            container.setPadding(0, 0, 0, 0);
        }


        ViewGroup.MarginLayoutParams containerParams =
                (ViewGroup.MarginLayoutParams) container.getLayoutParams();

        // sideMargins is used for the bottom as well. With hMargins on, left, right and bottom get
        // the standard margin and top stays 0; with it off, all four are 0.
        containerParams.setMargins(sideMargins, 0, sideMargins, sideMargins);
        container.setLayoutParams(containerParams);

        ViewGroup.MarginLayoutParams imageParams =
                (ViewGroup.MarginLayoutParams) imageBanner.getLayoutParams();

        // The image's bottom margin is the card's bottom padding with hMargins on, and 0
        // otherwise.
        imageParams.setMargins(0, 0, 0, bottomMargin);
        imageBanner.setLayoutParams(imageParams);

    }

    private boolean hasClickUrl() {
        // Trimming makes a whitespace-only URL such as "  " count as none.
        return this.clickUrl != null && this.clickUrl.trim().length() > 0;
    }

    @Override
    public void onClick(View v) {
        if (hasClickUrl()) {
            getContext().startActivity(CollectionActivity.createIntent(clickUrl, null, false));
        }
    }
}
