/*
 * Inflates the view_send_gift_with_chat layout and binds five views under its LinearLayout root:
 * four TextViews and one ImageView. inflate always finishes in bind. bind looks the views up in
 * field order and calls the private constructor only after all five are found, so every public
 * field of an instance is non-null. The first absent id ends the search and is reported by name in
 * a NullPointerException.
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
 * Binds view_send_gift_with_chat.
 */
public final class ViewSendGiftWithChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView containerTitle;

  @NonNull
  public final TextView containerContent;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView llGift;

  @NonNull
  public final TextView llHangup;

  /**
   * Called only from bind, with the arguments in the same order as the fields.
   */
  private ViewSendGiftWithChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView containerTitle, @NonNull TextView containerContent,
      @NonNull ImageView giftImg, @NonNull TextView llGift, @NonNull TextView llHangup) {
    this.rootView = rootView;
    this.containerTitle = containerTitle;
    this.containerContent = containerContent;
    this.giftImg = giftImg;
    this.llGift = llGift;
    this.llHangup = llHangup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendGiftWithChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendGiftWithChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_send_gift_with_chat, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. This call is what attaches the root, since
      // the inflate call above never does.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendGiftWithChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_title;
      TextView containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.container_content;
      TextView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.gift_img;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      TextView llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_hangup;
      TextView llHangup = ViewBindings.findChildViewById(rootView, id);
      if (llHangup == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new ViewSendGiftWithChatBinding((LinearLayout) rootView, containerTitle,
          containerContent, giftImg, llGift, llHangup);
    }
    // Only reached through a break, so id is the lookup that failed, for example ll_hangup when
    // the first four views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
