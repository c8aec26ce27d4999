/*
 * Collects typed references to the children of the fragment_she_miss_me layout, under a ScrollView
 * root. inflate inflates the layout without attaching, optionally adds it to parent, and passes it
 * to bind. bind looks up thirty-three children one after another by resource id, each with a fixed
 * widget type. It stops at the first one that is absent and throws a NullPointerException whose
 * message holds that id's resource name. The private constructor is called only when all are
 * found, so every public field of an existing instance is set.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.meet.R;

/**
 * Binds fragment_she_miss_me, the me tab of the SHEMISS variant.
 */
public final class FragmentSheMissMeBinding implements ViewBinding {
  /**
   * Private; callers get the same ScrollView through getRoot, typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as TextView, so bind's assignment throws ClassCastException, not the missing-view
   * exception, if the view under layer_user_info is another widget class. The same holds for each
   * typed field below.
   */
  @NonNull
  public final TextView layerUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVipBr;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView clMeVip;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final TextView tvVip1;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvVip2;

  @NonNull
  public final TextView tvVip3;

  @NonNull
  public final TextView clMePoint;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvWalletAction;

  @NonNull
  public final TextView clFriends;

  @NonNull
  public final TextView clMyVisitor;

  @NonNull
  public final TextView clMeTaskCenter;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvNewTask;

  /**
   * Typed as plain View, as are vRedBag2, vRedBag3 and vRedBag, so only View members such as
   * visibility are reachable without a cast. bind accepts any widget class under these ids.
   */
  @NonNull
  public final View vNewUserBag;

  @NonNull
  public final View vRedBag2;

  @NonNull
  public final View vRedBag3;

  @NonNull
  public final TextView clMeInvitation;

  @NonNull
  public final TextView clActCenter;

  @NonNull
  public final TextView clVerifyCenter;

  @NonNull
  public final TextView tvVerifyMan;

  @NonNull
  public final View vRedBag;

  @NonNull
  public final TextView clMeService;

  @NonNull
  public final TextView clMeHelpCenter;

  @NonNull
  public final TextView clMePrivilege;

  @NonNull
  public final TextView clSetting;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; arguments follow
   * the order of the fields.
   */
  private FragmentSheMissMeBinding(@NonNull ScrollView rootView, @NonNull TextView layerUserInfo,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVipBr, @NonNull TextView tvNickname,
      @NonNull TextView tvUserId, @NonNull TextView tvRate, @NonNull TextView clMeVip,
      @NonNull ImageView ivVipLabel, @NonNull TextView tvVip1, @NonNull ImageView ivVip,
      @NonNull TextView tvVip2, @NonNull TextView tvVip3, @NonNull TextView clMePoint,
      @NonNull TextView tvPoints, @NonNull TextView tvGold, @NonNull TextView tvWalletAction,
      @NonNull TextView clFriends, @NonNull TextView clMyVisitor, @NonNull TextView clMeTaskCenter,
      @NonNull TextView tvTask, @NonNull TextView tvNewTask, @NonNull View vNewUserBag,
      @NonNull View vRedBag2, @NonNull View vRedBag3, @NonNull TextView clMeInvitation,
      @NonNull TextView clActCenter, @NonNull TextView clVerifyCenter,
      @NonNull TextView tvVerifyMan, @NonNull View vRedBag, @NonNull TextView clMeService,
      @NonNull TextView clMeHelpCenter, @NonNull TextView clMePrivilege,
      @NonNull TextView clSetting) {
    // Assignments only keep references to views that already sit in the inflated tree; nothing is
    // detached or copied.
    this.rootView = rootView;
    this.layerUserInfo = layerUserInfo;
    this.ivAvatar = ivAvatar;
    this.ivVipBr = ivVipBr;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
    this.tvRate = tvRate;
    this.clMeVip = clMeVip;
    this.ivVipLabel = ivVipLabel;
    this.tvVip1 = tvVip1;
    this.ivVip = ivVip;
    this.tvVip2 = tvVip2;
    this.tvVip3 = tvVip3;
    this.clMePoint = clMePoint;
    this.tvPoints = tvPoints;
    this.tvGold = tvGold;
    this.tvWalletAction = tvWalletAction;
    this.clFriends = clFriends;
    this.clMyVisitor = clMyVisitor;
    this.clMeTaskCenter = clMeTaskCenter;
    this.tvTask = tvTask;
    this.tvNewTask = tvNewTask;
    this.vNewUserBag = vNewUserBag;
    this.vRedBag2 = vRedBag2;
    this.vRedBag3 = vRedBag3;
    this.clMeInvitation = clMeInvitation;
    this.clActCenter = clActCenter;
    this.clVerifyCenter = clVerifyCenter;
    this.tvVerifyMan = tvVerifyMan;
    this.vRedBag = vRedBag;
    this.clMeService = clMeService;
    this.clMeHelpCenter = clMeHelpCenter;
    this.clMePrivilege = clMePrivilege;
    this.clSetting = clSetting;
  }

  /**
   * Returns the root that bind received; every field below was found by searching beneath it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, so the root gets no layout params from any parent.
   */
  @NonNull
  public static FragmentSheMissMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheMissMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes LayoutInflater return the inflated root, which bind must receive, while
    // passing parent still lets the root's XML layout params be built for it. Attaching is then
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_she_miss_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Takes a root already inflated from fragment_she_miss_me. The root must be a ScrollView, but
   * that cast is done last, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static FragmentSheMissMeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in field order. For example, if iv_avatar is missing, layer_user_info has
      // already been found, the break leaves id at R.id.iv_avatar, and the views after it are
      // never searched.
      id = R.id.layer_user_info;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when no view carries the id or when rootView is not a ViewGroup.
      TextView layerUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layerUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_br;
      ImageView ivVipBr = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBr == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.cl_me_vip;
      TextView clMeVip = ViewBindings.findChildViewById(rootView, id);
      if (clMeVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip1;
      TextView tvVip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip1 == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_vip2;
      TextView tvVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip2 == null) {
        break missingId;
      }

      id = R.id.tv_vip3;
      TextView tvVip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip3 == null) {
        break missingId;
      }

      id = R.id.cl_me_point;
      TextView clMePoint = ViewBindings.findChildViewById(rootView, id);
      if (clMePoint == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_wallet_action;
      TextView tvWalletAction = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAction == null) {
        break missingId;
      }

      id = R.id.cl_friends;
      TextView clFriends = ViewBindings.findChildViewById(rootView, id);
      if (clFriends == null) {
        break missingId;
      }

      id = R.id.cl_my_visitor;
      TextView clMyVisitor = ViewBindings.findChildViewById(rootView, id);
      if (clMyVisitor == null) {
        break missingId;
      }

      id = R.id.cl_me_task_center;
      TextView clMeTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (clMeTaskCenter == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_new_task;
      TextView tvNewTask = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTask == null) {
        break missingId;
      }

      id = R.id.v_new_user_bag;
      View vNewUserBag = ViewBindings.findChildViewById(rootView, id);
      if (vNewUserBag == null) {
        break missingId;
      }

      id = R.id.v_red_bag2;
      View vRedBag2 = ViewBindings.findChildViewById(rootView, id);
      if (vRedBag2 == null) {
        break missingId;
      }

      id = R.id.v_red_bag3;
      View vRedBag3 = ViewBindings.findChildViewById(rootView, id);
      if (vRedBag3 == null) {
        break missingId;
      }

      id = R.id.cl_me_invitation;
      TextView clMeInvitation = ViewBindings.findChildViewById(rootView, id);
      if (clMeInvitation == null) {
        break missingId;
      }

      id = R.id.cl_act_center;
      TextView clActCenter = ViewBindings.findChildViewById(rootView, id);
      if (clActCenter == null) {
        break missingId;
      }

      id = R.id.cl_verify_center;
      TextView clVerifyCenter = ViewBindings.findChildViewById(rootView, id);
      if (clVerifyCenter == null) {
        break missingId;
      }

      id = R.id.tv_verify_man;
      TextView tvVerifyMan = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyMan == null) {
        break missingId;
      }

      id = R.id.v_red_bag;
      View vRedBag = ViewBindings.findChildViewById(rootView, id);
      if (vRedBag == null) {
        break missingId;
      }

      id = R.id.cl_me_service;
      TextView clMeService = ViewBindings.findChildViewById(rootView, id);
      if (clMeService == null) {
        break missingId;
      }

      id = R.id.cl_me_help_center;
      TextView clMeHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (clMeHelpCenter == null) {
        break missingId;
      }

      id = R.id.cl_me_privilege;
      TextView clMePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (clMePrivilege == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-three children exist.
      id = R.id.cl_setting;
      TextView clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after all lookups, so a layout missing a child
      // fails with the NullPointerException before any ClassCastException of the root.
      return new FragmentSheMissMeBinding((ScrollView) rootView, layerUserInfo, ivAvatar, ivVipBr,
          tvNickname, tvUserId, tvRate, clMeVip, ivVipLabel, tvVip1, ivVip, tvVip2, tvVip3,
          clMePoint, tvPoints, tvGold, tvWalletAction, clFriends, clMyVisitor, clMeTaskCenter,
          tvTask, tvNewTask, vNewUserBag, vRedBag2, vRedBag3, clMeInvitation, clActCenter,
          clVerifyCenter, tvVerifyMan, vRedBag, clMeService, clMeHelpCenter, clMePrivilege,
          clSetting);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
