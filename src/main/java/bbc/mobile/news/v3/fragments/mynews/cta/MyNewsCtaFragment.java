/*
 * Shows a call-to-action screen whose title, icon and button each open the screen for editing My
 * News. The title is parsed from an HTML string resource, and the button gets a spoken description
 * built from two strings. A nested factory creates new instances under a fixed tag for code that
 * works through the FragmentFactory interface.
 */
package bbc.mobile.news.v3.fragments.mynews.cta;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;

public class MyNewsCtaFragment extends Fragment {

    /**
     * One listener is shared by the title, icon and button, so a tap on any of them takes the same
     * path into launchEditMyNews.
     */
    private final View.OnClickListener clickListener = view -> launchEditMyNews(view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_news_cta, container, false);

        // Html.fromHtml turns the markup in the string resource into styled spans, which are then
        // wrapped in a builder and set on the TextView.
        Spanned ctaTextSpanned = Html.fromHtml(getResources().getString(R.string.my_news_cta_title));
        SpannableStringBuilder cta = new SpannableStringBuilder(ctaTextSpanned);
        ((TextView) view.findViewById(R.id.title)).setText(cta);

        // The button label and the generic button word are joined with one space, so a label A and
        // word B are read out as "A B".
        String contentDescription = getString(R.string.my_news_cta_button) + " " + getString(R.string.button);
        view.findViewById(R.id.button).setContentDescription(contentDescription);

        view.findViewById(R.id.title).setOnClickListener(clickListener);
        view.findViewById(R.id.icon).setOnClickListener(clickListener);

        view.findViewById(R.id.button).setOnClickListener(clickListener);

        return view;
    }

    /**
     * This is static and uses only the tapped view's context, so it holds no reference to the
     * fragment.
     */
    private static void launchEditMyNews(View v) {
        v.getContext().startActivity(EditMyNewsActivity.createLaunchIntent(v.getContext()));
    }

    public static MyNewsCtaFragmentFactory newFactory() {
        return new MyNewsCtaFragmentFactory();
    }

    public static MyNewsCtaFragment newInstance() {
        return new MyNewsCtaFragment();
    }

    public static class MyNewsCtaFragmentFactory implements FragmentFactory {
        public static final String TAG = "MyNewsCtaFragmentFactory";
        @Override
        public Fragment create() {
            return MyNewsCtaFragment.newInstance();
        }

        @Override
        public String getTag() {
            return TAG;
        }
    }
}
