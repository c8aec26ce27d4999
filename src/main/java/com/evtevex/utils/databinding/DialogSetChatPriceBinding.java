/*
 * Inflates the dialog_set_chat_price layout, or wraps a root that is already inflated, and keeps
 * that LinearLayout root and six of its child views as final fields. Both inflate overloads end in
 * bind. bind looks up each view by id and calls the private constructor only after every lookup
 * succeeds, so any instance has all fields set. A caller reads the fields to set text or attach
 * listeners, and hands getRoot to whatever hosts the dialog.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtevex.utils.R;

/**
 * Binds dialog_set_chat_price.
 */
public final class DialogSetChatPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvLabelContent;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvResetDefault;

  @NonNull
  public final TextView tvOk;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private DialogSetChatPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleContent, @NonNull TextView tvLabelContent,
      @NonNull EditText editText, @NonNull TextView tvAlert, @NonNull TextView tvResetDefault,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvTitleContent = tvTitleContent;
    this.tvLabelContent = tvLabelContent;
    this.editText = editText;
    this.tvAlert = tvAlert;
    this.tvResetDefault = tvResetDefault;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetChatPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetChatPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching stays false so
    // inflate returns the root itself rather than the parent, which is what bind must receive.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_set_chat_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetChatPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a null result breaks out with id naming that
    // view. For example, a layout without tv_alert passes the first three lookups and then throws
    // with the resource name ending in id/tv_alert.
    missingId: {
      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_label_content;
      TextView tvLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelContent == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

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

      return new DialogSetChatPriceBinding((LinearLayout) rootView, tvTitleContent, tvLabelContent,
          editText, tvAlert, tvResetDefault, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
