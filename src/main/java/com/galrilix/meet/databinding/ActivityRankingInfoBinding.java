/*
 * Wraps the activity_ranking_info layout, whose root is a single TextView reached through getRoot.
 * Both inflate overloads inflate the layout and pass the result to bind, which only casts the
 * root. No child lookups are made, so this bind has no missing-view exception.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrilix.meet.R;

/**
 * Binds activity_ranking_info, a single text view with the ranking rules.
 */
public final class ActivityRankingInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ActivityRankingInfoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the layout root rather than parent,
    // and bind needs that root. Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_ranking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingInfoBinding bind(@NonNull View rootView) {
    return new ActivityRankingInfoBinding((TextView) rootView);
  }
}
