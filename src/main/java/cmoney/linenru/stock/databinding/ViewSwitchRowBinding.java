/*
 * Holds typed references to the views of the switch row layout, so callers reach its title,
 * switch, lock icon, divider and two guidelines without their own lookups. The inflate overloads
 * build R.layout.view_switch_row and pass the new root to bind. Bind can also be called alone on a
 * view inflated elsewhere. Every reference is final and set once in the private constructor, so a
 * binding always matches the one view tree it was built from.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewSwitchRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewLock;

  @NonNull
  public final Switch switchUserDefault;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewSeperatLine;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private ViewSwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewLock, @NonNull Switch switchUserDefault,
      @NonNull TextView textViewTitle, @NonNull View viewSeperatLine) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewLock = imageViewLock;
    this.switchUserDefault = switchUserDefault;
    this.textViewTitle = textViewTitle;
    this.viewSeperatLine = viewSeperatLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and the row comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent still
    // supplies layout params but the add happens below; attachToParent true with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageView_lock;
      ImageView imageViewLock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLock == null) {
        break missingId;
      }

      id = R.id.switch_userDefault;
      Switch switchUserDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchUserDefault == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_seperatLine;
      View viewSeperatLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSeperatLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type raises
      // ClassCastException here instead of the missing-ID error.
      return new ViewSwitchRowBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          imageViewLock, switchUserDefault, textViewTitle, viewSeperatLine);
    }
    // Reached only through a break, so id holds the first ID in lookup order that was not found,
    // and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
