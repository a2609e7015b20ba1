/*
 * Binds the views of the fragment_msi layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up thirteen required child views by ID in a fixed order and constructs the binding only if
 * every lookup succeeds. The first lookup that returns null stops the sequence and raises a
 * NullPointerException naming that view's resource, so a constructed binding never holds a null
 * field. The root must be a ConstraintLayout, since bind casts it.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class FragmentMsiBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable from outside only through getRoot, which returns it with
   * its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bbcBlocks;

  @NonNull
  public final ImageView bbcGlobe;

  @NonNull
  public final LinearLayoutCompat dsiButtons;

  @NonNull
  public final TextView dsiOrTextview;

  @NonNull
  public final Button dsiRegisterButton;

  @NonNull
  public final Button dsiSignInButton;

  @NonNull
  public final Button maybeLater;

  @NonNull
  public final LinearLayoutCompat msiButtons;

  @NonNull
  public final TextView msiOrTextview;

  @NonNull
  public final Button msiRegisterButton;

  @NonNull
  public final Button msiSignInButton;

  @NonNull
  public final TextView msiSubtitle;

  @NonNull
  public final TextView msiTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument was
   * found; the constructor just stores the references and checks nothing itself.
   */
  private FragmentMsiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bbcBlocks,
      @NonNull ImageView bbcGlobe, @NonNull LinearLayoutCompat dsiButtons,
      @NonNull TextView dsiOrTextview, @NonNull Button dsiRegisterButton,
      @NonNull Button dsiSignInButton, @NonNull Button maybeLater,
      @NonNull LinearLayoutCompat msiButtons, @NonNull TextView msiOrTextview,
      @NonNull Button msiRegisterButton, @NonNull Button msiSignInButton,
      @NonNull TextView msiSubtitle, @NonNull TextView msiTitle) {
    this.rootView = rootView;
    this.bbcBlocks = bbcBlocks;
    this.bbcGlobe = bbcGlobe;
    this.dsiButtons = dsiButtons;
    this.dsiOrTextview = dsiOrTextview;
    this.dsiRegisterButton = dsiRegisterButton;
    this.dsiSignInButton = dsiSignInButton;
    this.maybeLater = maybeLater;
    this.msiButtons = msiButtons;
    this.msiOrTextview = msiOrTextview;
    this.msiRegisterButton = msiRegisterButton;
    this.msiSignInButton = msiSignInButton;
    this.msiSubtitle = msiSubtitle;
    this.msiTitle = msiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than the parent, and the root is then added by hand; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_msi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsiBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of the labelled block, it still
    // holds the ID whose view was not found.
    int id;
    // Any failed lookup breaks out of this block; the only way to reach the end of the block is
    // the return, so code after it runs only on failure.
    missingId: {
      id = R.id.bbcBlocks;
      ImageView bbcBlocks = ViewBindings.findChildViewById(rootView, id);
      if (bbcBlocks == null) {
        break missingId;
      }

      id = R.id.bbcGlobe;
      ImageView bbcGlobe = ViewBindings.findChildViewById(rootView, id);
      if (bbcGlobe == null) {
        break missingId;
      }

      id = R.id.dsiButtons;
      LinearLayoutCompat dsiButtons = ViewBindings.findChildViewById(rootView, id);
      if (dsiButtons == null) {
        break missingId;
      }

      id = R.id.dsi_or_textview;
      TextView dsiOrTextview = ViewBindings.findChildViewById(rootView, id);
      if (dsiOrTextview == null) {
        break missingId;
      }

      id = R.id.dsi_register_button;
      Button dsiRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (dsiRegisterButton == null) {
        break missingId;
      }

      id = R.id.dsi_sign_in_button;
      Button dsiSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (dsiSignInButton == null) {
        break missingId;
      }

      id = R.id.maybe_later;
      Button maybeLater = ViewBindings.findChildViewById(rootView, id);
      if (maybeLater == null) {
        break missingId;
      }

      id = R.id.msiButtons;
      LinearLayoutCompat msiButtons = ViewBindings.findChildViewById(rootView, id);
      if (msiButtons == null) {
        break missingId;
      }

      id = R.id.msi_or_textview;
      TextView msiOrTextview = ViewBindings.findChildViewById(rootView, id);
      if (msiOrTextview == null) {
        break missingId;
      }

      id = R.id.msi_register_button;
      Button msiRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (msiRegisterButton == null) {
        break missingId;
      }

      id = R.id.msi_sign_in_button;
      Button msiSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (msiSignInButton == null) {
        break missingId;
      }

      id = R.id.msiSubtitle;
      TextView msiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (msiSubtitle == null) {
        break missingId;
      }

      id = R.id.msiTitle;
      TextView msiTitle = ViewBindings.findChildViewById(rootView, id);
      if (msiTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, and only after all thirteen lookups have succeeded.
      return new FragmentMsiBinding((ConstraintLayout) rootView, bbcBlocks, bbcGlobe, dsiButtons,
          dsiOrTextview, dsiRegisterButton, dsiSignInButton, maybeLater, msiButtons, msiOrTextview,
          msiRegisterButton, msiSignInButton, msiSubtitle, msiTitle);
    }
    // Reached only through a break; for example, if msiTitle is the one missing view, id holds
    // R.id.msiTitle and the message ends with its package:type/entry resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
