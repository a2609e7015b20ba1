/*
 * Turns the top-level children of an article body node into a sequence of TextMeasureSpec results,
 * one for each nextMeasureSpec call, while hasMoreNodes reports whether the walk is over. Each
 * call copies the children, splices banner and MPU advert nodes in after configured paragraph
 * counts, drops unsupported node types, and asks each ViewInserter whether it has a view for the
 * current index. The index field is the shared cursor: view handling can advance it over several
 * nodes in one call, and steps it back by one when a node must be revisited on the next call.
 * Views and text go to a TextSlicer, which lays the text around the views through the
 * MeasurementListener and yields the spec.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.TextType;
import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.nodes.BannerNode;
import bbc.mobile.news.v3.xml.nodes.ImageNode;
import bbc.mobile.news.v3.xml.nodes.IncludeNode;
import bbc.mobile.news.v3.xml.nodes.MpuNode;
import bbc.mobile.news.v3.xml.nodes.ParagraphNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

class MeasureModel {

    /**
     * Unchecked, so hasMoreNodes can throw it without a throws clause; raised when the flow width
     * is zero.
     */
    private static class InsufficientWidthException extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Checked, so nextMeasureSpec declares it; raised when a plain text node leaves the slicer
     * still asking for more text.
     */
    private static class TextSlicerException extends Exception {
        private static final long serialVersionUID = 1L;

        TextSlicerException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private final Context context;
    private final FlowMeasurements measurements;
    private final InArticleViewManager viewManager;
    private final MeasurementListener listener;
    private final XmlNode rootNode;
    private final boolean promoteFirstImage;
    private final List<ViewInserter> inserters;
    private final boolean advertisingAllowed;
    /**
     * Paragraph counts after which a banner or MPU advert node is spliced in; -1 when there is no
     * advert configuration, a value no paragraph count can equal.
     */
    private final int bannerPosition;
    private final int mpuPosition;
    /**
     * Pixel gap added under stacked views by applyBottomSpacing.
     */
    private final float imageSpacingBottom;
    private final AdvertStatusProvider advertStatusProvider;

    /**
     * Cursor into the per-call node list; starts at -1 because nextMeasureSpec increments before
     * reading, so the first call visits node 0.
     */
    private int index = -1;
    /**
     * Set when inserter views have just been measured ahead of the node at index and index was
     * stepped back; the next call revisits that node without asking the inserters again, which
     * would otherwise add the same views twice.
     */
    private boolean insertersPending = false;
    /**
     * Running number given to include and image nodes; imageIndexAssignedAt records the highest
     * index already numbered, so a node revisited after a step back keeps its number.
     */
    private int imageIndex = 0;
    private int imageIndexAssignedAt = -1;
    /**
     * Advert nodes spliced in by the latest nextMeasureSpec call; hasMoreNodes adds this to the
     * child count because the list being walked is that much longer.
     */
    private int adCount = 0;

    MeasureModel(Context context, XmlNode node, FlowMeasurements measurements, InArticleViewManager manager,
            MeasurementListener listener, List<ViewInserter> inserters, boolean promoteFirstImage,
            boolean advertisingAllowed, AdvertStatusProvider advertStatusProvider,
            AdvertConfigurationProvider advertConfigurationProvider) {
        this.rootNode = node;
        this.context = context;
        this.measurements = measurements;
        this.viewManager = manager;
        this.listener = listener;
        this.promoteFirstImage = promoteFirstImage;
        this.inserters = inserters;
        this.advertisingAllowed = advertisingAllowed;
        adCount = 0;
        bannerPosition = (advertConfigurationProvider.getAdvertConfiguration() != null) ? advertConfigurationProvider
                .getAdvertConfiguration().getArticleBannerPosition() : -1;
        mpuPosition = (advertConfigurationProvider.getAdvertConfiguration() != null) ? advertConfigurationProvider
                .getAdvertConfiguration().getArticleMpuPosition() : -1;
        imageSpacingBottom = this.context.getResources().getDimension(R.dimen.story_image_spacing_bottom);
        this.advertStatusProvider = advertStatusProvider;
    }

    /**
     * Reads adCount as left by the previous call, so before the first call it compares against the
     * bare child count; a zero width aborts here rather than slicing into nothing.
     */
    public boolean hasMoreNodes() {
        if (measurements.getWidth() == 0) {
            throw new InsufficientWidthException();
        }

        if (!advertisingAllowed) {
            return index < rootNode.getChildren().size();
        } else {
            return index < rootNode.getChildren().size() + adCount;
        }
    }

    public TextMeasureSpec nextMeasureSpec() throws TextSlicerException {
        // Advance first; each return below leaves index on the last node consumed, or one before
        // it when a node must be revisited.
        index++;

        // A fresh copy each call, so spliced advert nodes never reach the root node and are
        // rebuilt on every call.
        List<XmlNode> topLevelNodes = new ArrayList<XmlNode>(rootNode.getChildren());

        // Add the adverts here (if allowed)
        if (advertStatusProvider.getAdsEnabled() && advertisingAllowed) {
            // Example with bannerPosition 2 and mpuPosition 4 in portrait over P,P,I,P,P: a banner
            // goes after the second paragraph (P,P,B,I,P,P), an MPU after the fourth (...,P,P,M),
            // and adCount ends at 2. When both positions equal the same count only the banner is
            // added.
            adCount = 0;
            int pCounter = 0;
            for (int i = 0; i < topLevelNodes.size(); i++) {
                if (topLevelNodes.get(i) instanceof ParagraphNode) {
                    pCounter++;
                    if (pCounter == bannerPosition) {
                        switch (BBCNewsApp.get().getResources().getConfiguration().orientation) {
                        case Configuration.ORIENTATION_LANDSCAPE:
                            // In landscape the banner goes to the front; the current paragraph
                            // shifts to i+1, so the i++ below lands on it and the loop moves past
                            // it.
                            topLevelNodes.add(0, new BannerNode());
                            break;
                        default:
                            topLevelNodes.add(i + 1, new BannerNode());
                            break;
                        }

                        // Step over the shifted entry so the loop's own increment moves past it
                        // and no paragraph is counted twice.
                        i++;
                        adCount++;
                    } else if (pCounter == mpuPosition) {
                        topLevelNodes.add(i + 1, new MpuNode());
                        i++;
                        adCount++;
                    }
                }
            }
        }

        // Checked before filtering; image numbering below happens only when at least one include
        // node is present.
        boolean anyIncludes = false;
        for (XmlNode n : topLevelNodes) {
            if (n instanceof IncludeNode) {
                anyIncludes = true;
            }
        }

        // Removes unsupported node types from the copy, so index counts supported nodes and
        // spliced adverts.
        topLevelNodes = filterCpsNodes(topLevelNodes);

        List<FlowViewHolder> viewsFromInserter = new ArrayList<FlowViewHolder>();

        // Inserters are asked by node index; skipped when the previous call already measured their
        // views ahead of this same node.
        if (!insertersPending) {
            for (ViewInserter inserter : inserters) {
                if (inserter.insertAtParagraph(index)) {
                    FlowViewHolder vh = new FlowViewHolder(inserter.getView(new LinearLayout(context)),
                            inserter.getPlacement());
                    viewsFromInserter.add(vh);
                }
            }
        }

        // Past the end: finish with any inserter views alone, otherwise signal completion with
        // null.
        if (index >= topLevelNodes.size() && viewsFromInserter.size() == 0) {
            return null;
        } else if (index >= topLevelNodes.size()) {
            return measureViews(topLevelNodes, index, viewsFromInserter);
        }

        XmlNode n = topLevelNodes.get(index);

        // Cleared here and set again only if this call once more measures inserter views ahead of
        // the node.
        insertersPending = false;

        // An advert node with inserter views waiting: measure the views first and step back so the
        // advert itself is returned on the next call.
        if (n instanceof BannerNode) {
            if (viewsFromInserter.size() > 0) {
                insertersPending = true;
                TextMeasureSpec spec = measureViews(topLevelNodes, index, viewsFromInserter);
                index--;
                return spec;
            }

            return new TextMeasureSpec(TextMeasureSpec.Type.BANNER_ADVERT);
        } else if (n instanceof MpuNode) {
            if (viewsFromInserter.size() > 0) {
                insertersPending = true;
                TextMeasureSpec spec = measureViews(topLevelNodes, index, viewsFromInserter);
                index--;
                return spec;
            }

            return new TextMeasureSpec(TextMeasureSpec.Type.MPU_ADVERT);
        } else if (CPSBodyParser.isUnsupportedNodeType(n)) {
            if (viewsFromInserter.size() > 0) {
                return measureViews(topLevelNodes, index, viewsFromInserter);
            }
            return null;
        } else if (n instanceof ViewType || n instanceof ViewFromMediaType) {
            List<FlowViewHolder> vhs = new ArrayList<FlowViewHolder>();
            TextSlicer ts = null;

            while (index < topLevelNodes.size()) {
                n = topLevelNodes.get(index);
                FlowViewHolder vh;
                // Numbers each include or image node once, the first time index reaches it.
                if (anyIncludes && index > imageIndexAssignedAt) {
                    imageIndexAssignedAt = index;
                    if (n instanceof IncludeNode) {
                        ((IncludeNode) n).setImageIndex(imageIndex);
                        imageIndex++;
                    } else if (n instanceof ImageNode) {
                        ((ImageNode) n).setImageIndex(imageIndex);
                        imageIndex++;
                    }
                }

                if (n instanceof ViewFromMediaType) {
                    vh = viewManager.createFlowViewHolder((ViewFromMediaType) n, index);
                } else {
                    vh = viewManager.createViewHolder((ViewType) n);
                }

                // No holder for this node: measure what has been gathered so far together with the
                // inserter views.
                if (vh == null) {
                    return measureWithInserters(topLevelNodes, index, vhs, viewsFromInserter);
                }

                // In half-width mode a view under 10 px high becomes body-width, a view forced to
                // body width keeps body width, any other becomes narrow so text can sit beside it,
                // and headings or subheadings span the full width.
                if (measurements.areAllImagesHalfWidth()) {
                    if (vh.getView() != null && vh.getView().getHeight() < 10) {
                        vh.setPositionHint("body-width");
                    } else if (!"body-width-forced".equals(vh.getPositionHint())) {
                        vh.setPositionHint("body-narrow-width");
                    } else {
                        vh.setPositionHint("body-width");
                    }

                    if (n instanceof StringTypeNode.HeadingNode || n instanceof StringTypeNode.SubheadingNode) {
                        vh.setPositionHint("full-width");
                    }
                }

                // The forced marker only shields a view from narrowing; afterwards it is laid out
                // as plain body width.
                if ("body-width-forced".equals(vh.getPositionHint())) {
                    vh.setPositionHint("body-width");
                }
                if ("body-narrow-width".equals(vh.getPositionHint())) {
                    // Wide views already stacked in this call are measured on their own first;
                    // stepping back makes the narrow view start the next call.
                    if (hasFullOrBodyWidth(vhs)) {
                        TextMeasureSpec measureSpec = measureWithInserters(topLevelNodes, index, vhs, viewsFromInserter);
                        index--;
                        return measureSpec;
                    }

                    // Pending inserter views are measured alone first and this node is revisited,
                    // with insertersPending keeping them from being added again.
                    if (viewsFromInserter.size() > 0) {
                        insertersPending = true;
                        TextMeasureSpec spec = measureViews(topLevelNodes, index, viewsFromInserter);
                        index--;
                        return spec;
                    }

                    // When text is already being sliced around earlier narrow views, this view
                    // joins that slicer instead of starting a new group.
                    if (ts != null) {
                        ts.addMoreViews(vh);
                    } else {
                        vhs.add(vh);
                    }

                    // Insertion-ordered map with the single key 0 holding the gathered views for
                    // the slicer.
                    HashMap<Integer, List<FlowViewHolder>> views = new LinkedHashMap<Integer, List<FlowViewHolder>>();
                    vhs.addAll(0, viewsFromInserter);
                    views.put(0, vhs);
                    // Kept so the first and final paragraph flags refer to the view's position,
                    // not to the text that follows it.
                    int viewIndex = index;

                    // A non-view node follows: pull in its text so it wraps beside the narrow
                    // view.
                    if (isNotViewAt(topLevelNodes, index + 1)) {
                        index++;
                        CharSequence txt = textAt(topLevelNodes, index);
                        // Empty text: as the last node, the view is widened to body width and
                        // measured alone; with more non-view nodes after it, skip to the first one
                        // with text; with a view after it, move onto that view and restart the
                        // loop, keeping what has been gathered.
                        if (txt == null || txt.length() == 0) {
                            if (index + 1 >= topLevelNodes.size()) {
                                vh.setPositionHint("body-width");
                                return measureViews(topLevelNodes, index, vhs);
                            }

                            if (isNotViewAt(topLevelNodes, index + 1)) {
                                while ((txt == null || txt.length() == 0) && index + 1 < topLevelNodes.size()) {
                                    index++;
                                    txt = textAt(topLevelNodes, index);
                                }
                            } else {
                                index++;
                                continue;
                            }
                        }
                        SpannableStringBuilder spannable = new SpannableStringBuilder(txt);
                        spannable.setSpan(new RelativeSizeSpan(measurements.getFontScale()), 0, spannable.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Whitespace-only text is skipped as well, up to the last node; a trailing
                        // whitespace-only node is still sliced.
                        while (spannable.toString().trim().length() == 0 && index + 1 < topLevelNodes.size()) {
                            index++;
                            spannable = new SpannableStringBuilder(textAt(topLevelNodes, index));
                            spannable.setSpan(new RelativeSizeSpan(measurements.getFontScale()), 0, spannable.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }

                        if (ts == null) {
                            ts = new TextSlicer(spannable, views, measurements, context, listener);
                        } else {
                            ts.addMoreText(spannable);
                        }

                        if (isFirstContentAt(topLevelNodes, viewIndex)) {
                            ts.setIsFirstParagraph();
                        } else if (isLastContentAt(topLevelNodes, viewIndex)) {
                            ts.setIsFinalParagraph();
                        }

                        ts.sliceText();

                        // Keep feeding following text nodes while the slicer has room beside the
                        // views; advanceToText returns the last node it examined, which becomes
                        // the new cursor.
                        while (ts.needsMoreText() && isNotViewAt(topLevelNodes, index + 1)) {
                            int advancedTo = advanceToText(topLevelNodes, index, ts);

                            index = advancedTo;
                        }

                        // Still room beside the view: at the end of the list it is padded to the
                        // image bottom; when a view follows, the cursor moves onto it and the loop
                        // continues with that view.
                        if (ts.needsMoreText()) {
                            if (isNotViewAt(topLevelNodes, index + 1) || index + 1 >= topLevelNodes.size()) {
                                ts.fillToBottomOfImage();
                            } else {
                                index++;
                                continue;
                            }
                        }

                        // An empty slicer breaks out of the loop and the method returns null.
                        if (ts.isEmpty()) {
                            break;
                        }

                        return ts.getTextSpec();
                    } else {
                        // Another view follows directly: add the gap below this one and continue
                        // the run; at the end of the list, slice empty text around what was
                        // gathered.
                        applyBottomSpacing(vh);
                        index++;

                        if (index >= topLevelNodes.size()) {
                            if (ts == null) {
                                ts = new TextSlicer("", views, measurements, context, listener);
                            }
                            ts.sliceText();
                            if (ts.needsMoreText()) {
                                ts.fillToBottomOfImage();
                            }
                            return ts.getTextSpec();
                        }
                    }
                } else {
                    // A wide view after narrow views already sliced with text: close that slicer,
                    // padding to the image bottom if needed, and step back so this view starts the
                    // next call.
                    if (ts != null) {
                        if (ts.needsMoreText()) {
                            ts.fillToBottomOfImage();
                        }
                        index--;
                        return ts.getTextSpec();
                    }

                    vhs.add(vh);

                    // Wide views stack until a non-view node or the end of the list, then are
                    // measured together with any inserter views.
                    if (isNotViewAt(topLevelNodes, index + 1) || index + 1 >= topLevelNodes.size()) {
                        return measureWithInserters(topLevelNodes, index, vhs, viewsFromInserter);
                    } else {
                        applyBottomSpacing(vh);
                        index++;
                    }
                }

            }
        } else if (n instanceof TextType || n instanceof CPSBodyParser.ViewTextNode) {
            // Plain text: one node sliced with inserter views at the top; empty or whitespace-only
            // text yields just the inserter views, or null when there are none.
            SpannableStringBuilder spannable = buildSpannableAt(topLevelNodes, index);
            if (spannable == null) {
                if (viewsFromInserter.size() > 0) {
                    TextMeasureSpec spec = measureViews(topLevelNodes, index, viewsFromInserter);
                    return spec;
                }
                return null;
            }

            HashMap<Integer, List<FlowViewHolder>> views = new LinkedHashMap<Integer, List<FlowViewHolder>>();
            views.put(0, viewsFromInserter);
            TextSlicer ts = new TextSlicer(spannable, views, measurements, context, listener);

            if (isFirstContentAt(topLevelNodes, index)) {
                ts.setIsFirstParagraph();
            } else if (isLastContentAt(topLevelNodes, index)) {
                ts.setIsFinalParagraph();
            }

            ts.sliceText();
            // With no narrow view to flow beside, a slicer that still wants text is inconsistent
            // and is reported as a checked exception.
            if (ts.needsMoreText()) {
                throw new TextSlicerException("TextSlicer needs more text even though top level node is not an image",
                        new IllegalStateException());
            } else {
                if (ts.isEmpty()) {
                    return null;
                }
                return ts.getTextSpec();
            }
        }

        // Reached after an empty slicer ends the view loop, or for any other node type.
        return null;
    }

    /**
     * Adds the gap both to the view's bottom padding and to the holder height, so later stacked
     * views start below it. Example: height 100 and spacing 12.5 give padding +12 and height 112.
     */
    private void applyBottomSpacing(FlowViewHolder flowViewHolder) {
        if (flowViewHolder.getView() != null) {
            flowViewHolder.getView().setPadding(flowViewHolder.getView().getPaddingLeft(),
                    flowViewHolder.getView().getPaddingTop(), flowViewHolder.getView().getPaddingRight(),
                    flowViewHolder.getView().getPaddingBottom() + (int) imageSpacingBottom);
            flowViewHolder.height = (int) (flowViewHolder.height + imageSpacingBottom);
        }
    }

    /**
     * Filters a copy and leaves the argument untouched.
     */
    private List<XmlNode> filterCpsNodes(List<XmlNode> topLevelNodes) {
        List<XmlNode> toFilter = new ArrayList<>(topLevelNodes);
        Iterator<XmlNode> it = toFilter.iterator();

        while (it.hasNext()) {
            if (CPSBodyParser.isUnsupportedNodeType(it.next())) {
                it.remove();
            }
        }

        return toFilter;
    }

    /**
     * Null for non-text nodes, which textOf maps to null, and for whitespace-only text; otherwise
     * the text with the font scale spanning its whole length.
     */
    private SpannableStringBuilder buildSpannableAt(List<XmlNode> topLevelNodes, int idx) {
        SpannableStringBuilder spannable = null;
        CharSequence txt = textAt(topLevelNodes, idx);
        if (txt != null) {
            spannable = new SpannableStringBuilder(txt);
            if (spannable.toString().trim().length() == 0) {
                spannable = null;
            } else {
                spannable.setSpan(new RelativeSizeSpan(measurements.getFontScale()), 0, spannable.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    /**
     * Expects every holder to carry a non-null position hint.
     */
    private boolean hasFullOrBodyWidth(List<FlowViewHolder> vhs) {
        if (vhs.size() > 0) {
            for (FlowViewHolder vh : vhs) {
                if (vh.getPositionHint().equals("full-width") || vh.getPositionHint().equals("body-width")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inserter views go before the gathered views, except for a lone promotable view at node 0:
     * that view is tagged PARALLAX, inserter views tagged for promotion move ahead of it one by
     * one at position 0, and the rest follow. Example: gathered [img], inserters [A promoted, B]
     * give [A, img, B].
     */
    private TextMeasureSpec measureWithInserters(List<XmlNode> topLevelNodes, int i, List<FlowViewHolder> vhs,
            List<FlowViewHolder> viewsFromInserter) {
        TextMeasureSpec spec;
        if (vhs.size() > 0) {
            if (i == 0 && promoteFirstImage && vhs.size() == 1
                    && (vhs.get(0).getView().getTag(R.id.tag_dont_promote) == null || !(Boolean) vhs.get(0).getView()
                            .getTag(R.id.tag_dont_promote))) {
                vhs.get(0).getView().setTag("PARALLAX");
                for (Iterator<FlowViewHolder> it = viewsFromInserter.iterator(); it.hasNext();) {
                    FlowViewHolder fvh = it.next();
                    if (fvh.getView() != null && fvh.getView().getTag(R.id.tag_promote) != null) {
                        it.remove();
                        vhs.add(0, fvh);
                    }
                }

                vhs.addAll(viewsFromInserter);
            } else {
                vhs.addAll(0, viewsFromInserter);
            }

            spec = measureViews(topLevelNodes, i, vhs);
        } else {
            spec = measureViews(topLevelNodes, i, viewsFromInserter);
        }
        return spec;
    }

    /**
     * Measures views with no text: narrow hints in the passed list become body width since nothing
     * flows beside them, an empty slicer lays them out, and leftover room is padded to the image
     * bottom.
     */
    private TextMeasureSpec measureViews(List<XmlNode> topLevelNodes, int i, List<FlowViewHolder> vhs) {
        for (FlowViewHolder vh : vhs) {
            if (vh.getPositionHint().equals("body-narrow-width")) {
                vh.setPositionHint("body-width");
            }
        }

        HashMap<Integer, List<FlowViewHolder>> views = new LinkedHashMap<Integer, List<FlowViewHolder>>();
        views.put(0, vhs);
        TextSlicer ts = new TextSlicer(new SpannableStringBuilder(), views, measurements, context, listener);
        if (isFirstContentAt(topLevelNodes, i)) {
            ts.setIsFirstParagraph();
        } else if (isLastContentAt(topLevelNodes, i)) {
            ts.setIsFinalParagraph();
        }
        ts.sliceText();
        if (ts.needsMoreText()) {
            ts.fillToBottomOfImage();
        }
        return ts.getTextSpec();
    }

    /**
     * Starts at i+1, which the caller has checked is a non-view node, and skips empty text while
     * the node after is also a non-view. Found text is scaled, added to the slicer, flagged first
     * or final by its own position, and sliced again. Returns the last node examined, which is an
     * empty node when only empty text precedes a view.
     */
    private int advanceToText(List<XmlNode> topLevelNodes, int i, TextSlicer ts) {
        int aFwd = i + 1;
        CharSequence cs = textAt(topLevelNodes, aFwd);
        while ((cs == null || cs.length() == 0) && aFwd + 1 < topLevelNodes.size()) {
            if (isNotViewAt(topLevelNodes, aFwd + 1)) {
                aFwd++;
                cs = textAt(topLevelNodes, aFwd);
            } else {
                return aFwd;
            }
        }

        if (cs != null && cs.length() != 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder(cs);
            sb.setSpan(new RelativeSizeSpan(measurements.getFontScale()), 0, sb.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ts.addMoreText(sb);
            if (isFirstContentAt(topLevelNodes, aFwd)) {
                ts.setIsFirstParagraph();
            } else if (isLastContentAt(topLevelNodes, aFwd)) {
                ts.setIsFinalParagraph();
            }
            ts.sliceText();
        }

        return aFwd;
    }

    /**
     * Uses List.get, so i must be in range; the callers check this first.
     */
    private CharSequence textAt(List<XmlNode> topLevelNodes, int i) {
        XmlNode n = topLevelNodes.get(i);
        return textOf(n);
    }

    /**
     * Null for any node that is neither TextType nor a view-text node.
     */
    private CharSequence textOf(XmlNode n) {
        CharSequence sequence = null;
        if (n instanceof TextType) {
            TextType tt = (TextType) n;
            sequence = tt.getText(context);
        } else if (n instanceof CPSBodyParser.ViewTextNode) {
            CPSBodyParser.ViewTextNode vtn = (CPSBodyParser.ViewTextNode) n;
            sequence = vtn.getText();
        }
        return sequence;
    }

    /**
     * False past the end, so callers pair it with a size check to tell the list end from a
     * following view.
     */
    private boolean isNotViewAt(List<XmlNode> topLevelNodes, int i) {
        return i < topLevelNodes.size() && !(topLevelNodes.get(i) instanceof ViewType)
                && !(topLevelNodes.get(i) instanceof ViewFromMediaType);
    }

    /**
     * Compared by equals with the first content node of the whole list.
     */
    private boolean isFirstContentAt(List<XmlNode> topLevelNodes, int i) {
        return i < topLevelNodes.size() && topLevelNodes.get(i).equals(firstContentNode(topLevelNodes));
    }

    /**
     * First supported node that is a view or non-empty text; lastContentNode instead takes the
     * last supported node even when its text is empty.
     */
    private XmlNode firstContentNode(List<XmlNode> topLevelNodes) {
        for (XmlNode node : topLevelNodes) {
            if (CPSBodyParser.isUnsupportedNodeType(node)) {
                continue;
            }

            if (!(node instanceof TextType) && !(node instanceof CPSBodyParser.ViewTextNode)) {
                return node;
            }

            CharSequence textFromNode = textOf(node);

            if (textFromNode != null && textFromNode.length() != 0) {
                return node;
            }

        }
        return null;
    }

    private XmlNode lastContentNode(List<XmlNode> topLevelNodes) {
        for (int i = topLevelNodes.size() - 1; i >= 0; i--) {
            XmlNode node = topLevelNodes.get(i);

            if (!CPSBodyParser.isUnsupportedNodeType(node)) {
                return node;
            }
        }

        return null;
    }

    private boolean isLastContentAt(List<XmlNode> topLevelNodes, int i) {
        return i < topLevelNodes.size() && topLevelNodes.get(i).equals(lastContentNode(topLevelNodes));
    }

}
