/*
 * Turns parsed article markup nodes into views, each wrapped in a FlowViewHolder that carries a
 * layout hint string such as "full-width" or "body-width-forced". createFlowViewHolder handles
 * video, audio and image nodes by looking up the matching ItemMedia or ItemImage in the shared
 * ItemContent through the node's "id" attribute. createViewHolder handles quote boxes, headings,
 * the link-out row and include nodes, and returns null for any other node. Click handlers built
 * here either send a "fullscreen-image" analytics action and pass the model to ItemActions, or
 * open the article's share URL in the in-app browser. Connectivity is checked once, when a view is
 * built: offline media becomes an empty zero-size view, and images with no cached file are hidden.
 */
package bbc.mobile.news.v3.text.presentation;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.media.MediaContainer;
import bbc.mobile.news.v3.media.MediaContainerView;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemInclude;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.text.FlowViewHolder;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;
import bbc.mobile.news.v3.util.UrlUtils;
import bbc.mobile.news.v3.view.ItemLayout;
import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.nodes.AudioNode;
import bbc.mobile.news.v3.xml.nodes.CaptionNode;
import bbc.mobile.news.v3.xml.nodes.ImageNode;
import bbc.mobile.news.v3.xml.nodes.IncludeNode;
import bbc.mobile.news.v3.xml.nodes.InternalAppNode;
import bbc.mobile.news.v3.xml.nodes.PathNode;
import bbc.mobile.news.v3.xml.nodes.QuoteBoxNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;
import bbc.mobile.news.v3.xml.nodes.VideoNode;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class InArticleViewManager {
    private static final String logTag = InArticleViewManager.class.getSimpleName();
    /**
     * Fallback layout hint for image holders whose ItemImage has no hint of its own. Only
     * setDefaultPositionHint changes it, and the change affects only holders created after that
     * call.
     */
    private String defaultPositionHint = "body-narrow-width";
    private final MediaClientOwner mediaClientOwner;

    private final Context context;
    private final ItemActions actions;
    private final ItemContent content;

    private final CommonNetworkUtil networkUtil;

    private final AdUnitProvider adUnitProvider;
    private final String visualJournalismEndpoint;

    /**
     * Only stores its collaborators, and no views are built here. visualJournalismEndpoint may be
     * null, but then createItemInclude rejects every include that has an image.
     */
    public InArticleViewManager(
            final Context context,
            final ItemActions actions,
            final ItemContent model,
            final MediaClientOwner mediaClientOwner,
            final CommonNetworkUtil networkUtil,
            String visualJournalismEndpoint,
            AdUnitProvider adUnitProvider) {
        this.context = context;
        this.actions = actions;
        this.content = model;
        this.mediaClientOwner = mediaClientOwner;
        this.networkUtil = networkUtil;
        this.visualJournalismEndpoint = visualJournalismEndpoint;
        this.adUnitProvider = adUnitProvider;
    }

    /**
     * Create a FlowViewHolder for the node.
     *
     * @return FlowViewHolder if media type matches, otherwise null
     */

    public FlowViewHolder createFlowViewHolder(final ViewFromMediaType node, final int index) {
        // Start time for the debug timing log in the finally block, which runs on every return
        // path, including the null return for unmatched nodes.
        final long startTime = System.currentTimeMillis();
        // Only labels the log line: it stays false for image and unmatched nodes, so those are
        // logged as "view".
        boolean isMedia = false;
        try {

            if (node instanceof VideoNode || node instanceof AudioNode) {
                CharSequence caption = null;

                // If there are several CaptionNode children the loop does not stop early, so the
                // last one wins. With none, caption stays null and createMediaView keeps the media
                // model's own caption.
                if (node.getChildCount() > 0) {
                    for (final XmlNode n : node.getChildren()) {
                        if (n instanceof CaptionNode) {
                            caption = ((CaptionNode) n).getCaption(context);
                        }
                    }
                }

                isMedia = true;
                return createMediaHolder(node, caption);
            } else if (node instanceof ImageNode) {
                // The index is passed through to createImageView, where only index 0 can get the
                // portrait CENTER_INSIDE scale type.
                return createImageHolder(node, index);
            } else {
                return null;
            }
        } finally {
            BBCLog.d(logTag, "Time taken to inflate article "
                    + (isMedia ? "media" : "view")
                    + ": "
                    + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Returns null when createItemInclude rejects the node. Otherwise it builds the image view
     * first and wraps it at "full-width".
     */
    private FlowViewHolder createIncludeHolder(final IncludeNode node) {
        final ItemInclude model = createItemInclude(node);
        final FlowViewHolder holder;
        if (model == null) {
            holder = null;
        } else {
            final View v = createIncludeView(model);

            // Only non-clickable includes are recorded on the shared ItemContent as visual
            // journalism relations; clickable ones just get the click listener from
            // createIncludeView.
            if (!model.isClickable())
                content.addVisualJournalismRelation(model);

            holder = new FlowViewHolder(v, "full-width");
        }
        return holder;
    }

    /**
     * Reads only the first PathNode child: the loop breaks after it, whether it succeeded or
     * failed. Returns null when there are no children, no PathNode, an empty href, no query
     * parameters, no "app-image" value or a null endpoint. Example: href
     * "/news/graphic?app-image=x.png&app-clickable=true" with endpoint "vj/" gives image URL and
     * id "x.png", clickable true, and content URL "vj/news/graphic.app.html#".
     */
    private ItemInclude createItemInclude(final IncludeNode node) {
        boolean hasPathNode = false;
        ItemInclude model = new ItemInclude();
        model.setPosition(node.getPosition());
        if (node.getChildren() != null && !node.getChildren().isEmpty()) {
            for (final XmlNode child : node.getChildren()) {
                if (child instanceof PathNode) {
                    hasPathNode = true;
                    final String href = child.getAttribute("href");
                    if (href != null && !href.isEmpty()) {
                        Map<String, String> parameters = null;
                        try {
                            // An UnsupportedEncodingException is logged and leaves parameters
                            // null, which falls into the branch that nulls the model.
                            parameters = UrlUtils.getQueryParams(href);
                        } catch (UnsupportedEncodingException e) {
                            BBCLog.e(ItemInclude.class.getSimpleName(), e.getMessage());
                        }
                        if (parameters != null && !parameters.isEmpty()) {
                            if (parameters.containsKey("app-image")) {
                                String imageUrl = parameters.get("app-image");
                                if (imageUrl != null) {
                                    model.setImageUrl(imageUrl);
                                    // The image URL doubles as the model id; createIncludeView
                                    // also uses it as the transition name.
                                    model.setId(imageUrl);

                                    // Boolean.parseBoolean gives true only for a case-insensitive
                                    // "true", so any other value means not clickable. If the key
                                    // is absent, the model keeps whatever it held before.
                                    if (parameters.containsKey("app-clickable"))
                                        model.setClickable(Boolean.parseBoolean(parameters.get("app-clickable")));

                                    // The image URL and clickability are already set, but the
                                    // whole include is dropped and createIncludeHolder returns no
                                    // holder.
                                    if (visualJournalismEndpoint == null)
                                        return null;

                                    // Strip off get params
                                    String contentUrl = href.substring(0, href.indexOf('?'));

                                    // Avoids a double slash when joining. An endpoint ending in
                                    // '/' plus a path starting with '/' drops the path's slash;
                                    // every other pair is joined unchanged, so "vj" with "/a"
                                    // gives "vj/a".
                                    if (visualJournalismEndpoint.charAt(visualJournalismEndpoint.length() - 1) == '/' && contentUrl.charAt(0) == '/')
                                        contentUrl = contentUrl.substring(1);

                                    // The endpoint, the stripped path and a fixed ".app.html#"
                                    // suffix are concatenated in that order.
                                    model.setContentUrl(String.format("%s%s%s", visualJournalismEndpoint, contentUrl, ".app.html#"));

                                    // Success leaves the loop here; the break further down covers
                                    // every failure path for the same PathNode.
                                    break;
                                } else {
                                    model = null;
                                }
                            } else {
                                model = null;
                            }
                        } else {
                            model = null;
                        }
                    } else {
                        model = null;
                    }

                    break;
                }
            }

            // Children were present, but none was a PathNode.
            if (!hasPathNode)
                model = null;

        } else {
            model = null;
        }
        return model;
    }

    /**
     * Reuses the article image layout with its caption hidden. FIT_CENTER scales the whole graphic
     * to fit inside the view instead of cropping it.
     */
    private View createIncludeView(final ItemInclude model) {
        final ItemLayout v = new ItemLayout(context);
        v.setLayoutResId(R.layout.item_image_itemview);
        final TextView caption = (TextView) v.findViewById(R.id.itemview_image_caption);
        caption.setVisibility(View.GONE);

        final BBCNewsImageView image = ((BBCNewsImageView) v.findViewById(R.id.item_layout_image));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageUrl(model.getImageUrl());

        // A click listener is attached only when the accessibility preference is off, so in that
        // mode the include cannot be tapped.
        if (!SharedPreferencesManager.isAccessibilityEnabled()) {
            v.setOnClickListener((View view) -> onIncludeClicked(model, v, view));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image.setTransitionName(model.getImageUrl());

        // When offline and the image was never cached, the image and caption are hidden, but the
        // empty layout is still returned and wrapped.
        if (!networkUtil.isConnected() && !image.cachedFileExists()) {
            v.findViewById(R.id.itemview_image_caption).setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * The clicked view parameter is unused; the ItemLayout is what gets passed to handleClick.
     */
    void onIncludeClicked(final ItemInclude model, final ItemLayout v, final View view) {
        CommonManager.get().getAnalyticsManager().sendClickAction("fullscreen-image", Echo.AnalyticsEventsHelper.emptyLabelMap());
        actions.handleClick(content, model, v);
    }

    /**
     * Returns null when the content has no media for the node's "id", so that player is left out
     * of the flow.
     */
    private FlowViewHolder createMediaHolder(final ViewFromMediaType node, final CharSequence caption) {
        final String videoId = node.getAttribute("id");
        final ItemMedia model = content.getMediaForId(videoId);

        final FlowViewHolder holder;
        if (model == null) {
            holder = null;
        } else {
            final View v = createMediaView(model, caption);
            holder = new FlowViewHolder(v, "full-width");
        }

        return holder;
    }

    /**
     * Copies the node's position onto the ItemImage held by the content, which changes that shared
     * model. A null or empty position hint falls back to defaultPositionHint.
     */
    private FlowViewHolder createImageHolder(final ViewFromMediaType node, final int index) {
        final String imageId = node.getAttribute("id");
        final ItemImage image = content.getImageForId(imageId);
        if (node instanceof ImageNode && image != null) {
            image.setPosition(((ImageNode) node).getPosition());
        }

        final FlowViewHolder holder;
        if (image == null) {
            holder = null;
        } else {
            final View v = createImageView(image, index);
            String positionHint = image.getPositionHint();

            if (positionHint == null || positionHint.equals("")) {
                positionHint = defaultPositionHint;
            }
            holder = new FlowViewHolder(v, positionHint, image);
        }
        return holder;
    }

    /**
     * Create a FlowViewHolder for the node.
     *
     * @return NULL if view type does not match
     */
    public FlowViewHolder createViewHolder(final ViewType node) {
        // A quote box whose model is null skips the other branches and reaches the final null
        // return.
        if (node instanceof QuoteBoxNode) {
            final QuoteBoxNode.QuoteBoxModel quoteModel = ((QuoteBoxNode) node).getQuoteBox(context);
            if (quoteModel != null) {
                final View v = createQuoteView(quoteModel);
                return new FlowViewHolder(v, "full-width");
            }
        } else if (node instanceof StringTypeNode.HeadingNode
                || node instanceof StringTypeNode.SubheadingNode) {
            final View v = createHeadingView(node);
            return new FlowViewHolder(v, "body-width-forced");
        } else if (node instanceof InternalAppNode.LinkOutToWebsiteNode) {
            // Tags the view so that code reading R.id.tag_dont_promote finds true.
            final View v = createLinkOutView();
            v.setTag(R.id.tag_dont_promote, true);
            return new FlowViewHolder(v, "body-width-forced");
        } else if (node instanceof IncludeNode) {
            // May return null, as described in createItemInclude.
            return createIncludeHolder((IncludeNode) node);
        }
        return null;
    }

    private View createHeadingView(final ViewType node) {
        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied here.
        final View v = LayoutInflater.from(context).inflate(R.layout.item_heading, null, false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Walks the node and its children, appending styled text into the builder, which is then
        // set as the heading text.
        SpanFactory.getTextForNodeRecursively(node, builder, context);
        ((TextView) v.findViewById(R.id.heading_text)).setText(builder);
        return v;
    }

    private View createLinkOutView() {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_link_out, null, false);
        v.setOnClickListener((View clickedView) -> onLinkOutClicked(clickedView));
        return v;
    }

    void onLinkOutClicked(View view) {
        // Passes the connectivity check and the URL opening to InAppBrowserHelper, using the
        // article's share URL.
        InAppBrowserHelper.checkConnectivityAndOpenUrl(context, view, content.getShareUrl());
    }

    private View createQuoteView(final QuoteBoxNode.QuoteBoxModel quoteModel) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_quote_box, null, false);
        // The spoken description puts the localized "quote" label before the quote text.
        v.findViewById(R.id.quote_body).setContentDescription(context.getString(R.string.quote) + ", " + (quoteModel.getQuoteText()));
        ((TextView) v.findViewById(R.id.quote_body)).setText(quoteModel.getQuoteText());
        final SpannableStringBuilder source = quoteModel.getQuoteSource();
        final TextView sourceView = ((TextView) v.findViewById(R.id.quote_attribution));
        // The attribution row is shown only when the quote has a source, and collapsed otherwise.
        if (source != null) {

            sourceView.setText(source);
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }
        return v;
    }

    private View createMediaView(final ItemMedia model, final CharSequence optionalCaption) {
        View view;

        // When offline, no player is created; a plain zero-size view stands in so that a holder
        // still exists.
        if (!networkUtil.isConnected()) {
            view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        } else {
            // A caption from the markup overwrites the caption on the shared media model before
            // the player reads it.
            if (optionalCaption != null)
                model.setCaption(optionalCaption.toString());

            model.setParentId(content.getId());

            // An ad unit is requested only in vendor mode or when the content allows advertising;
            // otherwise null is passed.
            MediaContainer mv = new MediaContainerView(
                    context,
                    (SharedPreferencesManager.isVendorModeEnabled() || content.getAllowAdvertising()) ? adUnitProvider.getAdUnitId(content) : null,
                    content.getIStatsAssetId(),
                    content.getIStatsPageType());

            // The player gets its owner, media and content before the view is taken from the
            // container.
            mv.getPlayer().setMediaOwner(mediaClientOwner);
            mv.getPlayer().setItemMedia(model);
            mv.getPlayer().setItemContent(content);
            mv.getCaption().setCaption(model.getCaption());
            view = mv.getView();
        }

        return view;
    }

    private View createImageView(final ItemImage model, final int index) {
        final ItemLayout item = new ItemLayout(context);
        item.setLayoutResId(R.layout.item_image_itemview);

        // Set the image caption, or hide the caption view when there is none.
        final String caption = model.getCaption();
        // The caption text and its spoken description are both set from the same string.
        if (caption != null) {
            ((TextView) item.findViewById(R.id.itemview_image_caption)).setText(caption);
            item.findViewById(R.id.itemview_image_caption)
                    .setContentDescription(context.getString(R.string.caption) + " " + caption);
            item.findViewById(R.id.itemview_image_caption).setVisibility(View.VISIBLE);
        } else {
            item.findViewById(R.id.itemview_image_caption).setVisibility(View.GONE);
        }

        final TextView copyright = ((TextView) item.findViewById(R.id.copyright_text));
        // Shown only for a valid holder. Otherwise the view keeps the visibility it has in the
        // layout, since it is not changed here.
        if (isCopyrightValid(model.getCopyrightHolder())) {
            copyright.setText(model.getCopyrightHolder());
            copyright.setVisibility(View.VISIBLE);
        }

        final BBCNewsImageView image = ((BBCNewsImageView) item.findViewById(R.id.item_layout_image));

        // Orientation is read from the application's resources rather than from the context passed
        // in.
        int orientation = BBCNewsApp.get().getResources().getConfiguration().orientation;

        // Example: an image 600 wide and 800 high (800 > 600), in portrait, at index 0, gets
        // CENTER_INSIDE. The same image at index 1, or in landscape, gets CENTER_CROP.
        if (model.getHeight() > model.getWidth()
                && orientation == Configuration.ORIENTATION_PORTRAIT
                && index < 1) {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        image.setItemImage(model);

        // Images 10 high or less get no content description, no touch focus and no click listener.
        if (model.getAltText() != null && model.getHeight() > 10)
            image.setContentDescription(context.getResources().getString(R.string.image) + " " + model.getAltText());

        if (model.getHeight() > 10)
            image.setFocusableInTouchMode(true);

        if (!SharedPreferencesManager.isAccessibilityEnabled() && model.getHeight() > 10) {
            item.setOnClickListener((View view) -> onImageClicked(model, image, view));
        }

        // Here the transition name is the image id, while include images use their URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image.setTransitionName(model.getId());

        if (!networkUtil.isConnected() && !image.cachedFileExists()) {
            item.findViewById(R.id.itemview_image_caption).setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            copyright.setVisibility(View.GONE);
        }

        return item;
    }

    /**
     * The clicked view v is unused; the image view is passed to handleClick as the view for the
     * transition.
     */
    void onImageClicked(final ItemImage model, final BBCNewsImageView view, final View v) {
        CommonManager.get().getAnalyticsManager().sendClickAction("fullscreen-image", Echo.AnalyticsEventsHelper.emptyLabelMap());
        actions.handleClick(content, model, view);
    }

    public void setDefaultPositionHint(final String posHint) {
        defaultPositionHint = posHint;
    }

    /**
     * Returns false for null, for empty strings and for "other" in any case. It also returns false
     * for holders containing either of the two checked tokens, a test that is case-sensitive, so
     * only the all-uppercase and all-lowercase forms are rejected.
     */
    public static boolean isCopyrightValid(String copyright) {
        return copyright != null
                && !copyright.isEmpty()
                && !copyright.contains("BBC")
                && !copyright.contains("bbc")
                && !copyright.equalsIgnoreCase("other");
    }
}
