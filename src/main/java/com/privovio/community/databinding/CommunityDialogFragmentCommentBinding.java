/*
 * Holds typed references to the community_dialog_fragment_comment layout: a LinearLayout root and
 * eight child views found by id. Both inflate overloads build the view tree and pass it to bind.
 * bind looks the children up in a fixed order and builds the object only when all of them are
 * present; the first id that is absent is turned into its resource name and thrown. Every field is
 * final and is set once in the private constructor, so a binding's views never change after bind
 * returns.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

/**
 * Typed references to the views of the comments dialog layout. Binding throws rather than returning a partial object.
 */
public final class CommunityDialogFragmentCommentBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView communityCommentCountTitleTextView;

  @NonNull
  public final TextView replyNoCommentTextView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final ImageButton replyCommentImageButton;

  @NonNull
  public final TextView replyCommentCountTextView;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final ImageView replySendImageView;

  private CommunityDialogFragmentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImageView,
      @NonNull TextView communityCommentCountTitleTextView,
      @NonNull TextView replyNoCommentTextView,
      @NonNull RecyclerView commentRecyclerView,
      @NonNull ImageButton replyCommentImageButton,
      @NonNull TextView replyCommentCountTextView,
      @NonNull EditText replyEditText,
      @NonNull ImageView replySendImageView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.communityCommentCountTitleTextView = communityCommentCountTitleTextView;
    this.replyNoCommentTextView = replyNoCommentTextView;
    this.commentRecyclerView = commentRecyclerView;
    this.replyCommentImageButton = replyCommentImageButton;
    this.replyCommentCountTextView = replyCommentCountTextView;
    this.replyEditText = replyEditText;
    this.replySendImageView = replySendImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static CommunityDialogFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityDialogFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so that inflate returns the layout's own root
    // rather than the parent. When attaching is requested, it happens through addView right after.
    View root = inflater.inflate(R.layout.community_dialog_fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDialogFragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the view that was not found.
    missingId: {
      id = R.id.backImageView;
      // findChildViewById searches the descendants of rootView. The first miss ends the search, so
      // a layout missing several views reports only the earliest one in this order.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.communityCommentCountTitleTextView;
      TextView communityCommentCountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityCommentCountTitleTextView == null) {
        break missingId;
      }

      id = R.id.replyNoCommentTextView;
      TextView replyNoCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyNoCommentTextView == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.replyCommentImageButton;
      ImageButton replyCommentImageButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentImageButton == null) {
        break missingId;
      }

      id = R.id.replyCommentCountTextView;
      TextView replyCommentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentCountTextView == null) {
        break missingId;
      }

      id = R.id.replyEditText;
      EditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.replySendImageView;
      ImageView replySendImageView = ViewBindings.findChildViewById(rootView, id);
      if (replySendImageView == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast assumes the layout's root
      // element is a LinearLayout.
      return new CommunityDialogFragmentCommentBinding((LinearLayout) rootView, backImageView, communityCommentCountTitleTextView, replyNoCommentTextView, commentRecyclerView, replyCommentImageButton, replyCommentCountTextView, replyEditText, replySendImageView);
    }
    // getResourceName gives the name in package:type/entry form, here with type id, and that name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of bind, and so out of both inflate overloads, leaving the inflated tree without
    // a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
