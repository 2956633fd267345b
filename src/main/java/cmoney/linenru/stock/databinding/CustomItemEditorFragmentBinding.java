/*
 * Maps the custom_item_editor_fragment layout onto a binding whose six child-view fields are
 * filled once by bind and never change. The inflate overloads produce the view tree and route it
 * through bind. bind searches the six ids in a fixed order and throws on the first one absent, so
 * no partly filled binding is ever returned.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

public final class CustomItemEditorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerAddButton;

  @NonNull
  public final TabLayout customgroupListTabLayout;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final ImageView imageViewAddIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewButtonLabel;

  private CustomItemEditorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerAddButton, @NonNull TabLayout customgroupListTabLayout,
      @NonNull TextView emptyLabel, @NonNull ImageView imageViewAddIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewButtonLabel) {
    this.rootView = rootView;
    this.containerAddButton = containerAddButton;
    this.customgroupListTabLayout = customgroupListTabLayout;
    this.emptyLabel = emptyLabel;
    this.imageViewAddIcon = imageViewAddIcon;
    this.recyclerView = recyclerView;
    this.textViewButtonLabel = textViewButtonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemEditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done separately
    // because inflating with attachment would return the parent, not the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.custom_item_editor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemEditorFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_add_button;
      // Search order matters only for the error: if both the container and the list are absent,
      // the message names container_add_button because it is searched first.
      ConstraintLayout containerAddButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAddButton == null) {
        break missingId;
      }

      // Uses the same id as the tab layout in the group main binding; each lookup is confined to
      // its own tree, so the two do not clash.
      id = R.id.customgroup_list_tabLayout;
      TabLayout customgroupListTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (customgroupListTabLayout == null) {
        break missingId;
      }

      id = R.id.empty_label;
      TextView emptyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.imageView_add_icon;
      ImageView imageViewAddIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_button_label;
      TextView textViewButtonLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewButtonLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails with ClassCastException.
      return new CustomItemEditorFragmentBinding((ConstraintLayout) rootView, containerAddButton,
          customgroupListTabLayout, emptyLabel, imageViewAddIcon, recyclerView, textViewButtonLabel);
    }
    // Reports the resource entry name rather than a bare integer, so the failure points straight
    // at the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
