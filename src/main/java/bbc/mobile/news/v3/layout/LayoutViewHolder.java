package bbc.mobile.news.v3.layout;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Holds one laid-out view; its view type is the layoutable's layout resource id.
 */
public class LayoutViewHolder extends RecyclerView.ViewHolder {

    public LayoutViewHolder(View itemView) {
        super(itemView);
    }
}
