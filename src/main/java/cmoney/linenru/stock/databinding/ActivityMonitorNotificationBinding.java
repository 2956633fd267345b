/*
 * Binds the notification-monitor screen layout to typed fields. inflate turns the layout resource
 * into a view tree, bind looks up nine required children by id, and the private constructor stores
 * them together with the root. Callers either go through inflate, which ends in bind, or call bind
 * directly on an existing tree. In both cases a binding is built only when every id resolves;
 * otherwise bind throws a NullPointerException naming the first missing id. All fields are final
 * and set at construction, so a binding always refers to the one tree it was built from.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ActivityMonitorNotificationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ViewBinding root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton imageButtonTrash;

  @NonNull
  public final TextView noneNotificationLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewDeleteAll;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ConstraintLayout toolBarNotification;

  private ActivityMonitorNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton imageButtonTrash,
      @NonNull TextView noneNotificationLabel, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textViewDelete,
      @NonNull TextView textViewDeleteAll, @NonNull TextView textViewTitle,
      @NonNull ConstraintLayout toolBarNotification) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.imageButtonTrash = imageButtonTrash;
    this.noneNotificationLabel = noneNotificationLabel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textViewDelete = textViewDelete;
    this.textViewDeleteAll = textViewDeleteAll;
    this.textViewTitle = textViewTitle;
    this.toolBarNotification = toolBarNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityMonitorNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment
    // waits for the addView below, so inflate returns the layout's own root rather than the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_monitor_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorNotificationBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first required view that is absent.
    int id;
    missingId: {
      // Each step sets id before searching, so a failed lookup leaves id holding that view's id;
      // for example, if button_back is found but imageButton_trash is not, the message names
      // imageButton_trash and the remaining lookups are skipped.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageButton_trash;
      ImageButton imageButtonTrash = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTrash == null) {
        break missingId;
      }

      id = R.id.noneNotificationLabel;
      TextView noneNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (noneNotificationLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_delete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.textView_deleteAll;
      TextView textViewDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeleteAll == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolBar_notification;
      ConstraintLayout toolBarNotification = ViewBindings.findChildViewById(rootView, id);
      if (toolBarNotification == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even though all children were found.
      return new ActivityMonitorNotificationBinding((ConstraintLayout) rootView, buttonBack,
          imageButtonTrash, noneNotificationLabel, recyclerView, refreshLayout, textViewDelete,
          textViewDeleteAll, textViewTitle, toolBarNotification);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
