package bbc.mobile.news.v3.modules.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SingleViewAdapter;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.modules.BaseModule;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CopyrightFooterModule extends BaseModule {


    private final ItemContent itemContent;

    /**
     * Walked on first inflation, so it must be non-null by then.
     */
    private final List<PolicyModel.DefaultContent.Content> defaultContent;

    public enum Type {
        INVERSE, NO_BACKGROUND, NORMAL
    }

    /**
     * NORMAL, or any type not matched below, keeps this default layout.
     */
    private int layoutResId = R.layout.item_copyright;
    private CopyrightAdapter adapter;

    public CopyrightFooterModule(ActionCollection actions, Type type, ItemContent itemContent,
                                 List<PolicyModel.DefaultContent.Content> defaultContent) {
        super(actions, "CopyRight");
        if (type == Type.INVERSE) {
            layoutResId = R.layout.item_copyright_inverse;
        } else if (type == Type.NO_BACKGROUND) {
            layoutResId = R.layout.item_copyright_no_background;
        }

        this.itemContent = itemContent;
        this.defaultContent = defaultContent;
    }

    public BBCBaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CopyrightAdapter();
        }
        return adapter;
    }

    private class CopyrightAdapter extends SingleViewAdapter {

        private LayoutInflater inflater;

        /**
         * Must match the value returned by getItemViewType.
         */
        private final Integer[] viewTypes = {24};

        @Override
        public boolean isEnabled(int position) {
            // Returning false keeps the footer row from being clicked or selected.
            return false;
        }


        @Override
        public synchronized View getView(final int position, View convertView, final ViewGroup parent) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            View v = convertView;
            // The year text is set only when a view is inflated; a recycled view keeps the text it
            // already has.
            if (convertView == null) {
                v = inflater.inflate(layoutResId, parent, false);
                TextView tv = v.findViewById(R.id.copyright_symbol);

                Calendar cal = Calendar.getInstance();

                PolicyModel.DefaultContent.Content liveContent = null;
                // Keeps the last entry whose lowercased name equals the localized live label, so
                // with duplicate matches the later one wins.
                for (PolicyModel.DefaultContent.Content content : defaultContent) {
                    if (parent.getContext().getString(R.string.label_live).equals(content.getName().toLowerCase())) {
                        liveContent = content;
                    }
                }
                // For example, if the live entry's id equals the item's id the current year is
                // shown; for any other item the year of getLastUpdated, read as milliseconds since
                // the epoch, is shown.
                if (liveContent != null && liveContent.getId().equals(itemContent.getId())) {
                    cal.setTime(new Date()); // current year
                } else {
                    cal.setTime(new Date(itemContent.getLastUpdated()));
                }

                tv.setText(parent.getContext().getString(R.string.copyright, cal.get(Calendar.YEAR)));
            }

            // Actually rendered view
            final View cv = v;
            // A new listener is added on every getView call and removes itself on its first
            // pre-draw, so it runs once per bind.
            v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    cv.getViewTreeObserver().removeOnPreDrawListener(this);

                    ViewGroup.LayoutParams lp = cv.getLayoutParams();
                    // Stretch the footer to fill the space left below it in the parent
                    if (cv.getBottom() < parent.getHeight() && parent.getHeight() < ((View) parent.getParent()).getHeight()) {
                        // For example, with parent height 1000, footer top 800 and padding 16 top
                        // and bottom, height becomes 168.
                        int spaceLeft = parent.getHeight() - cv.getTop();
                        lp.height = spaceLeft - cv.getPaddingBottom() - cv.getPaddingTop();
                        cv.requestLayout();
                        // Returning false cancels this draw so the new height is laid out first;
                        // true lets the draw go on unchanged when there is no gap to fill.
                        return false;
                    } else {
                        return true;
                    }
                }
            });

            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return 24;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }

        @Override
        public long getItemId(final int i) {
            // Always the hash of the same label string, so the single row keeps one id.
            return ContextManager.getContext().getString(R.string.copyright_label).hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

    }

}
