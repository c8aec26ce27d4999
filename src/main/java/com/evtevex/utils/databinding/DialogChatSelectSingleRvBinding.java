/*
 * Binds the chat select dialog layout. Either inflate method inflates it, and bind then finds five
 * required children by id and keeps them, with the root, as final fields. The lookups run in order
 * inside a labeled block. The first missing view breaks out and throws with that id's resource
 * name, so a finished binding never holds a null view.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtevex.utils.R;

/**
 * Binds dialog_chat_select_single_rv.
 */
public final class DialogChatSelectSingleRvBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentPrice;

  @NonNull
  public final TextView rlMsgPrice;

  @NonNull
  public final TextView rlVoicePrice;

  @NonNull
  public final TextView rlAudioPrice;

  @NonNull
  public final RecyclerView rv;

  /**
   * This constructor is private, so instances come only from bind, after every view has been
   * found.
   */
  private DialogChatSelectSingleRvBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentPrice, @NonNull TextView rlMsgPrice,
      @NonNull TextView rlVoicePrice, @NonNull TextView rlAudioPrice, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.contentPrice = contentPrice;
    this.rlMsgPrice = rlMsgPrice;
    this.rlVoicePrice = rlVoicePrice;
    this.rlAudioPrice = rlAudioPrice;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSelectSingleRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSelectSingleRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params from parent, while
    // attaching stays a separate step below.
    View root = inflater.inflate(R.layout.dialog_chat_select_single_rv, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSelectSingleRvBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing.
    missingId: {
      id = R.id.content_price;
      LinearLayout contentPrice = ViewBindings.findChildViewById(rootView, id);
      if (contentPrice == null) {
        break missingId;
      }

      id = R.id.rl_msg_price;
      TextView rlMsgPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgPrice == null) {
        break missingId;
      }

      id = R.id.rl_voice_price;
      TextView rlVoicePrice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoicePrice == null) {
        break missingId;
      }

      id = R.id.rl_audio_price;
      TextView rlAudioPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioPrice == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new DialogChatSelectSingleRvBinding((LinearLayout) rootView, contentPrice, rlMsgPrice,
          rlVoicePrice, rlAudioPrice, rv);
    }
    // Example: if rl_voice_price is absent, the first two lookups succeed, id holds
    // R.id.rl_voice_price, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
