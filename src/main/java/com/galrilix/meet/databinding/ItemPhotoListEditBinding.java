/*
 * Binds one item_photo_list_edit row under a LinearLayout root: an ImageView and three TextViews.
 * inflate inflates the row without attaching, optionally adds it to parent, and passes it to bind.
 * bind finds iv_photo, iv_isVideo, tv_status and img_delete in that order. The first id with no
 * matching child ends bind with a NullPointerException naming that resource; otherwise the private
 * constructor stores all four views with the root.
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
 * Binds item_photo_list_edit.
 */
public final class ItemPhotoListEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Typed TextView, as is imgDelete. bind's assignment throws ClassCastException if the layout
   * puts a non-TextView under iv_isVideo or img_delete.
   */
  @NonNull
  public final TextView ivIsVideo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView imgDelete;

  private ItemPhotoListEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull TextView ivIsVideo, @NonNull TextView tvStatus, @NonNull TextView imgDelete) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivIsVideo = ivIsVideo;
    this.tvStatus = tvStatus;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoListEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the row root for bind. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_photo_list_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoListEditBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. For example, if tv_status is missing, id stays
    // R.id.tv_status after the break and img_delete is not searched.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_isVideo;
      TextView ivIsVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVideo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.img_delete;
      TextView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      return new ItemPhotoListEditBinding((LinearLayout) rootView, ivPhoto, ivIsVideo, tvStatus,
          imgDelete);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
