/*
 * Inflates layouts by resolving unqualified view tag names against a fixed list of package
 * prefixes, then falls back to the base LayoutInflater. It then gives each inflated TextView a
 * Roboto typeface chosen from its FontFamily attribute. Both onCreateView overloads go through
 * createCustomView, so the prefix search and the font step apply with or without a parent view.
 * cloneInContext returns another instance of this class, so inflaters derived from it keep this
 * behaviour.
 */
package bbc.mobile.news.v3.inflaters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.util.FontCache;

public class CustomFontLayoutInflater extends LayoutInflater {

    /**
     * Tried in this order, so a name found under an earlier prefix shadows a class of the same
     * name under a later prefix.
     */
    private static final String[] widgetPackages = {
            "android.widget.",
            "android.webkit.",
            "bbc.mobile.news.v3.widget."
    };


    /**
     * when extending LayoutInflater use this constructor
     */
    public CustomFontLayoutInflater(final Context context) {
        super(context);
    }

    /**
     * Extending a Base LayoutInflater use this  constructor
     */
    protected CustomFontLayoutInflater(final LayoutInflater original,
                                       final Context newContext) {
        super(original, newContext);
    }

    @Override
    public LayoutInflater cloneInContext(final Context newContext) {
        return new CustomFontLayoutInflater(this, newContext);

    }

    @Override
    protected View onCreateView(final String name,
                                final AttributeSet attrs) throws ClassNotFoundException {

        return createCustomView(name, attrs, null);

    }

    @Override
    protected View onCreateView(View parent, final String name,
                                final AttributeSet attrs) throws ClassNotFoundException {
        return createCustomView(name, attrs, parent);
    }

    private View createCustomView(final String name, final AttributeSet attrs,
                                  final View parent) throws ClassNotFoundException {
        View view = null;

        // create a custom view via the standard layout inflater
        for (final String packageName : widgetPackages) {
            // A prefix that fails with ClassNotFoundException or InflateException is skipped, so a
            // class under bbc.mobile.news.v3.widget is reached only after both platform prefixes
            // fail.
            try {
                view = createView(name, packageName, attrs);
                if (view != null) {
                    break;
                }
                // Not handled; try the next package.
            } catch (ClassNotFoundException | InflateException e) {
            }
        }

        if (view == null) {
            // The fallback passes the parent only when the caller supplied one, which matches the
            // overload that was invoked.
            if (parent == null) {
                view = super.onCreateView(name, attrs);
            } else {
                view = super.onCreateView(parent, name, attrs);
            }
        }
        if (view != null){
	        if(view instanceof TextView){
	            initCustomFonts( attrs,(TextView) view, this.getContext());
	        }
        }
        return view;
    }
    
	public static void initCustomFonts( AttributeSet attrs, TextView view, Context context) {
		TypedArray attributeArray = context.obtainStyledAttributes(attrs,
				R.styleable.FontFamily);

		// A missing attribute gives null, which takes the regular-font branch.
		String fontName = attributeArray.getString(0);

		if ("sans-serif-light".equals(fontName)) {
            // Below density 1, for example 0.75, light text uses the regular weight instead.
            if (context.getResources().getDisplayMetrics().density < 1L) {
                view.setTypeface(FontCache.INSTANCE.loadTypeface(context, "fonts/Roboto-Regular.ttf"));
            } else {
                view.setTypeface(FontCache.INSTANCE.loadTypeface(context, "fonts/Roboto-Light.ttf"));
            }
		} else if ("sans-serif-medium".equals(fontName)) {
			view.setTypeface(FontCache.INSTANCE.loadTypeface(context, "fonts/Roboto-Medium.ttf"));
		} else {
			view.setTypeface(FontCache.INSTANCE.loadTypeface(context, "fonts/Roboto-Regular.ttf"));
		}

		// Returns the TypedArray for reuse, so it must not be read after this line.
		attributeArray.recycle();
	}
}
