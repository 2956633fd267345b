/*
 * Gives typed access to the custom-group editor layout. inflate turns the layout resource into a
 * view tree, and bind then checks that seven children exist before storing them in final fields.
 * The checks run in declaration order and stop at the first absent id, which goes into the thrown
 * exception's message. Instances come only from bind, through the private constructor, so each
 * field of a returned object is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ToolBar;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMonitorEditorWithCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonUpdateCustomGroup;

  @NonNull
  public final TabLayout customgroupListTabLayout;

  /**
   * A LinearLayout, so any view with this id in the layout must be a LinearLayout or a subclass of
   * it for the lookup's cast to succeed.
   */
  @NonNull
  public final LinearLayout labelGroupIsEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The generic id textView is looked up only below this binding's root, so a view with the same
   * id in another layout cannot be picked up here.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewLabelBelowToolbar;

  @NonNull
  public final ToolBar toolBarEditMonitorFromCustom;

  private FragmentMonitorEditorWithCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUpdateCustomGroup, @NonNull TabLayout customgroupListTabLayout,
      @NonNull LinearLayout labelGroupIsEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull TextView textViewLabelBelowToolbar,
      @NonNull ToolBar toolBarEditMonitorFromCustom) {
    this.rootView = rootView;
    this.buttonUpdateCustomGroup = buttonUpdateCustomGroup;
    this.customgroupListTabLayout = customgroupListTabLayout;
    this.labelGroupIsEmpty = labelGroupIsEmpty;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textViewLabelBelowToolbar = textViewLabelBelowToolbar;
    this.toolBarEditMonitorFromCustom = toolBarEditMonitorFromCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorEditorWithCustomGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorEditorWithCustomGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root rather
    // than the parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_monitor_editor_with_custom_group, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorEditorWithCustomGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check jumps to the end of this block, skipping the constructor call; the order
    // of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.button_updateCustomGroup;
      // The returned view is cast to Button at this assignment, so a view of a different class
      // with this id fails with ClassCastException, not with the message below.
      Button buttonUpdateCustomGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateCustomGroup == null) {
        break missingId;
      }

      id = R.id.customgroup_list_tabLayout;
      TabLayout customgroupListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customgroupListTabLayout == null) {
        break missingId;
      }

      id = R.id.label_groupIsEmpty;
      LinearLayout labelGroupIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (labelGroupIsEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView_labelBelowToolbar;
      TextView textViewLabelBelowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelBelowToolbar == null) {
        break missingId;
      }

      id = R.id.toolBar_editMonitorFromCustom;
      ToolBar toolBarEditMonitorFromCustom = ViewBindings.findChildViewById(rootView, id);
      if (toolBarEditMonitorFromCustom == null) {
        break missingId;
      }

      // Reached only after all seven checks pass; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentMonitorEditorWithCustomGroupBinding((ConstraintLayout) rootView,
          buttonUpdateCustomGroup, customgroupListTabLayout, labelGroupIsEmpty, recyclerView,
          textView, textViewLabelBelowToolbar, toolBarEditMonitorFromCustom);
    }
    // getResourceName turns the numeric id into a readable name, for example one ending in
    // id/recyclerView if that child is absent, so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
