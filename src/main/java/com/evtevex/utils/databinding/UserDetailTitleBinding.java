/*
 * Inflates the user_detail_title layout and binds three of its views, one ImageView and two
 * TextViews, under a LinearLayout root. inflate leads to bind, which finds back_label,
 * tv_user_name and ifv_more in that order. It builds the instance only when all three exist, and
 * otherwise throws with the name of the absent id.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtevex.utils.R;

/**
 * Binds user_detail_title, the title bar of the user profile page.
 */
public final class UserDetailTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backLabel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView ifvMore;

  private UserDetailTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView backLabel,
      @NonNull TextView tvUserName, @NonNull TextView ifvMore) {
    this.rootView = rootView;
    this.backLabel = backLabel;
    this.tvUserName = tvUserName;
    this.ifvMore = ifvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_label;
      // The search covers the children of rootView, not rootView itself, so each id must sit below
      // the root in the layout.
      ImageView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.ifv_more;
      // ifvMore is typed as a TextView, so the view with id ifv_more must be one or this
      // assignment throws ClassCastException.
      TextView ifvMore = ViewBindings.findChildViewById(rootView, id);
      if (ifvMore == null) {
        break missingId;
      }

      return new UserDetailTitleBinding((LinearLayout) rootView, backLabel, tvUserName, ifvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
