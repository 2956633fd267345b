/*
 * Binds the custom_base_dialog layout, whose root is a LinearLayout, to typed fields for six
 * children. These are a Button, an actions LinearLayout, a content ConstraintLayout, a separator
 * View, and title and message TextViews. inflate builds the tree and delegates to bind. bind looks
 * up each id in turn and throws naming the first one absent; otherwise it passes all views to the
 * private constructor. getRoot returns a LinearLayout, and bind's cast requires the layout's root
 * to be one.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class CustomBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button customerizedImageButton;

  @NonNull
  public final LinearLayout linearLayoutActions;

  /**
   * Declared as a ConstraintLayout, so code that adds views here must use ConstraintLayout params
   * and constraints, not LinearLayout ones.
   */
  @NonNull
  public final ConstraintLayout linearLayoutContent;

  @NonNull
  public final View separationLine;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private CustomBaseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button customerizedImageButton, @NonNull LinearLayout linearLayoutActions,
      @NonNull ConstraintLayout linearLayoutContent, @NonNull View separationLine,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.customerizedImageButton = customerizedImageButton;
    this.linearLayoutActions = linearLayoutActions;
    this.linearLayoutContent = linearLayoutContent;
    this.separationLine = separationLine;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for its layout params. When attachToParent is true, parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.custom_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBaseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If only textViewTitle is missing, all five earlier lookups succeed before the break, so the
    // exception names textViewTitle. If separationLine is also missing, separationLine is reported
    // instead, because it is checked earlier.
    missingId: {
      id = R.id.customerized_imageButton;
      Button customerizedImageButton = ViewBindings.findChildViewById(rootView, id);
      if (customerizedImageButton == null) {
        break missingId;
      }

      id = R.id.linearLayout_actions;
      LinearLayout linearLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutActions == null) {
        break missingId;
      }

      id = R.id.linearLayout_content;
      ConstraintLayout linearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      id = R.id.separationLine;
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast matches the LinearLayout root field. A layout whose root is another ViewGroup
      // throws ClassCastException here, after every child was already found.
      return new CustomBaseDialogBinding((LinearLayout) rootView, customerizedImageButton,
          linearLayoutActions, linearLayoutContent, separationLine, textViewMessage, textViewTitle);
    }
    // getResourceName maps the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
