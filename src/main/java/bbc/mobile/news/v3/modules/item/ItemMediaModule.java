/*
 * Provides a one-row adapter that shows an article's media player, either inside a configurable
 * inflated layout or in a MediaContainerView built directly, wrapped in a themed context. The
 * constructor links the media to its parent article by id. The theme and layout setters return the
 * module for chaining. getAdapter returns a new adapter on each call. getView selects the
 * container path from layoutResId, then sets up the player's controls, auto-play, ad unit, stats
 * ids, caption, poster fallback and image visibility from the content and media.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SingleViewAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.media.MediaContainer;
import bbc.mobile.news.v3.media.MediaContainerView;
import bbc.mobile.news.v3.media.MediaPlayer;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.modules.BaseModule;

public class ItemMediaModule extends BaseModule {

    private final ItemMedia media;
    private final ItemContent content;
    private final MediaClientOwner mediaOwner;
    private final AdUnitProvider adUnitProvider;

    /**
     * Any value of zero or less selects the MediaContainerView path in getView; -1 is the default
     * meaning no layout.
     */
    private int layoutResId = -1;
    /**
     * Applied through a ContextThemeWrapper on an adapter's first getView, so a later setTheme
     * does not change an adapter that has already rendered.
     */
    private int themeResId = R.style.AppTheme;

    public ItemMediaModule(ActionCollection actions, ItemMedia model, ItemContent item, MediaClientOwner mediaOwner, AdUnitProvider adUnitProvider) {
        super(actions, "VideoModule");
        this.media = model;
        this.content = item;
        // Media may be null, but content is used without a check here when media is present and
        // throughout getView.
        if (media != null) {
            this.media.setParentId(this.content.getId());
        }
        this.mediaOwner = mediaOwner;
        this.adUnitProvider = adUnitProvider;
    }

    public ItemMediaModule setTheme(int theme) {
        this.themeResId = theme;
        return this;
    }

    public BBCBaseAdapter getAdapter() {
        // Each call builds a fresh adapter with its own cached themed context and inflater.
        return new ItemMediaAdapter(this.media);
    }


    public ItemMediaModule setLayoutResId(int layout) {
        this.layoutResId = layout;
        return this;
    }

    private class ItemMediaAdapter extends SingleViewAdapter {

        private final Integer[] viewTypes = new Integer[] {
                13
        };

        /**
         * Created from the first parent seen and reused, so every row of this adapter shares one
         * themed context.
         */
        private Context context;
        private LayoutInflater inflater;

        public ItemMediaAdapter(ItemMedia item) {
            super(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (context == null) {
                context = new ContextThemeWrapper(parent.getContext(), themeResId);
            }

            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }

            // The ad unit id is resolved only when vendor mode is on or the article allows
            // advertising; otherwise null is passed to the container and the player.
            String adUnitId = (SharedPreferencesManager.isVendorModeEnabled() || content.getAllowAdvertising())
                    ? adUnitProvider.getAdUnitId(content)
                    : null;

            if (layoutResId > 0) {
                // A recycled view is rebound without re-inflating; only its title, padding and
                // media settings are updated below.
                if (convertView == null) {
                    convertView = inflater.inflate(layoutResId, parent, false);
                }

                TextView tv = (TextView) convertView.findViewById(R.id.item_layout_name);
                if (tv != null) {
                    tv.setText(content.getName());
                }


                View container = convertView.findViewById(R.id.media_media_map_container);
                // Padding is removed only when the media owner is a BaseFragment whose parent is a
                // TopLevelPagerFragment; the title container then takes double the standard margin
                // as its top padding.
                if (container != null && mediaOwner instanceof BaseFragment && ((BaseFragment) mediaOwner).getParentFragment() instanceof TopLevelPagerFragment) {
                    container.setPadding(0, 0, 0, 0);
                    convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(), convertView.getPaddingBottom());

                    View titleContainer = convertView.findViewById(R.id.map_title_container);
                    if (titleContainer != null) {
                        titleContainer.setPadding(titleContainer.getPaddingLeft(),
                                titleContainer.getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin),
                                titleContainer.getPaddingRight(),
                                titleContainer.getPaddingBottom()
                        );
                    }
                }


            } else {

                if (convertView == null) {
                    // The ad unit and stats ids are fixed at construction; a recycled container
                    // gets them again below through the player, but only when media is non-null.
                    convertView = new MediaContainerView(context, adUnitId, content.getIStatsAssetId(), content.getIStatsPageType());
                }
            }

            MediaContainer mv;
            // In the inflated path, the layout must contain a view with id media_media_view that
            // implements MediaContainer, since the cast and the getPlayer call below depend on it.
            if (convertView instanceof MediaContainerView) {
                mv = (MediaContainer) convertView;
            } else {
                mv = (MediaContainer) convertView.findViewById(R.id.media_media_view);
            }


            MediaPlayer mediaPlayer = mv.getPlayer();
            // Media formats hide the caption and enable player controls; any other format shows
            // the caption with controls off.
            if (InternalTypes.isMediaFormat(content.getFormat())) {
                mv.getCaption().setVisible(false);
                mediaPlayer.setControlsEnabled(true);
            } else {
                mv.getCaption().setVisible(true);
                mediaPlayer.setControlsEnabled(false);
            }

            if (media != null) {
                mediaPlayer.setAdUnitId(adUnitId);
                mediaPlayer.setAssetId(content.getIStatsAssetId());
                mediaPlayer.setAssetType(content.getIStatsPageType());

                // When the layout has a live badge, this overrides the format-based controls
                // setting above. Non-live media auto-plays with controls, and live media shows the
                // badge with auto-play and controls off.
                View live = convertView.findViewById(R.id.media_map_live);
                if (live != null) {
                    if (!media.isLive()) {
                        live.setVisibility(View.GONE);
                        mediaPlayer.setAutoPlay(true);
                        mediaPlayer.setControlsEnabled(true);

                    } else {
                        live.setVisibility(View.VISIBLE);
                        mediaPlayer.setAutoPlay(false);
                        mediaPlayer.setControlsEnabled(false);
                    }
                }

                // Sets the fallback on the media object itself, so it remains after this render.
                if (media.getPosterImage() == null && content.getHeroImage() != null) {
                    media.setPosterImage(content.getHeroImage());// use the poster from the parent
                }
                mediaPlayer.setMediaOwner(mediaOwner);
                mediaPlayer.setItemMedia(media);
                mediaPlayer.setItemContent(content);
                mv.getCaption().setCaption(media.getCaption());
            } else {
                // Without media, the caption is cleared so a recycled view does not keep an
                // earlier caption.
                mv.getCaption().setCaption(null);
            }

            // Hide the image when there is no network connectivity
            CommonNetworkUtil networkUtil = new CommonNetworkUtil(convertView.getContext());
            // The image is hidden here and shown again when connected, so a recycled view follows
            // the current connectivity. Only GONE, set here alone, is undone: the player hides the
            // poster with INVISIBLE while a video plays.
            if (!networkUtil.isConnected())
                mv.getImageView().setVisibility(View.GONE);
            else if (mv.getImageView().getVisibility() == View.GONE)
                mv.getImageView().setVisibility(View.VISIBLE);

            if (parent.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The tag is set only in portrait orientation and is not removed here in other
                // orientations.
                mv.getImageView().setTag("PARALLAX");
            }

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Matches the single entry in viewTypes.
            return 13;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }
    }

}
