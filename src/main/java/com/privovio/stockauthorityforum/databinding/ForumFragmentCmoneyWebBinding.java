/*
 * Gives typed access to the forum_fragment_cmoney_web layout, which holds a VideoEnabledWebView
 * and two ConstraintLayouts whose ids mark a video area and a non-video area. inflate builds the
 * tree and passes it to bind, and bind finds the three children, returning the binding or throwing
 * with the name of the first id it could not find.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.cmoneyweb.VideoEnabledWebView;

public final class ForumFragmentCmoneyWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nonVideoConstraintLayout;

  @NonNull
  public final ConstraintLayout videoConstraintLayout;

  /**
   * Must be declared in the layout as VideoEnabledWebView or a subclass, or the cast in bind
   * fails.
   */
  @NonNull
  public final VideoEnabledWebView webView;

  private ForumFragmentCmoneyWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nonVideoConstraintLayout,
      @NonNull ConstraintLayout videoConstraintLayout, @NonNull VideoEnabledWebView webView) {
    this.rootView = rootView;
    this.nonVideoConstraintLayout = nonVideoConstraintLayout;
    this.videoConstraintLayout = videoConstraintLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumFragmentCmoneyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumFragmentCmoneyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.forum_fragment_cmoney_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumFragmentCmoneyWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks out with id still set, so the error code after the block reports that
    // id; the checks run from non_video_constraintLayout to webView.
    missingId: {
      id = R.id.non_video_constraintLayout;
      ConstraintLayout nonVideoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.video_constraintLayout;
      ConstraintLayout videoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      VideoEnabledWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ForumFragmentCmoneyWebBinding((ConstraintLayout) rootView,
          nonVideoConstraintLayout, videoConstraintLayout, webView);
    }
    // getResourceName turns the failed id into its full resource name so the exception states
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
