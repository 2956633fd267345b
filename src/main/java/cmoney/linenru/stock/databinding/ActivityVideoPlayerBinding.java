/*
 * Gives typed access to the activity_video_player layout: a ConstraintLayout root that holds a
 * ToolBar and a WebView. The one-argument inflate delegates to the three-argument one with no
 * parent. That overload inflates the layout, optionally attaches it to the parent, and hands the
 * root to bind. bind resolves each child by id and passes the views to the private constructor.
 * Every instance therefore comes from bind, and all its fields are set once and are never null.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ToolBar;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolBar toolBarPlayer;

  @NonNull
  public final WebView webView;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolBar toolBarPlayer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolBarPlayer = toolBarPlayer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root's layout params can be built against it, but always with
    // attachToRoot false. Attaching is done by hand below, so root stays the inflated layout; with
    // attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.toolBar_player;
      ToolBar toolBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarPlayer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, toolBarPlayer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
