/*
 * Gives typed access to the views of the fragment_user_detail_copy layout under a FrameLayout
 * root. inflate inflates without attaching, optionally adds the root to parent, and calls bind.
 * bind looks up nine children in a fixed order, each by id and with its expected class, including
 * an AppBarLayout, a ViewPager, a SlideIndicator and a UserDetailBottomView. The first id that
 * finds nothing ends the search with a NullPointerException naming that resource, so a returned
 * binding always has all nine fields filled.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evtevex.utils.widget.tabpager.SlideIndicator;
import com.galrilix.meet.R;
import com.galrilix.meet.widget.UserDetailBottomView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds fragment_user_detail_copy, the user profile page.
 */
public final class FragmentUserDetailCopyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final SlideIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final UserDetailBottomView uidCusBottom;

  @NonNull
  public final LinearLayout clMore;

  @NonNull
  public final TextView editInfo;

  @NonNull
  public final TextView postDyc;

  private FragmentUserDetailCopyBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flHeader,
      @NonNull SlideIndicator tabLayout, @NonNull ViewPager viewPager, @NonNull FrameLayout flTitle,
      @NonNull UserDetailBottomView uidCusBottom, @NonNull LinearLayout clMore,
      @NonNull TextView editInfo, @NonNull TextView postDyc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flHeader = flHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.flTitle = flTitle;
    this.uidCusBottom = uidCusBottom;
    this.clMore = clMore;
    this.editInfo = editInfo;
    this.postDyc = postDyc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so LayoutInflater returns the FrameLayout root itself. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_user_detail_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailCopyBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; a break leaves it naming the missing view for the message
    // below.
    int id;
    missingId: {
      // For example, if view_pager is absent, the first three lookups succeed, id is left at
      // R.id.view_pager, and fl_title through post_dyc are not searched.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlideIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.uid_cus_bottom;
      // Assigning to the UserDetailBottomView local casts the found view. A different class under
      // uid_cus_bottom therefore throws ClassCastException instead of the missing-view exception.
      UserDetailBottomView uidCusBottom = ViewBindings.findChildViewById(rootView, id);
      if (uidCusBottom == null) {
        break missingId;
      }

      id = R.id.cl_more;
      LinearLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.edit_info;
      TextView editInfo = ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.post_dyc;
      TextView postDyc = ViewBindings.findChildViewById(rootView, id);
      if (postDyc == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine lookups succeed.
      return new FragmentUserDetailCopyBinding((FrameLayout) rootView, appBarLayout, flHeader,
          tabLayout, viewPager, flTitle, uidCusBottom, clMore, editInfo, postDyc);
    }
    // getResourceName gives the id's package:type/entry form, so the message names the layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
