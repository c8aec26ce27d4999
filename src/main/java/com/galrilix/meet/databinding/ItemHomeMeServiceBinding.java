/*
 * Binds one item_home_me_service row: a LinearLayout root holding an icon ImageView, two TextViews
 * and a View found under ifv_point. inflate inflates the row without attaching, optionally adds it
 * to parent, then calls bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first missing id. The view under ifv_point is typed only as
 * View, so any widget class passes its lookup.
 */
package com.galrilix.meet.databinding;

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

import com.galrilix.meet.R;

/**
 * Binds item_home_me_service.
 */
public final class ItemHomeMeServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View ifvPoint;

  private ItemHomeMeServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvNum, @NonNull View ifvPoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvNum = tvNum;
    this.ifvPoint = ifvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params from parent, while the call
    // still returns the row root that bind needs.
    View root = inflater.inflate(R.layout.item_home_me_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMeServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing iv_icon stops bind here with id still R.id.iv_icon; tv_title, tv_num and
      // ifv_point are then never searched.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.ifv_point;
      View ifvPoint = ViewBindings.findChildViewById(rootView, id);
      if (ifvPoint == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all four lookups succeed.
      return new ItemHomeMeServiceBinding((LinearLayout) rootView, ivIcon, tvTitle, tvNum,
          ifvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
