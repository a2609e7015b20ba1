/*
 * Builds one story page from its argument bundle: the navigation label, headline, summary and
 * optional image bytes, plus the grid position stored as a Point tag on the root view. Round
 * screens get extra side and bottom padding and bottom-centred navigation text. Other screens get
 * a 1 dp gap under the navigation text.
 */
package bbc.mobile.news.v3.wear.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.wear.R;

public class ContentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.content_fragment, container, false);
        //get arguments
        Bundle arguments = getArguments();
        Point point = new Point();
        // x holds the column and y the row, so the view tag records where the page sits in the
        // grid.
        point.set(arguments.getInt("column"), arguments.getInt("row"));
        contentView.setTag(point);
        TextView navTextView = (TextView) contentView.findViewById(R.id.navigation_text);
        navTextView.setText(arguments.getString("navigation"));
        navTextView.setTypeface(FontLoader.getTypeFace(getActivity(), FontLoader.FontTypeFace.LIGHT));

        TextView headlineTextView = (TextView) contentView.findViewById(R.id.headline_text);
        headlineTextView.setText(arguments.getString("headline"));
        // The bold style is applied on top of the medium face.
        headlineTextView.setTypeface(FontLoader.getTypeFace(getActivity(), FontLoader.FontTypeFace.MEDIUM),Typeface.BOLD);

        TextView summaryTextView = (TextView) contentView.findViewById(R.id.summary_text);
        summaryTextView.setText(arguments.getString("summary"));
        summaryTextView.setTypeface(FontLoader.getTypeFace(getActivity(), FontLoader.FontTypeFace.REGULAR));


        byte[] bytes = arguments.getByteArray("image");

        // Without image bytes, the layout's own image is left in place. Bytes that do not decode
        // give a null bitmap, which clears the image.
        if (bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ImageView contentImageView = (ImageView) contentView.findViewById(R.id.content_image);
            contentImageView.setImageBitmap(bitmap);
            contentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final boolean roundScreen = arguments.getBoolean("round_screen");
        if(roundScreen){
            //Extra padding to account for the curvature of the screen
            int paddingHorizontal = (int)(contentView.getResources().getDimension(R.dimen.round_content_side_padding) * getResources().getDisplayMetrics().density + 0.5f);
            int paddingBottom = (int)(contentView.getResources().getDimension(R.dimen.bottom_content_padding) * getResources().getDisplayMetrics().density + 0.5f);
            headlineTextView.setPadding(paddingHorizontal,0,paddingHorizontal,0);
            summaryTextView.setPadding(paddingHorizontal,0,paddingHorizontal,paddingBottom);
            // 2 dp scaled by density. At density 1.5 this is 3.0 + 0.5 = 3.5, which truncates to 3
            // px.
            int paddingTop = (int)(2 * getResources().getDisplayMetrics().density + 0.5f);
            navTextView.setPadding(0,paddingTop,0,0);
            navTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }else{
            // At density 1.5 this is 1.5 + 0.5 = 2.0, giving 2 px.
            int padding = (int)(1 * getResources().getDisplayMetrics().density + 0.5f);
            navTextView.setPadding(0,0,0,padding);
        }

        return contentView;
    }
}
