/*
 * Holds typed references into the fragment_ranking_charm layout, whose root is a
 * SmartRefreshLayout. inflate inflates the layout unattached, optionally adds it to parent, then
 * hands it to bind. bind looks up the one required child, container_has_no_data, as a
 * RecyclerView. If that child is absent, bind throws a NullPointerException naming the resource;
 * otherwise it stores the root twice, as rootView and as the public crl.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.meet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds fragment_ranking_charm; the root refresh layout is also the crl field.
 */
public final class FragmentRankingCharmBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView: bind passes the one cast root for both arguments.
   */
  @NonNull
  public final SmartRefreshLayout crl;

  @NonNull
  public final RecyclerView containerHasNoData;

  private FragmentRankingCharmBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout crl, @NonNull RecyclerView containerHasNoData) {
    this.rootView = rootView;
    this.crl = crl;
    this.containerHasNoData = containerHasNoData;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingCharmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingCharmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ranking_charm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingCharmBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.container_has_no_data;
      RecyclerView containerHasNoData = ViewBindings.findChildViewById(rootView, id);
      if (containerHasNoData == null) {
        break missingId;
      }

      return new FragmentRankingCharmBinding((SmartRefreshLayout) rootView,
          (SmartRefreshLayout) rootView, containerHasNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
