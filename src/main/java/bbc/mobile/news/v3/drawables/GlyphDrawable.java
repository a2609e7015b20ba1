/*
 * Draws one character from a font file as an Android Drawable, sized to the character's measured
 * ink bounds plus padding, and wires that drawable into view, resource and menu inflation. Glyph
 * settings come from a "glyph" XML element: inflate() scans for the first such element and hands
 * its attributes to inflateGlyphDrawable(), which reads font, character, color, size and padding.
 * The nested layout inflater attaches glyphs named on a view as its background, image or compound
 * drawables, and sets a Roboto typeface on text views. The resources subclass serves entries named
 * "glyph_..." as glyphs, and the menu inflater hides repeated item ids and puts glyph icons on
 * items that declare showAsAction.
 */
package bbc.mobile.news.v3.drawables;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.managers.FontCache;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every setter that changes the paint or the character recomputes mRect and invalidates, so the
 * intrinsic size and draw offsets stay in step with what is painted.
 */
public class GlyphDrawable extends Drawable
{
    private final TextPaint mTextPaint;
    private char[] mGlyph;
    /**
     * Ink bounds of the character measured from the text origin on the baseline, so top is usually
     * negative; draw() and the intrinsic sizes are derived from it.
     */
    private final Rect mRect = new Rect();
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;

    private final static String XML_TAG_GLYPH = "glyph";
    private static final int[] DEFAULT_COLOR = new int[]{android.R.attr.textColorPrimary};
    private static final float DEFAULT_SIZE = 32f;

    /**
     * Size and padding are already in pixels here. Each setter calls updateTextRect(), which skips
     * measuring until setGlyph() has run, so only the last call produces a real measurement.
     */
    public GlyphDrawable(Context context, String font, char glyph, int size, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom)
    {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        mPaddingBottom = paddingBottom;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        mPaddingTop = paddingTop;

        setTypeface(FontCache.loadTypeface(context, font));
        setTextSizeRaw(size);
        setGlyph(glyph);

        // Get default color from the theme
        TypedArray ta = context.getTheme().obtainStyledAttributes(DEFAULT_COLOR);
        setColor(ta.getColor(0, Color.BLACK));
        ta.recycle();
    }

    public GlyphDrawable(Context context, String font, char glyph)
    {
        this(context, font, glyph, DEFAULT_SIZE);
    }

    public GlyphDrawable(Context context, String font, char glyph, float size)
    {
        // Converts the dp size to pixels and truncates to int, e.g. 32dp at density 2.0 gives
        // 64px; padding is zero.
        this(context, font, glyph, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics()), 0, 0, 0, 0);
    }

    /**
     * Uses the raw ink rectangle as bounds, so its top is negative, whereas inflate() sets bounds
     * at (0,0) with the intrinsic size.
     */
    public void setDefaultBounds()
    {
        updateTextRect();
        setBounds(mRect);
    }

    private void updateTextRect()
    {
        if (mGlyph != null)
        {
            mTextPaint.getTextBounds(mGlyph, 0, 1, mRect);
        }
    }

    public void setTypeface(Typeface typeface)
    {
        mTextPaint.setTypeface(typeface);
        updateTextRect();
        invalidateSelf();
    }

    public void setTextSize(Context context, float size)
    {
        // Treats the size as scaled pixels, so the user's font scale applies.
        setTextSize(context, size, TypedValue.COMPLEX_UNIT_SP);
    }

    public void setTextSize(Context context, float size, int unit)
    {
        float rawSize = TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
        setTextSizeRaw(rawSize);
    }

    public void setTextSizeRaw(float size)
    {
        mTextPaint.setTextSize(size);
        updateTextRect();
        invalidateSelf();
    }

    public void setGlyph(char glyph)
    {
        // Only one char is stored, so characters outside the Basic Multilingual Plane, which need
        // a surrogate pair, cannot be shown.
        mGlyph = new char[]{glyph};
        updateTextRect();
        invalidateSelf();
    }

    public void setColor(int color)
    {
        mTextPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Shifts the origin by the negative ink offsets so the ink's top-left corner lands at the
        // padding corner, e.g. rect left=2, top=-20 with padding 4 draws at x=2, y=24.
        canvas.drawText(mGlyph, 0, 1, -mRect.left + mPaddingLeft, -mRect.top + mPaddingTop, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth()
    {
        // Ink width plus horizontal padding, e.g. width 30 with padding 4 and 4 gives 38.
        return mRect.width() + mPaddingLeft + mPaddingRight;
    }

    @Override
    public int getIntrinsicHeight()
    {
        return mRect.height() + mPaddingTop + mPaddingBottom;
    }

    @Override
    public void setAlpha(int alpha)
    {
        mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
        mTextPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity()
    {
        // Translucent because antialiased text leaves partly covered pixels around the glyph.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Returns null when the XML has no glyph element or the element lacks a font or character.
     * Parse and I/O errors are rethrown as InflateException, and the parser is closed in every
     * case.
     */
    public static GlyphDrawable inflate(Context context, int resid)
    {
        GlyphDrawable drawable = null;
        XmlResourceParser parser = null;
        try
        {
            parser = context.getResources().getXml(resid);
            AttributeSet attrs = Xml.asAttributeSet(parser);

            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
            {
                if (type == XmlPullParser.START_TAG && GlyphDrawable.XML_TAG_GLYPH.equals(parser.getName()))
                {
                    drawable = inflateGlyphDrawable(context, attrs);
                    // Only the first glyph element is used; later ones are ignored.
                    break;
                }
            }
        }
        catch (XmlPullParserException | IOException e)
        {
            throw new InflateException("Error inflating glyph from XML", e);
        }
        finally
        {
            if (parser != null)
            {
                parser.close();
            }
        }

        if (drawable != null)
        {
            // Gives the drawable usable bounds at the origin so callers can draw it without
            // calling setBounds themselves.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        return drawable;
    }

    /**
     * Builds a drawable from one element's GlyphAttrs: index 0 font, 1 character, 2 color, 3 size,
     * 4 to 7 left, right, top and bottom padding. The menu inflater calls it directly with an item
     * element's attributes.
     */
    private static GlyphDrawable inflateGlyphDrawable(Context context, AttributeSet attrs)
    {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GlyphAttrs);
        String font = ta.getString(0);
        String glyph = ta.getString(1);
        // The default size is 32dp in pixels; the padding defaults below all convert 0dp and so
        // are zero.
        int size = ta.getDimensionPixelSize(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE, context.getResources().getDisplayMetrics()));
        int paddingLeft = ta.getDimensionPixelSize(4, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics()));
        int paddingRight = ta.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics()));
        int paddingTop = ta.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics()));
        int paddingBottom = ta.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics()));
        GlyphDrawable drawable = null;
        if (font != null && glyph != null)
        {
            // Only the first character of the glyph string is used.
            drawable = new GlyphDrawable(context, font, glyph.charAt(0), size, paddingLeft, paddingRight, paddingTop, paddingBottom);
            // Applies the XML color, or black if none is set, replacing the theme color the
            // constructor chose.
            drawable.setColor(ta.getColor(2, Color.BLACK));
        }
        ta.recycle();
        return drawable;
    }

    /**
     * Layout inflater that creates views as usual, then adds glyph drawables and Roboto typefaces
     * according to the view's attributes.
     */
    public static class GlyphLayoutInflater extends LayoutInflater
    {
        /**
         * Tried in this order for unqualified tag names before falling back to the base inflater's
         * own lookup.
         */
        private static final String[] sClassPrefixList = {
                "android.widget.", "android.webkit.", "bbc.mobile.news.v3.widget."
        };

        public GlyphLayoutInflater(Context context)
        {
            super(context);
        }

        protected GlyphLayoutInflater(LayoutInflater original, Context newContext)
        {
            super(original, newContext);
        }

        @Override
        protected View onCreateView(View parent, String name, AttributeSet attrs) throws ClassNotFoundException
        {
            return getView(name, attrs, parent);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException
        {
            return getView(name, attrs, null);
        }

        /**
         * A prefix that fails with ClassNotFoundException or InflateException is skipped silently
         * so the next prefix can be tried.
         */
        private View getView(String name, AttributeSet attrs, View parent) throws ClassNotFoundException
        {
            View view = null;
            for (String prefix : sClassPrefixList)
            {
                try
                {
                    view = createView(name, prefix, attrs);
                    if (view != null)
                    {
                        break;
                    }
                }
                catch (ClassNotFoundException | InflateException e)
                {
                }
            }

            if (view == null)
            {
                if (parent == null)
                {
                    view = super.onCreateView(name, attrs);
                }
                else
                {
                    view = super.onCreateView(parent, name, attrs);
                }
            }

            if (view != null)
            {
                Drawable drawableBack = null;
                Drawable drawableImage = null;
                Drawable drawableLeft = null;
                Drawable drawableTop = null;
                Drawable drawableRight = null;
                Drawable drawableBottom = null;

                Context context = getContext();
                // GlyphResource index 0 is background, 1 image, and 2 to 5 are left, top, right
                // and bottom compound drawables; each names an XML resource parsed through
                // GlyphDrawable.inflate().
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlyphResource);
                int n = a.getIndexCount();
                for (int i = 0; i < n; i++)
                {
                    int attr = a.getIndex(i);
                    int resourceId = a.getResourceId(attr, -1);
                    // Attributes that are absent or not a resource reference yield -1 and are
                    // skipped.
                    if (resourceId != -1)
                    {
                        Drawable drawableTemp = GlyphDrawable.inflate(context, resourceId);
                        if (drawableTemp != null)
                        {
                            switch (attr)
                            {
                                case 0:
                                    drawableBack = drawableTemp;
                                    break;

                                case 1:
                                    drawableImage = drawableTemp;
                                    break;

                                case 2:
                                    drawableLeft = drawableTemp;
                                    break;

                                case 3:
                                    drawableTop = drawableTemp;
                                    break;

                                case 4:
                                    drawableRight = drawableTemp;
                                    break;

                                case 5:
                                    drawableBottom = drawableTemp;
                                    break;
                            }
                        }
                    }
                }
                a.recycle();

                if (drawableBack != null)
                {
                    view.setBackgroundDrawable(drawableBack);
                }

                // An ImageView only takes the image glyph; compound glyphs apply only to TextViews
                // and need at least one of the four sides set.
                if (view instanceof ImageView && drawableImage != null)
                {
                    ((ImageView) view).setImageDrawable(drawableImage);
                }
                else if (view instanceof TextView)
                {
                    if (drawableLeft != null || drawableTop != null || drawableRight != null || drawableBottom != null)
                    {
                        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                    }
                }

                // Every TextView gets a typeface, including Roboto Regular when no family is
                // given.
                if (view instanceof TextView)
                {
                    initCustomFonts(attrs, (TextView)view, context);
                }
            }

            return view;
        }

        /**
         * Maps the FontFamily attribute to a bundled Roboto file: light, medium, or regular for
         * any other value or none.
         */
        public static void initCustomFonts(AttributeSet attrs, TextView view, Context context){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontFamily);
            String family = a.getString(0);

            // map the font family attribute to the bundled Roboto fonts
            if ("sans-serif-light".equals(family))
            {
                // On screens with density below 1, the light weight is swapped for regular.
                if (context.getResources().getDisplayMetrics().density < 1)
                {
                    view.setTypeface(FontCache.loadTypeface(context, "fonts/Roboto-Regular.ttf"));
                }
                else
                {
                    view.setTypeface(FontCache.loadTypeface(context, "fonts/Roboto-Light.ttf"));
                }
            }
            else if ("sans-serif-medium".equals(family))
            {
                view.setTypeface(FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf"));
            }
            else
            {
                view.setTypeface(FontCache.loadTypeface(context, "fonts/Roboto-Regular.ttf"));
            }

            a.recycle();
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext)
        {
            // Keeps the glyph behaviour when the framework clones the inflater for a new context.
            return new GlyphLayoutInflater(this, newContext);
        }

    }

    /**
     * Resources wrapper that shares the given instance's assets, display metrics and
     * configuration, and parses entries whose names begin with "glyph_" as glyph drawables.
     */
    public static class GlyphResources extends Resources
    {
        private Context mContext;

        public GlyphResources(Context context, Resources res)
        {
            super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
            mContext = context;
        }

        /**
         * Returns null both for ordinary entries and when a glyph_ entry yields no drawable, so
         * the callers fall back to the normal lookup.
         */
        private Drawable getGlyphDrawable(int id)
        {
            String resourceName = getResourceEntryName(id);
            if (resourceName != null && resourceName.startsWith("glyph_"))
            {
                return GlyphDrawable.inflate(mContext, id);
            }
            return null;
        }

        @Override
        public Drawable getDrawable(int id) throws NotFoundException
        {
            Drawable d = getGlyphDrawable(id);
            if (d == null)
            {
                d = super.getDrawable(id);
            }
            return d;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        @Override
        public Drawable getDrawableForDensity(int id, int density) throws NotFoundException
        {
            Drawable d = getGlyphDrawable(id);
            if (d == null)
            {
                d = super.getDrawableForDensity(id, density);
            }
            return d;
        }
    }

    /**
     * Menu inflater that lets the wrapped inflater build the menu, then reparses the same XML to
     * set glyph icons.
     */
    public static class GlyphMenuInflater extends MenuInflater
    {
        private static final String XML_ITEM = "item";

        private MenuInflater mDelegate;
        private Context mContext;
        /**
         * Reused across inflate() calls and cleared at the start of each one.
         */
        private ArrayList<Integer> mIds;

        public GlyphMenuInflater(Context context, MenuInflater delegate)
        {
            super(context);
            mIds = new ArrayList<>();
            mContext = context;
            mDelegate = delegate;
        }

        @Override
        public void inflate(int menuRes, Menu menu)
        {
            mDelegate.inflate(menuRes, menu);

            // hide any further menu items that share an id with an earlier one
            mIds.clear();
            // The first item with a given id stays visible, e.g. ids A, B, A hide only the third
            // item.
            for (int i = 0; i < menu.size(); i++)
            {
                MenuItem item = menu.getItem(i);
                if (mIds.contains(item.getItemId()))
                {
                    item.setVisible(false);
                }
                else
                {
                    mIds.add(item.getItemId());
                }
            }

            XmlResourceParser parser = null;
            try
            {
                // Reads the menu resource a second time to reach each item's raw attributes, which
                // the built MenuItem objects do not keep.
                parser = mContext.getResources().getLayout(menuRes);
                AttributeSet attrs = Xml.asAttributeSet(parser);

                for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
                {
                    if (type == XmlPullParser.START_TAG && GlyphMenuInflater.XML_ITEM.equals(parser.getName()))
                    {
                        int showAsAction = -1;

                        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.MenuItemAction);
                        // Reads showAsAction from the MenuItemAction styleable first, then from
                        // MenuItem index 13; -1 means neither set it.
                        showAsAction = ta.getInt(1, -1);

                        if (showAsAction == -1)
                        {
                            TypedArray tb = mContext.obtainStyledAttributes(attrs, R.styleable.MenuItem);
                            showAsAction = tb.getInt(13, -1);
                            tb.recycle();
                        }

                        if (showAsAction != -1)
                        {
                            // Looks up the built item by the id from MenuItemAction index 0; items
                            // without a showAsAction value, or with no matching item, keep their
                            // original icon.
                            MenuItem item = menu.findItem(ta.getResourceId(0, -1));
                            if (item != null)
                            {
                                // Reads the glyph attributes from the same item element, so a menu
                                // item can declare its own font and character.
                                GlyphDrawable drawable = GlyphDrawable.inflateGlyphDrawable(mContext, attrs);
                                if (drawable != null)
                                {
                                    item.setIcon(drawable);
                                }
                            }
                        }
                        ta.recycle();
                    }
                }
            }
            catch (XmlPullParserException | IOException e)
            {
                throw new InflateException("Error injecting glyphs from menu XML", e);
            }
            finally
            {
                if (parser != null)
                {
                    parser.close();
                }
            }
        }
    }
}
