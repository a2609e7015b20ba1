/*
 * Builds a message-only page from its argument bundle: a navigation label, a title and a body
 * text. It serves the error and empty-section pages. As on the story page, round screens place the
 * navigation text bottom-centred with a 2 dp top gap, while other screens get a 1 dp gap below it.
 */
package bbc.mobile.news.v3.wear.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.wear.R;

public class EmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.empty_fragment, container, false);
        //get arguments
        Bundle arguments = getArguments();
        TextView navTextView = (TextView) contentView.findViewById(R.id.navigation_text);
        navTextView.setText(arguments.getString("navigation"));
        navTextView.setTypeface(FontLoader.getTypeFace(getActivity(), FontLoader.FontTypeFace.LIGHT));

        TextView headlineTextView = (TextView) contentView.findViewById(R.id.title_text);
        // May be an empty string, as on the empty my-news page.
        final String title = arguments.getString("title");
        headlineTextView.setText(title);
        headlineTextView.setTypeface(FontLoader.getTypeFace(getActivity(), FontLoader.FontTypeFace.MEDIUM));

        TextView summaryTextView = (TextView) contentView.findViewById(R.id.body_text);
        summaryTextView.setText(arguments.getString("body"));
        summaryTextView.setTypeface(FontLoader.getTypeFace(getActivity(), FontLoader.FontTypeFace.REGULAR));

        final boolean roundScreen = arguments.getBoolean("round_screen");
        if(roundScreen){
            navTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // For example, at density 2 this is 4 + 0.5 = 4.5, which truncates to 4 px.
            int paddingTop = (int)(2 * getResources().getDisplayMetrics().density + 0.5f);
            navTextView.setPadding(0,paddingTop,0,0);
        }else{
            int padding = (int)(1 * getResources().getDisplayMetrics().density + 0.5f);
            navTextView.setPadding(0,0,0,padding);
        }

        return contentView;
    }
}
