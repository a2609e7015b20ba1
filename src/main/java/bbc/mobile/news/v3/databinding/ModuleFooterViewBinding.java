/*
 * Wraps a footer layout whose root is kept as a plain View with no bound children, so a root of
 * any type is accepted. inflate builds the tree from the layout resource and passes it to bind.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

public final class ModuleFooterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ModuleFooterViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only gives layout params. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.module_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFooterViewBinding bind(@NonNull View rootView) {
    // Throws with the argument name so a null root is reported here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so bind fails only on a null root.
    return new ModuleFooterViewBinding(rootView);
  }
}
