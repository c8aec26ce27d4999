package com.tencent.qcloud.meet_tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.meet_tim.R;

/**
 * Binds layout_im_1v1_top, the profile card at the top of a chat; the root is whatever view the holder passes.
 */
public final class LayoutIm1v1TopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cl;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvRealIdcard;

  @NonNull
  public final TextView tvHeightWidget;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout clVoiceSignature;

  @NonNull
  public final View viewVoicePlay;

  @NonNull
  public final ImageView ifvPlayIcon;

  @NonNull
  public final TextView tvVoiceTime;

  private LayoutIm1v1TopBinding(@NonNull View rootView, @NonNull TextView cl,
      @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvGender,
      @NonNull TextView tvRealName, @NonNull TextView tvRealIdcard,
      @NonNull TextView tvHeightWidget, @NonNull RecyclerView recycler,
      @NonNull LinearLayout clVoiceSignature, @NonNull View viewVoicePlay,
      @NonNull ImageView ifvPlayIcon, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvGender = tvGender;
    this.tvRealName = tvRealName;
    this.tvRealIdcard = tvRealIdcard;
    this.tvHeightWidget = tvHeightWidget;
    this.recycler = recycler;
    this.clVoiceSignature = clVoiceSignature;
    this.viewVoicePlay = viewVoicePlay;
    this.ifvPlayIcon = ifvPlayIcon;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIm1v1TopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIm1v1TopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_im_1v1_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIm1v1TopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl;
      TextView cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_real_idcard;
      TextView tvRealIdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvRealIdcard == null) {
        break missingId;
      }

      id = R.id.tv_height_widget;
      TextView tvHeightWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightWidget == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.cl_voice_signature;
      LinearLayout clVoiceSignature = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceSignature == null) {
        break missingId;
      }

      id = R.id.view_voice_play;
      View viewVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (viewVoicePlay == null) {
        break missingId;
      }

      id = R.id.ifv_play_icon;
      ImageView ifvPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      return new LayoutIm1v1TopBinding(rootView, cl, ivAvatar, tvName, tvGender, tvRealName,
          tvRealIdcard, tvHeightWidget, recycler, clVoiceSignature, viewVoicePlay, ifvPlayIcon,
          tvVoiceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
