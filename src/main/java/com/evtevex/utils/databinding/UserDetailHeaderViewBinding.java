/*
 * Inflates the user_detail_header_view layout and binds twenty-one of its views to final fields
 * under a LinearLayout root: one ViewPager, five ImageViews, twelve TextViews, one FrameLayout and
 * two LinearLayouts. Both inflate overloads run into bind. bind searches for each view in a fixed
 * order and passes them all to the private constructor, so a caller gets either an instance with
 * every field set or an exception naming the first absent id.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evtevex.utils.R;

/**
 * Binds user_detail_header_view, the header of the user profile page.
 */
public final class UserDetailHeaderViewBinding implements ViewBinding {
  /**
   * This is the inflated root itself. It is exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's type must match the class of the view with that id in the layout. bind assigns
   * every lookup to a variable of the field's type, so a mismatch throws ClassCastException rather
   * than returning null.
   */
  @NonNull
  public final ViewPager ifvCoverVp;

  @NonNull
  public final TextView ltAddDot;

  @NonNull
  public final ImageView ifvHeader;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeightWidget;

  @NonNull
  public final TextView tvRealIdcard;

  @NonNull
  public final TextView tvVerifyMan;

  @NonNull
  public final TextView tvTuhao;

  @NonNull
  public final TextView tvUserInfoEditBag;

  @NonNull
  public final FrameLayout inAvatar;

  @NonNull
  public final ImageView ivGuard1;

  @NonNull
  public final ImageView ifvFollow;

  @NonNull
  public final TextView ifvFaceValue;

  @NonNull
  public final LinearLayout layerChatFreely;

  @NonNull
  public final TextView tvFreelyChat;

  @NonNull
  public final LinearLayout layerVoice;

  @NonNull
  public final ImageView viewVoicePlay;

  @NonNull
  public final ImageView ifvPlayIcon;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * Takes the views in field order. bind is its only caller and has already checked each of them
   * for null.
   */
  private UserDetailHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull ViewPager ifvCoverVp,
      @NonNull TextView ltAddDot, @NonNull ImageView ifvHeader, @NonNull TextView tvUserName,
      @NonNull TextView tvId, @NonNull TextView tvAge, @NonNull TextView tvHeightWidget,
      @NonNull TextView tvRealIdcard, @NonNull TextView tvVerifyMan, @NonNull TextView tvTuhao,
      @NonNull TextView tvUserInfoEditBag, @NonNull FrameLayout inAvatar,
      @NonNull ImageView ivGuard1, @NonNull ImageView ifvFollow, @NonNull TextView ifvFaceValue,
      @NonNull LinearLayout layerChatFreely, @NonNull TextView tvFreelyChat,
      @NonNull LinearLayout layerVoice, @NonNull ImageView viewVoicePlay,
      @NonNull ImageView ifvPlayIcon, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.ifvCoverVp = ifvCoverVp;
    this.ltAddDot = ltAddDot;
    this.ifvHeader = ifvHeader;
    this.tvUserName = tvUserName;
    this.tvId = tvId;
    this.tvAge = tvAge;
    this.tvHeightWidget = tvHeightWidget;
    this.tvRealIdcard = tvRealIdcard;
    this.tvVerifyMan = tvVerifyMan;
    this.tvTuhao = tvTuhao;
    this.tvUserInfoEditBag = tvUserInfoEditBag;
    this.inAvatar = inAvatar;
    this.ivGuard1 = ivGuard1;
    this.ifvFollow = ifvFollow;
    this.ifvFaceValue = ifvFaceValue;
    this.layerChatFreely = layerChatFreely;
    this.tvFreelyChat = tvFreelyChat;
    this.layerVoice = layerVoice;
    this.viewVoicePlay = viewVoicePlay;
    this.ifvPlayIcon = ifvPlayIcon;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not applied. A caller that needs
    // them should pass the container to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets the parent so the root receives matching layout params. It is told not to
    // attach so that it returns the root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.user_detail_header_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true. parent must then be non-null, or this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces twenty-one nested ifs. Every failed lookup breaks to the same
    // error path, and id still holds the last id tried, which is the missing one.
    missingId: {
      id = R.id.ifv_cover_vp;
      ViewPager ifvCoverVp = ViewBindings.findChildViewById(rootView, id);
      if (ifvCoverVp == null) {
        break missingId;
      }

      id = R.id.lt_add_dot;
      TextView ltAddDot = ViewBindings.findChildViewById(rootView, id);
      if (ltAddDot == null) {
        break missingId;
      }

      id = R.id.ifv_header;
      ImageView ifvHeader = ViewBindings.findChildViewById(rootView, id);
      if (ifvHeader == null) {
        break missingId;
      }

      // tv_user_name is also searched by UserDetailTitleBinding. Each bind looks only below its
      // own root, so the two layouts can share the id without their lookups clashing.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_height_widget;
      TextView tvHeightWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightWidget == null) {
        break missingId;
      }

      id = R.id.tv_real_idcard;
      TextView tvRealIdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvRealIdcard == null) {
        break missingId;
      }

      id = R.id.tv_verify_man;
      TextView tvVerifyMan = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyMan == null) {
        break missingId;
      }

      id = R.id.tv_tuhao;
      TextView tvTuhao = ViewBindings.findChildViewById(rootView, id);
      if (tvTuhao == null) {
        break missingId;
      }

      id = R.id.tv_user_info_edit_bag;
      TextView tvUserInfoEditBag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoEditBag == null) {
        break missingId;
      }

      id = R.id.in_avatar;
      FrameLayout inAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inAvatar == null) {
        break missingId;
      }

      id = R.id.iv_guard1;
      ImageView ivGuard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard1 == null) {
        break missingId;
      }

      id = R.id.ifv_follow;
      ImageView ifvFollow = ViewBindings.findChildViewById(rootView, id);
      if (ifvFollow == null) {
        break missingId;
      }

      id = R.id.ifv_face_value;
      TextView ifvFaceValue = ViewBindings.findChildViewById(rootView, id);
      if (ifvFaceValue == null) {
        break missingId;
      }

      id = R.id.layer_chat_freely;
      LinearLayout layerChatFreely = ViewBindings.findChildViewById(rootView, id);
      if (layerChatFreely == null) {
        break missingId;
      }

      id = R.id.tv_freely_chat;
      TextView tvFreelyChat = ViewBindings.findChildViewById(rootView, id);
      if (tvFreelyChat == null) {
        break missingId;
      }

      id = R.id.layer_voice;
      LinearLayout layerVoice = ViewBindings.findChildViewById(rootView, id);
      if (layerVoice == null) {
        break missingId;
      }

      id = R.id.view_voice_play;
      ImageView viewVoicePlay = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twenty-one lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new UserDetailHeaderViewBinding((LinearLayout) rootView, ifvCoverVp, ltAddDot,
          ifvHeader, tvUserName, tvId, tvAge, tvHeightWidget, tvRealIdcard, tvVerifyMan, tvTuhao,
          tvUserInfoEditBag, inAvatar, ivGuard1, ifvFollow, ifvFaceValue, layerChatFreely,
          tvFreelyChat, layerVoice, viewVoicePlay, ifvPlayIcon, tvVoiceTime);
    }
    // getResourceName turns the int id back into a readable resource name for the message. For
    // example, it ends in id/tv_age when the sixth lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
