/*
 * Wraps the community_fragment_sticker_list layout: a LinearLayout root holding a Material
 * TabLayout and a ViewPager2, both found by id. inflate builds the tree and calls bind. bind
 * checks the tab layout first and then the pager, and builds the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.privovio.community.R;

/**
 * Typed references to the views of the sticker picker layout (folder tabs over the folder pages).
 */
public final class CommunityFragmentStickerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout stickerTabLayout;

  @NonNull
  public final ViewPager2 stickerViewPager;

  private CommunityFragmentStickerListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout stickerTabLayout,
      @NonNull ViewPager2 stickerViewPager) {
    this.rootView = rootView;
    this.stickerTabLayout = stickerTabLayout;
    this.stickerViewPager = stickerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentStickerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentStickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_fragment_sticker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentStickerListBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the view that was not found.
    missingId: {
      id = R.id.stickerTabLayout;
      TabLayout stickerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerTabLayout == null) {
        break missingId;
      }

      id = R.id.stickerViewPager;
      // Looked up only after the tab layout was found, so when both views are absent the message
      // names stickerTabLayout.
      ViewPager2 stickerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewPager == null) {
        break missingId;
      }

      // Reached only when both views were found. The LinearLayout cast must match the layout's
      // root element.
      return new CommunityFragmentStickerListBinding((LinearLayout) rootView, stickerTabLayout, stickerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
