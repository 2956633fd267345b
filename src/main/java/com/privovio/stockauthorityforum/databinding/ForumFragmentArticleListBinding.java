/*
 * Gives typed access to the forum_fragment_article_list layout: a list inside a swipe-refresh
 * container, a new-post button, an overscroll wrapper and a separate group of no-auth views.
 * Callers inflate the layout through one of the two inflate methods, or pass an existing tree to
 * bind. Either way, bind finds the eight child views and returns a binding whose public fields
 * point straight at them, or throws naming the first missing id. getRoot returns the root
 * ConstraintLayout.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.customview.TextMovableButton;
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout;

public final class ForumFragmentArticleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout articleSwipeRefreshLayout;

  @NonNull
  public final RecyclerView forumRecyclerView;

  @NonNull
  public final TextMovableButton newPostButton;

  /**
   * Typed as the framework Button, so any Button subclass declared under no_auth_button in the
   * layout matches.
   */
  @NonNull
  public final Button noAuthButton;

  @NonNull
  public final ConstraintLayout noAuthConstraintLayout;

  @NonNull
  public final ImageView noAuthImageView;

  @NonNull
  public final TextView noAuthTextView;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  private ForumFragmentArticleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout articleSwipeRefreshLayout,
      @NonNull RecyclerView forumRecyclerView, @NonNull TextMovableButton newPostButton,
      @NonNull Button noAuthButton, @NonNull ConstraintLayout noAuthConstraintLayout,
      @NonNull ImageView noAuthImageView, @NonNull TextView noAuthTextView,
      @NonNull OverScrollLayout overScrollLayout) {
    this.rootView = rootView;
    this.articleSwipeRefreshLayout = articleSwipeRefreshLayout;
    this.forumRecyclerView = forumRecyclerView;
    this.newPostButton = newPostButton;
    this.noAuthButton = noAuthButton;
    this.noAuthConstraintLayout = noAuthConstraintLayout;
    this.noAuthImageView = noAuthImageView;
    this.noAuthTextView = noAuthTextView;
    this.overScrollLayout = overScrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumFragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumFragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // below by hand, so the value handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.forum_fragment_article_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumFragmentArticleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order and stop at the first null, so a layout missing several ids
    // reports only the earliest of them.
    missingId: {
      id = R.id.article_swipeRefreshLayout;
      SwipeRefreshLayout articleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.forum_recyclerView;
      RecyclerView forumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_post_button;
      // The generic lookup result is cast at this assignment, so a view with this id but of
      // another class throws ClassCastException.
      TextMovableButton newPostButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostButton == null) {
        break missingId;
      }

      id = R.id.no_auth_button;
      Button noAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (noAuthButton == null) {
        break missingId;
      }

      id = R.id.no_auth_constraintLayout;
      ConstraintLayout noAuthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAuthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.no_auth_imageView;
      ImageView noAuthImageView = ViewBindings.findChildViewById(rootView, id);
      if (noAuthImageView == null) {
        break missingId;
      }

      id = R.id.no_auth_textView;
      TextView noAuthTextView = ViewBindings.findChildViewById(rootView, id);
      if (noAuthTextView == null) {
        break missingId;
      }

      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type,
      // even after every child was found.
      return new ForumFragmentArticleListBinding((ConstraintLayout) rootView,
          articleSwipeRefreshLayout, forumRecyclerView, newPostButton, noAuthButton,
          noAuthConstraintLayout, noAuthImageView, noAuthTextView, overScrollLayout);
    }
    // Only a break gets here; id still holds the failed lookup, and getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
