/*
 * Gives typed access to an item_ranking_charm row under a LinearLayout root, with eleven looked-up
 * children. These are a tv_order_num text, the rl_no1 and rl_no3 LinearLayouts, and a v_rank_bg
 * View. For each of the 1 and 3 suffixes there is also a head ImageView, a nickname and an
 * index-mark TextView, plus tv_order_num3 for the 3 suffix. inflate inflates without attaching,
 * optionally adds the root to parent, and calls bind. bind finds all eleven in declaration order
 * and throws a NullPointerException naming the first missing one, so every binding holds all
 * eleven.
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
 * Binds item_ranking_charm: the top-three row and the plain row.
 */
public final class ItemRankingCharmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separate from tvOrderNum3; each is found under its own id, tv_order_num and tv_order_num3.
   */
  @NonNull
  public final TextView tvOrderNum;

  /**
   * Required like rlNo3: bind throws if either LinearLayout id is absent from the row layout.
   */
  @NonNull
  public final LinearLayout rlNo1;

  /**
   * Typed View, so any widget class under v_rank_bg passes bind.
   */
  @NonNull
  public final View vRankBg;

  @NonNull
  public final ImageView ifvHeadWoman1;

  @NonNull
  public final TextView tvNickName1;

  @NonNull
  public final TextView tvIndexMark1;

  @NonNull
  public final LinearLayout rlNo3;

  @NonNull
  public final TextView tvOrderNum3;

  @NonNull
  public final ImageView ifvHeadWoman3;

  @NonNull
  public final TextView tvNickName3;

  @NonNull
  public final TextView tvIndexMark3;

  private ItemRankingCharmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderNum,
      @NonNull LinearLayout rlNo1, @NonNull View vRankBg, @NonNull ImageView ifvHeadWoman1,
      @NonNull TextView tvNickName1, @NonNull TextView tvIndexMark1, @NonNull LinearLayout rlNo3,
      @NonNull TextView tvOrderNum3, @NonNull ImageView ifvHeadWoman3,
      @NonNull TextView tvNickName3, @NonNull TextView tvIndexMark3) {
    this.rootView = rootView;
    this.tvOrderNum = tvOrderNum;
    this.rlNo1 = rlNo1;
    this.vRankBg = vRankBg;
    this.ifvHeadWoman1 = ifvHeadWoman1;
    this.tvNickName1 = tvNickName1;
    this.tvIndexMark1 = tvIndexMark1;
    this.rlNo3 = rlNo3;
    this.tvOrderNum3 = tvOrderNum3;
    this.ifvHeadWoman3 = ifvHeadWoman3;
    this.tvNickName3 = tvNickName3;
    this.tvIndexMark3 = tvIndexMark3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingCharmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingCharmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes LayoutInflater return the row root itself, which bind needs. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_ranking_charm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingCharmBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; after a break it names the first child that was not found.
    int id;
    missingId: {
      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.rl_no1;
      LinearLayout rlNo1 = ViewBindings.findChildViewById(rootView, id);
      if (rlNo1 == null) {
        break missingId;
      }

      id = R.id.v_rank_bg;
      View vRankBg = ViewBindings.findChildViewById(rootView, id);
      if (vRankBg == null) {
        break missingId;
      }

      id = R.id.ifv_head_woman1;
      ImageView ifvHeadWoman1 = ViewBindings.findChildViewById(rootView, id);
      if (ifvHeadWoman1 == null) {
        break missingId;
      }

      id = R.id.tv_nick_name1;
      TextView tvNickName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName1 == null) {
        break missingId;
      }

      id = R.id.tv_index_mark1;
      TextView tvIndexMark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexMark1 == null) {
        break missingId;
      }

      // Example: if rl_no3 is missing, the six earlier lookups succeed, id is left at R.id.rl_no3,
      // and the four lookups after it never run.
      id = R.id.rl_no3;
      LinearLayout rlNo3 = ViewBindings.findChildViewById(rootView, id);
      if (rlNo3 == null) {
        break missingId;
      }

      id = R.id.tv_order_num3;
      TextView tvOrderNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum3 == null) {
        break missingId;
      }

      id = R.id.ifv_head_woman3;
      ImageView ifvHeadWoman3 = ViewBindings.findChildViewById(rootView, id);
      if (ifvHeadWoman3 == null) {
        break missingId;
      }

      id = R.id.tv_nick_name3;
      TextView tvNickName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName3 == null) {
        break missingId;
      }

      id = R.id.tv_index_mark3;
      TextView tvIndexMark3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexMark3 == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes last, after all eleven lookups.
      return new ItemRankingCharmBinding((LinearLayout) rootView, tvOrderNum, rlNo1, vRankBg,
          ifvHeadWoman1, tvNickName1, tvIndexMark1, rlNo3, tvOrderNum3, ifvHeadWoman3, tvNickName3,
          tvIndexMark3);
    }
    // getResourceName yields package:type/entry, so the message names the id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
