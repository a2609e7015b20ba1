/*
 * A FrameLayout that inflates a chosen item layout, finds its optional child views by id, and
 * fills whichever exist from one ItemContent. setLayoutResId must run before setViewData, because
 * it inflates the views that setData writes to. setViewData unwraps a RelationModel, stores the
 * content and calls setData. setData reads headline, image and summary through
 * ItemContentArticleAdapter, sets text, images and visibility, and builds one accessibility
 * description from the parts it shows. Section clicks go to the ItemActions given to setActions.
 * formattedBreakTime and useShortTime are read on the next bind.
 */
package bbc.mobile.news.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.drawables.GlyphDrawable;
import bbc.mobile.news.v3.layout.SetActions;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemLink;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base layout that binds an item's content to its views.
 */
public class ItemLayout extends FrameLayout implements SetViewData, SetActions {

    /**
     * Display fields of an item, as ItemLayout reads them; each implementation chooses the
     * fallbacks between source fields.
     */
    public interface Article {
        boolean isMediaItem();
        String getHeadline(@LayoutRes int layoutId);
        ItemImage getImage(boolean preferPosterImage);
        String getSummary();
        Date getLastUpdated();
    }

    public static class ItemContentArticleAdapter implements Article {
        private final @NonNull ItemContent content;
        public ItemContentArticleAdapter(@NonNull ItemContent article) {
            content = article;
        }

        /**
         * The overridden name wins whenever it is non-null, even when empty, and otherwise the
         * short name is used. If the chosen value is null or empty, the full name is returned. For
         * example, an overridden name of "" goes straight to getName without trying the short
         * name.
         */
        @Override
        public String getHeadline(@LayoutRes int layoutId) {
            String headline = null;

            if (content.getOverriddenName() != null) {
                headline = content.getOverriddenName();
            } else {
                headline = content.getShortName();
            }
            if (headline != null && !headline.isEmpty()) {
                return headline;

            } else {
                return content.getName();
            }
        }

        @Override
        public ItemImage getImage(boolean preferPosterImage) {
            ItemImage itemImage;
            ItemMedia media = content.getFirstPrimaryMedia();
            if(preferPosterImage && isMediaItem()){
                if(media != null && media.getPosterImage() != null) {
                    itemImage = media.getPosterImage();
                }else{
                    itemImage = content.getIndexImage();
                }
            }else{
                itemImage = content.getIndexImage();
                if (itemImage == null && media != null) {
                    itemImage = media.getPosterImage();
                }
            }
            return itemImage;
        }

        @Override
        public String getSummary() {
            // An overridden summary that is null or only whitespace, such as "  ", falls back to
            // the content summary, which may itself be null.
            String summary = content.getOverriddenSummary();

            if (summary == null || summary.trim().equals("")) {
                summary = content.getSummary();
            }

            return summary;
        }

        @Override
        public Date getLastUpdated() {
            // Date(long) treats the value as milliseconds since the epoch, so 0 yields the epoch
            // itself.
            return new Date(content.getLastUpdated());
        }

        @Override
        public boolean isMediaItem() {
            return InternalTypes.isMediaFormat(content.getFormat());
        }
    }

    /**
     * mResId starts at this -1, so the first setLayoutResId call with any other id inflates.
     */
    private final int defaultResId = -1;
    protected int mResId = defaultResId;

    /**
     * May be null; section clicks then do nothing.
     */
    protected ItemActions mActions;

    protected @NonNull
    ItemContent mItemContent;

    /**
     * Each view field is null when the current layout has no view with its id, and setData skips
     * any null view.
     */
    protected @Nullable BBCNewsImageView mMainImage;

    protected @Nullable
    BBCNewsImageView mPhoto1;
    protected @Nullable
    BBCNewsImageView mPhoto2;
    protected @Nullable
    BBCNewsImageView mPhoto3;

    protected @Nullable TextView mPlayAvLength;
    /**
     * Both glyphs are created at most once in setLayoutResId and kept across layout changes.
     */
    protected @Nullable Drawable mVideoPlayGlyph;
    protected @Nullable Drawable mAudioPlayGlyph;

    protected @Nullable View mIconLive;

    protected @Nullable TextView mHeadline;
    protected @Nullable TextView shortHeadline;
    protected @Nullable TextView mSummary;
    protected @Nullable TextView mSection;
    protected @Nullable TextView mLastUpdated;
    protected @Nullable TextView mPipe;
    protected @Nullable View mAccentColor;
    /**
     * A tag of "short" on this view makes setData switch useShortTime on.
     */
    private @Nullable View tagView;
    /**
     * setData only ever sets this to true; only setUseShortTime can turn it off again.
     */
    private boolean useShortTime;
    /**
     * Looked up once, when the layout is constructed.
     */
    BaseNewsDateUtils dateUtils = (BaseNewsDateUtils) FlavoredManagers.get(BaseNewsDateUtils.class);

    /**
     * -1 means unset; any other value selects the getFormattedTimestamp overload that takes a
     * break time.
     */
    private long formattedBreakTime = -1;
    /**
     * When non-null, a section click opens the collection with this name instead of the item's
     * own.
     */
    private String collectionName;
    private boolean unusedFlag = false;
    /**
     * setViewData passes a null section name, so the section view is hidden on that path.
     */
    private void setData(String sectionName) {
        if (mItemContent == null) {
            return;
        }

        // A new adapter for each bind, so it always reads the current mItemContent.
        final Article article = new ItemContentArticleAdapter(mItemContent);

        // Each part shown is appended after the button text with ", " after it. For example,
        // headline "A" and summary "B" give the button text, then "A, B, ".
        final StringBuilder contentDescription = new StringBuilder(getContext().getString(R.string.button));

        if (mMainImage != null) {
            // The poster image is preferred only when the layout has a duration view.
            final ItemImage itemImage = article.getImage(mPlayAvLength != null);
            mMainImage.setItemImage(itemImage);
        }

        if(mHeadline != null){
            final String headlineText = article.getHeadline(mResId);
            mHeadline.setText(headlineText);
            contentDescription.append(headlineText);
            contentDescription.append(", ");
        }

        if(mSummary != null){
            final String summaryText = article.getSummary();
            mSummary.setText(summaryText);
            contentDescription.append(summaryText);
            contentDescription.append(", ");
        }

        if(mSection != null) {
            if (sectionName != null) {
                mSection.setText(sectionName);
                mSection.setVisibility(View.VISIBLE);
                // Makes the section readable by accessibility services on its own, since it has
                // its own click action.
                ViewCompat.setImportantForAccessibility(mSection,
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                mSection.setOnClickListener(this::onSectionClick);
            } else {
                mSection.setText(null);
                mSection.setVisibility(View.GONE);
            }

            // Link items never show the section
            if (mItemContent instanceof ItemLink) {
                mSection.setVisibility(View.GONE);
            }
        }

        // Read on every bind, after any setUseShortTime call, so a "short" tag forces the short
        // form.
        if (tagView != null) {
            String tag = (String) tagView.getTag();
            if (tag != null && tag.equals("short")) {
                useShortTime = true;
            }
        }
        if (mLastUpdated != null) {
            // For live event,  and Link items, do not show last updated.
            if (mItemContent instanceof ItemLiveEvent || mItemContent instanceof ItemLink ) {
                mLastUpdated.setText("");
                mLastUpdated.setVisibility(View.GONE);
            } else {
                if (mItemContent.getLastUpdated() == 0) {
                    mLastUpdated.setVisibility(View.GONE);
                } else {
                    // includeDate is the opposite of useShortTime: the short form omits the date.
                    boolean includeDate = !useShortTime;
                    String timestamp = formattedBreakTime != -1 ?
                            dateUtils.getFormattedTimestamp(getContext(), includeDate,
                                    System.currentTimeMillis(),
                                    mItemContent.getLastUpdated(), formattedBreakTime) :
                            dateUtils.getFormattedTimestamp(getContext(), includeDate,
                                    System.currentTimeMillis(), mItemContent.getLastUpdated());
                    // The description gets the spoken caption derived from the timestamp, not the
                    // raw display text.
                    String timestampCaption = dateUtils.getTimestampCaption(timestamp);
                    contentDescription.append(timestampCaption);
                    contentDescription.append(", ");

                    mLastUpdated.setText(timestamp);
                    mLastUpdated.setVisibility(View.VISIBLE);
                }
            }
        }

        // The separator reads the visibility that the section and last-updated blocks just set, so
        // this block must stay after them. It shows only when both of those views are present and
        // not GONE.
        if (mPipe != null) {
            // For live event , do not show
            if ( ! (mItemContent instanceof ItemLiveEvent) ) {
                // Have both mSection and mLastUpdated
                if (mSection != null && mSection.getVisibility() != View.GONE && mLastUpdated != null && mLastUpdated.getVisibility() != View.GONE) {
                    mPipe.setVisibility(View.VISIBLE);
                } else {
                    mPipe.setVisibility(View.GONE);
                }
            } else {
                mPipe.setVisibility(View.GONE);
            }
        }

        if (mIconLive != null){
            final ItemMedia media = mItemContent.getFirstPrimaryMedia();
            // Parsed as liveEvent || (media != null && media.isLive()), so a live event shows the
            // icon even without media.
            if ((mItemContent instanceof ItemLiveEvent) || media != null && media.isLive()) {
                mIconLive.setVisibility(View.VISIBLE);
            } else {
                mIconLive.setVisibility(View.GONE);
            }
        }

        // Only media formats reach this block; for other formats the duration view keeps its
        // earlier state. A media item without a positive duration hides the view.
        if (mPlayAvLength != null && InternalTypes.isMediaFormat(mItemContent.getFormat())) {
            final ItemMedia media = mItemContent.getFirstPrimaryMedia();
            if (media != null && media.getDuration() > 0) {
                String length = BaseNewsDateUtils.formatElapsedTime(media.getDuration());
                mPlayAvLength.setText(length);
                mPlayAvLength.setVisibility(View.VISIBLE);

                final String mediaLength = getResources().getString(R.string.media_length);
                mPlayAvLength.setContentDescription(String.format("%s %s", mediaLength, length));
                // Any media that is not ItemVideo is labeled and drawn as audio.
                if (media instanceof ItemVideo) {
                    contentDescription.append(getResources().getString(R.string.video_length));
                    contentDescription.append(" ");
                    contentDescription.append(length);
                    contentDescription.append(", ");
                    mPlayAvLength.setCompoundDrawablesWithIntrinsicBounds(mVideoPlayGlyph, null, null, null);
                } else {
                    contentDescription.append(getResources().getString(R.string.audio_length));
                    contentDescription.append(" ");
                    contentDescription.append(length);
                    contentDescription.append(", ");
                    mPlayAvLength.setCompoundDrawablesWithIntrinsicBounds(mAudioPlayGlyph, null, null, null);
                }
            } else {
                mPlayAvLength.setVisibility(View.GONE);
            }
        }
        // The gallery fills up to three slots, and layout weights depend on how many slots exist.
        // With gallery images, photo1 shows the first one, square, with weight 1. Without any, it
        // shows the index image at 2:1 with weight 2, or at 3:1 with weight 3 when a third slot
        // exists. The cast requires photo1's parent to be a LinearLayout.
        final List<ItemImage> galleryImages = mItemContent.getPictureGalleryImages();
        if (mPhoto1 != null) {
            if (galleryImages != null && galleryImages.size() > 0) {
                mPhoto1.setItemImage(galleryImages.get(0));
                mPhoto1.setAspectRatio("1:1");
                ((LinearLayout.LayoutParams) mPhoto1.getLayoutParams()).weight = 1.0f;
            } else {
                mPhoto1.setItemImage(mItemContent.getIndexImage());
                mPhoto1.setAspectRatio(mPhoto3 == null ? "2:1" : "3:1");
                ((LinearLayout.LayoutParams) mPhoto1.getLayoutParams()).weight = mPhoto3 == null ? 2.0f : 3.0f;
            }
        }
        // Shown only with at least two gallery images; otherwise its image is cleared and it is
        // hidden.
        if (mPhoto2 != null) {
            if (galleryImages != null && galleryImages.size() > 1) {
                mPhoto2.setItemImage(galleryImages.get(1));
                mPhoto2.setVisibility(View.VISIBLE);
            } else {
                mPhoto2.setItemImage(null);
                mPhoto2.setVisibility(View.GONE);
            }
        }
        // Shown only with at least three gallery images; for example, two images leave this slot
        // GONE.
        if (mPhoto3 != null) {
            if (galleryImages != null && galleryImages.size() > 2) {
                mPhoto3.setItemImage(galleryImages.get(2));
                mPhoto3.setVisibility(View.VISIBLE);
            } else {
                mPhoto3.setItemImage(null);
                mPhoto3.setVisibility(View.GONE);
            }
        }
        // Unlike getHeadline, this ignores the overridden name: it uses the short name, or the
        // full name when the short name is null or empty. The value is added to the description
        // even if the headline was already added.
        if (shortHeadline != null) {
            final String shortName = mItemContent.getShortName();
            if (shortName != null && !shortName.isEmpty()) {
                contentDescription.append(shortName);
                contentDescription.append(", ");
                shortHeadline.setText(shortName);
            } else {
                contentDescription.append(mItemContent.getName());
                contentDescription.append(", ");
                shortHeadline.setText(mItemContent.getName());
            }
        }

        if (mAccentColor != null) {
            // Yellow when the site equals the sport_site string, red in every other case,
            // including a null site.
            if (mItemContent.getSite() != null && mItemContent.getSite().equals(getContext().getString(R.string.sport_site))) {
                mAccentColor.setBackgroundResource(R.drawable.view_tag_bg_yellow);
            } else {
                mAccentColor.setBackgroundResource(R.drawable.view_tag_bg_red);
            }
        }
        setContentDescription(contentDescription);

    }

    /**
     * With no actions set, the click is ignored. With a null collectionName, the item's own
     * collection is opened from its content; otherwise the named collection is opened with null as
     * the second argument.
     */
    private void onSectionClick(View view) {
        if (mActions != null) {
            if (collectionName == null) {
                mActions.actionOpenItemCollection(mItemContent);
            } else {
                mActions.actionOpenItemCollection(collectionName, null);
            }
        }
    }

    /**
     * Adds a foreground
     *
     * @param context      Context.
     * @param attrs        AttributeSet.
     */
    public void initView(final Context context, final AttributeSet attrs) {
        // Resolves the theme's selectableItemBackground as the foreground for touch feedback. The
        // TypedArray is recycled once its single drawable has been read.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.selectableItemBackground});
        setForeground(typedArray.getDrawable(0));
        typedArray.recycle();
    }

    public ItemLayout(final Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * The layout adds itself after its children, so it stays in the focus list even when no child
     * can take focus.
     */
    @Override
    public void addFocusables(@NonNull ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        views.add(this); // this ensures the view gets focused
    }

    /**
     * Inflates the given layout into this view, once: setting the same layout again keeps the
     * views, and another layout replaces them. The views found by their ids are bound by
     * {@link #setViewData(Object)}; a layout without one of them leaves that part unshown.
     */
    public void setLayoutResId(@LayoutRes int layoutResId) {
        // An unchanged id returns early, keeping the current views and what they show.
        if (mResId == layoutResId) {
            return;
        }
        // Old children must go before inflating; otherwise both layouts would stack inside this
        // frame.
        removeAllViews();
        mResId = layoutResId;
        // Passing this as the root attaches the inflated views here, and only then can
        // findViewById reach them.
        inflate(getContext(), layoutResId, this);

        mMainImage = findViewById(R.id.item_layout_image);
        mPhoto1 = findViewById(R.id.item_layout_photo_gallery_1);
        mPhoto2 = findViewById(R.id.item_layout_photo_gallery_2);
        mPhoto3 = findViewById(R.id.item_layout_photo_gallery_3);
        mHeadline = findViewById(R.id.item_layout_name);
        mSummary = findViewById(R.id.item_layout_summary);
        mSection = findViewById(R.id.item_layout_home_section);
        mLastUpdated = findViewById(R.id.item_layout_last_updated);
        mPlayAvLength = findViewById(R.id.item_layout_primary_time);
        mIconLive = findViewById(R.id.item_layout_icon_live);
        mAccentColor = findViewById(R.id.item_layout_accent);
        mPipe = findViewById(R.id.pipe);

        // The glyphs are needed only when the layout has a duration view.
        if (mPlayAvLength != null) {
            if (mAudioPlayGlyph == null) {
                mAudioPlayGlyph = GlyphDrawable.inflate(getContext(), R.xml.glyph_audio_cta_small);
            }
            if (mVideoPlayGlyph == null) {
                mVideoPlayGlyph = GlyphDrawable.inflate(getContext(), R.xml.glyph_play_cta_small);
            }
        }
    }

    /**
     * Returns -1 until a layout has been set.
     */
    public int getLayoutResId() {
        return mResId;
    }

    public void setActions(ItemActions actions) {
        mActions = actions;
    }

    /**
     * Shows an item, given as its content or as the relation holding it; any other data is
     * ignored.
     */
    public void setViewData(Object data) {
        if (data instanceof RelationModel) {
            data = ((RelationModel) data).getContent();
        }
        // Any other data leaves the previous content and views as they were.
        if (data instanceof ItemContent) {
            mItemContent = (ItemContent) data;
            setData(null);
        }
    }

    /**
     * Takes effect on the next setData; -1 returns to the overload without a break time.
     */
    public void setFormattedBreakTime(long formattedBreakTime) {
        this.formattedBreakTime = formattedBreakTime;
    }

    /**
     * Only read at the next bind, and a "short" tag on tagView still forces true.
     */
    public void setUseShortTime(boolean useShortTime) {
        this.useShortTime = useShortTime;
    }
}
