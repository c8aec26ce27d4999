/*
 * Inflates the dialog_set_chat_price_max layout and binds its two action views, tvResetDefault and
 * tvOk, under a LinearLayout root. inflate always ends in bind, and bind reaches the private
 * constructor only when both lookups succeed.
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
 * Binds dialog_set_chat_price_max.
 */
public final class DialogSetChatPriceMaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResetDefault;

  @NonNull
  public final TextView tvOk;

  private DialogSetChatPriceMaxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvResetDefault, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvResetDefault = tvResetDefault;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetChatPriceMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetChatPriceMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but adding the root by hand keeps the parent's layout params
    // while still handing the root, not the parent, to bind.
    View root = inflater.inflate(R.layout.dialog_set_chat_price_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetChatPriceMaxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null leaves its id for the error
    // message, so tv_ok is never searched if tv_reset_default is absent.
    missingId: {
      id = R.id.tv_reset_default;
      TextView tvResetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDefault == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogSetChatPriceMaxBinding((LinearLayout) rootView, tvResetDefault, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
