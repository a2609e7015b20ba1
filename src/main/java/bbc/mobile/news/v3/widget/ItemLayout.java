/*
 * A FrameLayout that renders one news item from a RelationModel into whatever child views its
 * inflated layout contains. setLayoutResId inflates a layout once per resource id, onFinishInflate
 * looks up the optional children, and setViewData fills each child that exists while building a
 * spoken content description. Actions given to setActions handle taps on the home-section link,
 * and setFormattedBreakTime changes how the last-updated stamp is formatted. Any child lookup may
 * return null, so each section of setViewData is skipped when its view is absent from the layout.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.drawables.GlyphDrawable;
import bbc.mobile.news.v3.images.BBCNewsImageView;
import bbc.mobile.news.v3.layout.SetActions;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.text.TextSlicer;
import bbc.mobile.news.v3.util.NewsDateUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemLayout extends FrameLayout implements SetViewData, SetActions {
    /**
     * Sentinel meaning no break time was given; setViewData then uses the timestamp formatter
     * without a break time.
     */
    private static final long FORMATTED_BREAK_TIME_NOT_SET = -1;
    /**
     * Play glyphs shared by the AV indicator and the primary-time compound drawable; inflated only
     * when one of those views exists.
     */
    private GlyphDrawable mAudioPlayGlyph;
    private GlyphDrawable mVideoPlayGlyph;
    private View mIconLive;
    private TextView mSummary;
    private TextView mName;
    private TextView mHomeSection;
    private BBCNewsImageView mImage;
    private TextView mPrimaryTime;
    private TextView mLastUpdated;
    private BBCNewsImageView mPhoto1;
    private BBCNewsImageView mPhoto2;
    private BBCNewsImageView mPhoto3;
    private ImageView mAvIndicator;
    private View mAccentColor;
    /**
     * -1 means nothing has been inflated yet; otherwise the id of the layout currently inside this
     * view.
     */
    private int mLayoutResId = -1;
    private ItemActions mActions;
    private TextView mPipe;
    private long mFormattedBreakTime = FORMATTED_BREAK_TIME_NOT_SET;

    public ItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemLayout(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
        // Resolves the theme's selectableItemBackground so the whole item shows touch feedback as
        // its foreground; the TypedArray is recycled as soon as the drawable is read.
        TypedArray attrs = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.selectableItemBackground });
        setForeground(attrs.getDrawable(0));
        attrs.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Different item layouts include different subsets of these ids, so any field may be null
        // and setViewData checks each before use.
        mImage = (BBCNewsImageView) findViewById(R.id.item_layout_image);
        mPhoto1 = (BBCNewsImageView) findViewById(R.id.item_layout_photo_gallery_1);
        mPhoto2 = (BBCNewsImageView) findViewById(R.id.item_layout_photo_gallery_2);
        mPhoto3 = (BBCNewsImageView) findViewById(R.id.item_layout_photo_gallery_3);
        mName = (TextView) findViewById(R.id.item_layout_name);
        mSummary = (TextView) findViewById(R.id.item_layout_summary);
        mHomeSection = (TextView) findViewById(R.id.item_layout_home_section);
        mIconLive = findViewById(R.id.item_layout_icon_live);
        mPrimaryTime = (TextView) findViewById(R.id.item_layout_primary_time);
        mLastUpdated = (TextView) findViewById(R.id.item_layout_last_updated);
        mAvIndicator = (ImageView) findViewById(R.id.item_layout_av);
        mAccentColor = findViewById(R.id.item_layout_accent);
        mPipe = (TextView) findViewById(R.id.pipe);

        // The null checks keep glyphs inflated once and reuse them when onFinishInflate runs again
        // after a layout switch.
        if (mAvIndicator != null || mPrimaryTime != null) {
            if (mAudioPlayGlyph == null) {
                mAudioPlayGlyph = GlyphDrawable.inflate(getContext(), R.xml.glyph_audio_cta_small);
            }

            if (mVideoPlayGlyph == null) {
                mVideoPlayGlyph = GlyphDrawable.inflate(getContext(), R.xml.glyph_play_cta_small);
            }
        }
    }

    @Override
    public void setLayoutResId(int layoutResID) {
        // Let's not error, but just create a brand new view if that's what is required
        if (mLayoutResId != -1 && mLayoutResId != layoutResID) {
            // The fields still point at the removed children until onFinishInflate below reassigns
            // them.
            removeAllViews();
            mLayoutResId = -1;
        }
        // Passing the current id again does nothing, e.g. ids 5 then 5 inflate once while 5 then 7
        // inflate twice.
        if (mLayoutResId == -1) {
            mLayoutResId = layoutResID;
            inflate(getContext(), layoutResID, this);
            // Inflating into this view as root does not run this view's own onFinishInflate, so it
            // is called here to refresh the child fields.
            onFinishInflate();
        }
    }

    @Override
    public int getLayoutResId() {
        return mLayoutResId;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setViewData(Object data) {
        // The description starts with the localised button string, and each filled section appends
        // its text followed by a comma and space.
        StringBuilder contentDescriptionBuilder = new StringBuilder(getContext().getString(R.string.button));
        // Data that is not a RelationModel is ignored and leaves the view and its description
        // unchanged.
        if (data instanceof RelationModel) {
            RelationModel relationModel = (RelationModel)data;

            // Only item relations are accepted; any other primary type throws instead of being
            // cast to ItemContent.
            if (!"bbc.mobile.news.item".equals(relationModel.getPrimaryType())) {
                throw new RuntimeException("ItemLayout requires a RelationModel that is a Item");
            }
            ItemContent item = (ItemContent)relationModel.getContent();
            // media is null when the item has no primary media, in which case the primary-time
            // view is hidden below.
            ItemMedia media = item.getFirstPrimaryMedia();

            if (mImage != null) {
                // The index image wins, the first primary media's poster is the fallback, and null
                // is passed on when neither exists.
                ItemImage image = item.getIndexImage();
                // Assume the first primary media is a video/audio
                if (image == null) {
                    ItemMedia firstPrimaryMedia = item.getFirstPrimaryMedia();
                    if (firstPrimaryMedia != null) {
                        image = firstPrimaryMedia.getPosterImage();
                    }
                }
                mImage.setItemImage(image);


            }

            // The cast requires mPhoto1 to sit in a LinearLayout. With gallery images the first
            // photo is square at weight 1; without them it shows the index image stretched across
            // the row, taking 3:1 and weight 3 when a third photo view exists and 2:1 and weight 2
            // otherwise.
            if (mPhoto1 != null) {
                List<ItemImage> images = item.getPictureGalleryImages();
                if (images != null && images.size() > 0) {
                    ItemImage image = images.get(0);
                    mPhoto1.setItemImage(image);
                    mPhoto1.setAspectRatio("1:1");
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mPhoto1.getLayoutParams();
                    layoutParam.weight = 1f;
                } else {
                    mPhoto1.setItemImage(item.getIndexImage());
                    mPhoto1.setAspectRatio(mPhoto3 == null ? "2:1" : "3:1");
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mPhoto1.getLayoutParams();
                    layoutParam.weight = mPhoto3 == null ? 2f : 3f;
                }

            }

            if (mPhoto2 != null) {
                List<ItemImage> images = item.getPictureGalleryImages();
                // The second and third slots show only when the gallery holds more than one or
                // more than two images; e.g. with two images photo 2 shows and photo 3 is hidden.
                if (images != null && images.size() > 1) {
                    ItemImage image = images.get(1);
                    mPhoto2.setItemImage(image);
                    mPhoto2.setVisibility(VISIBLE);
                } else {
                    mPhoto2.setVisibility(GONE);
                }
            }

            if (mPhoto3 != null) {
                List<ItemImage> images = item.getPictureGalleryImages();
                if (images != null && images.size() > 2) {
                    ItemImage image = images.get(2);
                    mPhoto3.setItemImage(image);
                    mPhoto3.setVisibility(VISIBLE);
                } else {
                    // Unlike photo 2, photo 3 also drops its image when hidden.
                    mPhoto3.setItemImage(null);
                    mPhoto3.setVisibility(GONE);
                }
            }

            if (mName != null) {
                // An overridden name takes precedence over the short name.
                String name = item.getOverriddenName();
                if (name == null) {
                    name = item.getShortName();
                }
                // If both names are null, StringBuilder appends the text "null" to the
                // description.
                contentDescriptionBuilder.append(name).append(", ");
                mName.setText(name);

                // An empty or null name falls back to a left-to-right letter, so the direction
                // inherits.
                char c = 'a';
                if (name != null && name.length() > 0) {
                    c = name.charAt(0);
                }

                // setLayoutDirection exists only from API 17, so older devices keep the default
                // direction.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    int direction = View.LAYOUT_DIRECTION_RTL;
                    // A right-to-left first character mirrors the whole item; otherwise the
                    // direction is inherited, which also undoes an RTL setting from an earlier
                    // bind.
                    if (!TextSlicer.isRightToLeft(c)) {
                        direction = View.LAYOUT_DIRECTION_INHERIT;
                    }

                    setLayoutDirection(direction);
                }
            }

            if (mSummary != null) {
                String summary = item.getOverriddenSummary();
                if (summary == null) {
                    summary = item.getSummary();
                }
                mSummary.setText(summary);
                contentDescriptionBuilder.append(summary).append(", ");
                // Visibility is set on every bind, so the summary shows whenever the view exists,
                // even when its text is null.
                mSummary.setVisibility(VISIBLE);
            }

            if (mHomeSection != null) {
                final ItemCollection section = item.getHomedCollection();
                if (section != null) {
                    SpannableString homeSection = new SpannableString(section.getName());
                    mHomeSection.setText(homeSection);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Runs only from API 16 and makes the section link reachable by
                        // accessibility services.
                        ViewCompat.setImportantForAccessibility(mHomeSection, IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }
                    // The listener captures this bind's section and reads mActions at tap time;
                    // with no actions set, taps do nothing.
                    mHomeSection.setOnClickListener(view -> {
                        if (mActions != null) {
                            // The referring analytics model comes from the Layoutable stored under
                            // tag_layoutable; without one the click is sent with a null referrer.
                            Layoutable layoutable = (Layoutable)ItemLayout.this.getTag(R.id.tag_layoutable);
                            BaseAnalyticsManager.AnalyticsModel referringModel = layoutable != null
                                    ? layoutable.getReferringModel()
                                    : null;
                            // Both the click event and the referring action are recorded before
                            // actionOpenItemCollection runs.
                            BBCNewsApp.get()
                                    .getAnalyticsManager()
                                    .sendAction("click", "index-topic-link", referringModel);
                            BBCNewsApp.get()
                                    .getAnalyticsManager()
                                    .setReferringAction(
                                            new BaseAnalyticsManager.AnalyticsModel("index-topic-link", "from-tap"));
                            mActions.actionOpenItemCollection(section);
                        }
                    });
                    String inSectionString = getResources().getString(R.string.in_section);
                    mHomeSection.setContentDescription(inSectionString + " " + section.getName());
                    mHomeSection.setVisibility(VISIBLE);

                    // The pipe is hidden for live events, whose last-updated text is blanked
                    // further down, and shown for other items.
                    if (item instanceof ItemLiveEvent) {
                        if (mPipe != null) {
                            mPipe.setVisibility(GONE);
                        }
                    } else {
                        if (mPipe != null) {
                            mPipe.setVisibility(VISIBLE);
                        }
                    }
                } else {
                    // Without a homed collection the section text and the pipe are both removed.
                    mHomeSection.setText(null);
                    mHomeSection.setVisibility(GONE);

                    if (mPipe != null) {
                        mPipe.setVisibility(GONE);
                    }
                }
            }

            if (mIconLive != null) {
                if (item instanceof ItemLiveEvent) {
                    mIconLive.setVisibility(VISIBLE);
                } else {
                    mIconLive.setVisibility(GONE);
                }
            }



            if (mAccentColor != null) {
                // Ids under /cps/sport get the yellow accent; every other id gets red.
                if (item.getId().startsWith("/cps/sport")) {
                    mAccentColor.setBackgroundResource(R.drawable.view_tag_bg_yellow);
                } else {
                    mAccentColor.setBackgroundResource(R.drawable.view_tag_bg_red);
                }
            }

            if (mPrimaryTime != null) {
                if (media != null) {
                    // Duration is in milliseconds and formatted from whole seconds, e.g. 95000 ms
                    // becomes 95 s and shows as 01:35.
                    if (media.getDuration() > 0) {
                        String duration = DateUtils.formatElapsedTime(media.getDuration() / 1000);
                        // Video media is described with the video-length string; any other media
                        // uses the audio-length string.
                        if (media instanceof ItemVideo) {
                            contentDescriptionBuilder.append(getResources().getString(R.string.video_length))
                                    .append(" ")
                                    .append(duration)
                                    .append(", ");
                        } else {
                            contentDescriptionBuilder.append(getResources().getString(R.string.audio_length))
                                    .append(" ")
                                    .append(duration)
                                    .append(", ");
                        }
                        mPrimaryTime.setText(duration);
                        mPrimaryTime.setContentDescription(getResources().getString(R.string.media_length) + " " + duration);
                        mPrimaryTime.setVisibility(VISIBLE);
                    } else {
                        mPrimaryTime.setVisibility(GONE);
                    }

                    // The glyph is chosen whether or not a duration is shown: video media gets the
                    // play glyph, anything else the audio glyph.
                    if (media instanceof ItemVideo) {
                        mPrimaryTime.setCompoundDrawablesWithIntrinsicBounds(mVideoPlayGlyph, null, null, null);
                    } else {
                        mPrimaryTime.setCompoundDrawablesWithIntrinsicBounds(mAudioPlayGlyph, null, null, null);
                    }
                } else {
                    mPrimaryTime.setVisibility(GONE);
                }
            }

            if (mLastUpdated != null) {
                boolean useLongTimestamp = true;
                String formattedTime;
                // A layout can tag this TextView with "short" to get the short timestamp form; any
                // other tag or none gives the long form.
                Object tag = mLastUpdated.getTag();
                if ("short".equals(tag)) {
                    useLongTimestamp = false;
                }

                // A break time set through setFormattedBreakTime goes to the formatter; otherwise
                // the overload without it is used, both measured against the current time.
                if (mFormattedBreakTime != FORMATTED_BREAK_TIME_NOT_SET) {
                    formattedTime =
                            NewsDateUtils.getFormattedTimestamp(getContext(), useLongTimestamp, System.currentTimeMillis(), item.getLastUpdated(), mFormattedBreakTime);
                } else {
                    formattedTime =
                            NewsDateUtils.getFormattedTimestamp(getContext(), useLongTimestamp, System.currentTimeMillis(), item.getLastUpdated());
                }

                // Only the first character is upper-cased, e.g. text starting with "u" then starts
                // with "U"; null or empty text is left as is.
                if (formattedTime != null && formattedTime.length() > 0) {
                    char c = Character.toUpperCase(formattedTime.charAt(0));
                    formattedTime = c + formattedTime.substring(1);

                }
                // The timestamp joins the description even for live events, whose visible text is
                // then blanked.
                contentDescriptionBuilder.append(formattedTime).append(", ");
                mLastUpdated.setText(formattedTime);
                if (item instanceof ItemLiveEvent) {
                    mLastUpdated.setText("");
                }
            }

            if (mAvIndicator != null) {
                // Formats other than audio and video leave the indicator's previous drawable in
                // place.
                if (item.getFormat() == ItemContentFormat.Audio) {
                    mAvIndicator.setImageDrawable(mAudioPlayGlyph);
                }else if (item.getFormat() == ItemContentFormat.Video) {
                    mAvIndicator.setImageDrawable(mVideoPlayGlyph);
                }
            }

            // Applied only after every section has appended its part.
            setContentDescription(contentDescriptionBuilder);
        }

    }

    @Override
    public void setActions(ItemActions actions) {
        // Actions are read when the section link is tapped, so setting them after setViewData
        // still takes effect.
        mActions = actions;
    }

    /**
     * Also adds this view itself to the focusable views.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        // This view is appended after everything the superclass collected, whatever its own
        // focusable state.
        views.add(this);
    }

    /**
     * Any value other than -1 makes later setViewData calls pass this break time to the timestamp
     * formatter; -1 restores the default formatting.
     */
    public void setFormattedBreakTime(long formattedBreakTime) {
        mFormattedBreakTime = formattedBreakTime;
    }
}
