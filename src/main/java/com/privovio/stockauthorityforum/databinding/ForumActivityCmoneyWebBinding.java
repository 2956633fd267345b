/*
 * Gives typed access to the views of layout forum_activity_cmoney_web, a ConstraintLayout root
 * holding the FrameLayout web_frameLayout. Both inflate overloads build the view tree and pass its
 * root to bind, which can also wrap a root that was already inflated.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumActivityCmoneyWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout webFrameLayout;

  private ForumActivityCmoneyWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webFrameLayout) {
    this.rootView = rootView;
    this.webFrameLayout = webFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumActivityCmoneyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumActivityCmoneyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it, and
    // attaching happens below; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.forum_activity_cmoney_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumActivityCmoneyWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.web_frameLayout;
      FrameLayout webFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (webFrameLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ForumActivityCmoneyWebBinding((ConstraintLayout) rootView, webFrameLayout);
    }
    // Reached only if the lookup failed; id still holds R.id.web_frameLayout, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
