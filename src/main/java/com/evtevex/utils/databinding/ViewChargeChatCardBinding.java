/*
 * Inflates the view_charge_chat_card layout and binds its two TextViews, containerContent and
 * llGift, under a LinearLayout root. inflate hands the new root to bind, which looks up both views
 * and builds the instance only when neither is absent.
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
 * Binds view_charge_chat_card.
 */
public final class ViewChargeChatCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView containerContent;

  @NonNull
  public final TextView llGift;

  private ViewChargeChatCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView containerContent, @NonNull TextView llGift) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.llGift = llGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargeChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargeChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // and returns the root itself. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.view_charge_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargeChatCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_content;
      // A null here jumps to the error path with id still set to container_content, so the message
      // names that view.
      TextView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      TextView llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      // Reached only with both views found. getRoot later returns this same cast root.
      return new ViewChargeChatCardBinding((LinearLayout) rootView, containerContent, llGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
