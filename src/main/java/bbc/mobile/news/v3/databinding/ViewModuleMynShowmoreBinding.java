/*
 * Binds view_module_myn_showmore, whose root must be a RelativeLayout, to four required children:
 * lessIcon, moreIcon, showmoreLayout and showmoreTitle. Both inflate overloads inflate without
 * attaching, add the view to parent only when asked, then call bind. bind looks up each id in
 * order and throws NullPointerException with the resource name of the first missing view.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class ViewModuleMynShowmoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lessIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout showmoreLayout;

  @NonNull
  public final TextView showmoreTitle;

  private ViewModuleMynShowmoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lessIcon, @NonNull ImageView moreIcon,
      @NonNull LinearLayout showmoreLayout, @NonNull TextView showmoreTitle) {
    this.rootView = rootView;
    this.lessIcon = lessIcon;
    this.moreIcon = moreIcon;
    this.showmoreLayout = showmoreLayout;
    this.showmoreTitle = showmoreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModuleMynShowmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModuleMynShowmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. A true attachToParent needs a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.view_module_myn_showmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModuleMynShowmoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is less_icon, more_icon, showmore_layout, showmore_title. If more_icon and
      // showmore_title are both missing, the break comes at more_icon and the message names it.
      id = R.id.less_icon;
      ImageView lessIcon = ViewBindings.findChildViewById(rootView, id);
      if (lessIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.showmore_layout;
      LinearLayout showmoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (showmoreLayout == null) {
        break missingId;
      }

      id = R.id.showmore_title;
      TextView showmoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (showmoreTitle == null) {
        break missingId;
      }

      // The root is cast last, after all four children are found. A root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view exception.
      return new ViewModuleMynShowmoreBinding((RelativeLayout) rootView, lessIcon, moreIcon,
          showmoreLayout, showmoreTitle);
    }
    // Only a break gets here, so id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
