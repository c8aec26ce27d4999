/*
 * Binds the ok-or-cancel dialog layout that has a title. inflate inflates it and bind finds the
 * title, two content texts, cancel and ok by id, in that order. The first child not found stops
 * the search and throws a NullPointerException that names its resource, so a returned binding
 * always holds all five views.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtevex.utils.R;

/**
 * Binds dialog_common_ok_or_cancel_hastitle.
 */
public final class DialogCommonOkOrCancelHastitleBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * This constructor is private, so only bind creates instances, once all five views exist.
   */
  private DialogCommonOkOrCancelHastitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonOkOrCancelHastitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its own layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonOkOrCancelHastitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from parent and leaves adding
    // to the next step.
    View root = inflater.inflate(R.layout.dialog_common_ok_or_cancel_hastitle, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonOkOrCancelHastitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout, and a different root type fails with
      // ClassCastException.
      return new DialogCommonOkOrCancelHastitleBinding((LinearLayout) rootView, tvTitle, tvContent1,
          tvContent2, tvCancel, tvOk);
    }
    // Example: if tv_cancel is missing, the title and both content lookups succeed, id is
    // R.id.tv_cancel, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
