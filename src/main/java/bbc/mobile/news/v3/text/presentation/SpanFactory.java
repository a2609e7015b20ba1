/*
 * Turns a parsed article-body XML tree into styled Android text and supplies the spans used for
 * it. getTextForNodeRecursively walks the tree depth-first and appends each non-blank leaf's text,
 * which getTextForNode styles by looking at the leaf's parent and grandparent. The nested span
 * classes add a font from FontCache to text appearances and links, and the link spans send
 * analytics events before opening a URL. Every factory method builds a new span per call, so one
 * span object is never attached to two ranges.
 */
package bbc.mobile.news.v3.text.presentation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.managers.FontCache;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.nodes.BoldNode;
import bbc.mobile.news.v3.xml.nodes.ItalicNode;
import bbc.mobile.news.v3.xml.nodes.ParagraphNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;
import bbc.mobile.news.v3.xml.tree.TextNode;

import java.util.HashMap;

public class SpanFactory {
    /**
     * Returns null for any node that is not a TextNode; otherwise the whole text gets at most one
     * style span, chosen from the parent node. INCLUSIVE_EXCLUSIVE means text inserted at the
     * span's start takes the style, while text added at its end does not.
     */
    public static SpannableStringBuilder getTextForNode(XmlNode node, Context context) {
        SpannableStringBuilder textSpan = null;
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            // Leading and trailing whitespace is kept, so text pieces appended one after
            // another keep the spaces between them.
            textSpan = new SpannableStringBuilder(textNode.getText());
            // Only a paragraph whose role attribute is exactly "introduction" is bolded; other
            // paragraphs and a missing role leave the text plain.
            if (node.getParent() instanceof ParagraphNode) {
                String role = ((ParagraphNode) node.getParent()).getAttribute("role");
                if (role != null && role.equals("introduction")) {
                    textSpan.setSpan(getBoldSpan(context), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else if (node.getParent() instanceof BoldNode) {
                // Only the parent and grandparent are checked, so bold inside italic and italic
                // inside bold both give bold-italic. For example, with italic > bold > "x", the
                // parent is BoldNode and the grandparent ItalicNode, so "x" gets the bold-italic
                // span.
                if (node.getParent().getParent() instanceof ItalicNode) {
                    textSpan.setSpan(getBoldItalicSpan(context), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    textSpan.setSpan(getBoldSpan(context), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else if (node.getParent() instanceof ItalicNode) {
                if (node.getParent().getParent() instanceof BoldNode) {
                    textSpan.setSpan(getBoldItalicSpan(context), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    textSpan.setSpan(getItalicSpan(context), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else if (node.getParent() instanceof StringTypeNode.CrossheadNode) {
                // Crosshead text uses the bold medium text appearance.
                textSpan.setSpan(getCrossheadSpan(context), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        }
        return textSpan;
    }

    /**
     * Appends into the caller's builder in document order, and the caller owns it. Nodes for which
     * isUnsupportedNodeType is true are skipped together with their whole subtree. Only leaves
     * contribute text; inner nodes just recurse.
     */
    public static void getTextForNodeRecursively(XmlNode node, SpannableStringBuilder builder, Context context) {
        if (!CPSBodyParser.isUnsupportedNodeType(node)) {
            if (node.getChildCount() > 0) {
                for (XmlNode n : node.getChildren()) {
                    getTextForNodeRecursively(n, builder, context);
                }
            } else {
                SpannableStringBuilder sb = getTextForNode(node, context);
                // Drops null results from non-text leaves, as well as text that trims to empty. A
                // leaf of "  " has a trimmed length of 0 and is skipped, but " a " is appended
                // with its spaces kept.
                if (sb != null && sb.toString().trim().length() > 0) {
                    builder.append(sb);
                }
            }
        }
    }

    public static CharacterStyle getBoldSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_Bold);
    }

    public static CharacterStyle getCrossheadSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_Bold_Medium);
    }

    public static CharacterStyle getItalicSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_Italic);
    }

    public static CharacterStyle getBoldItalicSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_BoldItalic);
    }

    public static CharacterStyle getLightTextSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_Light);
    }

    /**
     * The boolean marks the first bullet (true) against later ones (false).
     */
    public static ParcelableSpan getLeadingBulletSpan(Context context) {
        return new BBCBulletSpan(context, true);
    }

    /**
     * Same as the leading bullet but with an explicit colour argument.
     */
    public static ParcelableSpan getLeadingBulletSpanRed(Context context) {
        return new BBCBulletSpan(context, true, 0xffcc0000);
    }

    public static ParcelableSpan getLaterBulletSpan(Context context) {
        return new BBCBulletSpan(context, false);
    }

    public static CharacterStyle getExternalLinkSpan(String url, Context context, boolean useInAppBrowser) {
        return new BBCExternalUrlSpan(url, context, useInAppBrowser);
    }

    public static CharacterStyle getInternalLinkSpan(String url, Context context) {
        return new BBCInternalUrlSpan(url, context);
    }

    /**
     * Reads the font family defined in the text appearance style
     * and sets the appropriate typeface to be applied if one is available.
     */
    public static class BBCTextAppearanceSpan extends TextAppearanceSpan {

        /**
         * Read only by the parcel constructor and written by writeToParcel.
         */
        private String mFontFamily;
        /**
         * Stays null unless the style's font family is "sans-serif-medium".
         */
        private Typeface mTypeFace;

        /**
         * Only this constructor calls init, so spans made by the other constructors never get a
         * FontCache typeface.
         */
        public BBCTextAppearanceSpan(Context context, int resourceId) {
            super(context, resourceId);
            init(context, resourceId);
        }

        public BBCTextAppearanceSpan(Context context, int resourceId, int c) {
            super(context, resourceId, c);
        }

        public BBCTextAppearanceSpan(String family, int style, int size, ColorStateList c,
                                     ColorStateList c2) {
            super(family, style, size, c, c2);
        }

        /**
         * Must read fields in the same order writeToParcel writes them: first the parent's fields,
         * then the family.
         */
        public BBCTextAppearanceSpan(Parcel src) {
            super(src);
            // Font family is written after the parent's fields
            mFontFamily = (String) src.readValue(null);
        }

        /**
         * The family is read from the first attribute of the FontFamily styleable in the given
         * style. The TypedArray is recycled before the family string is compared.
         */
        private void init(Context context, int style) {
            final TypedArray array = context.obtainStyledAttributes(style, R.styleable.FontFamily);
            final String family = array.getString(0);
            array.recycle();

            if ("sans-serif-medium".equals(family)) {
                mTypeFace = FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf");
            }
        }

        /**
         * Runs after the parent so the cached typeface replaces whatever typeface the parent set,
         * but only when one was loaded.
         */
        @Override
        public void updateMeasureState(TextPaint ds) {
            super.updateMeasureState(ds);
            if (mTypeFace != null) {
                ds.setTypeface(mTypeFace);
            }
        }

        // Writes the font family after the parent's fields so the parcel constructor can read it back.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeValue(mFontFamily);
        }
    }

    /**
     * A link that opens an outside URL, either in the app's browser or outside it, depending on
     * the flag.
     */
    public static class BBCExternalUrlSpan extends URLSpan {
        private final Typeface mTypeFace;
        private final Context mContext;
        private final boolean mUseInAppBrowser;

        public BBCExternalUrlSpan(String url, Context context, boolean useInAppBrowser) {
            super(url);
            mContext = context;
            mTypeFace = FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf");
            mUseInAppBrowser = useInAppBrowser;
        }

        /**
         * The colour comes from the theme's bodyLinkColor attribute, with references followed. If
         * that attribute does not resolve, the paint keeps its current colour. The medium typeface
         * and underline are always applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            TypedValue tv = new TypedValue();
            final boolean valid = mContext.getTheme().resolveAttribute(R.attr.bodyLinkColor, tv, true);
            if (valid) {
                ds.setColor(tv.data);
            }
            ds.setTypeface(mTypeFace);
            ds.setUnderlineText(true);
        }

        /**
         * Sends a generic inline-link click event, then an extlink event labelled with the URL,
         * and only then opens the URL using the clicked view's context.
         */
        @Override
        public void onClick(View widget) {
            BBCNewsApp.get().getAnalyticsManager().sendAction("click", "inline-link", BaseAnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());

            HashMap<String, String> labels = new HashMap<>();
            labels.put("extlink_url", getURL());
            BBCNewsApp.get().getAnalyticsManager().sendAction("extlink", "", labels);

            Navigation.openExternalUrl(widget.getContext(), getURL(), mUseInAppBrowser);
        }
    }

    /**
     * A link to content inside the app, opened through DeepLinkingActivity with the URL.
     */
    public static class BBCInternalUrlSpan extends URLSpan {
        private final Typeface mTypeFace;
        private final Context mContext;

        public BBCInternalUrlSpan(String url, Context context) {
            super(url);
            mContext = context;
            mTypeFace = FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            TypedValue tv = new TypedValue();
            final boolean valid = mContext.getTheme().resolveAttribute(R.attr.bodyLinkColor, tv, true);
            if (valid) {
                ds.setColor(tv.data);
            }
            ds.setTypeface(mTypeFace);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // The referring action is set before the click events are sent and before the activity
            // starts, so the opened screen can report it came from an inline link.
            BBCNewsApp.get().getAnalyticsManager().setReferringAction(new BaseAnalyticsManager.AnalyticsModel("from-inline-link", "from-tap"));
            BBCNewsApp.get().getAnalyticsManager().sendAction("click", "inline-link", BaseAnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());

            HashMap<String, String> labels = new HashMap<>();
            labels.put("intlink_url", getURL());
            BBCNewsApp.get().getAnalyticsManager().sendAction("intlink", "", labels);

            // Starts the activity from the context given at construction, not from the clicked
            // view's context, and with no referral source.
            mContext.startActivity(DeepLinkingActivity.createIntent(mContext, getURL(), Navigation.ReferralSource.NONE));
        }
    }
}
