/*
 * Binds the activity_web layout, whose ConstraintLayout root holds a WebView and an included top
 * bar. Inflation runs through the three-argument inflate and then bind, which looks up both ids
 * before it builds an instance. The top bar is exposed as its own LayoutTopBarBinding rather than
 * a raw View. Callers reach the top bar's children through that nested binding instead of
 * searching this root.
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

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webActivityWebView;

  @NonNull
  public final LayoutTopBarBinding webTopBarLayout;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webActivityWebView, @NonNull LayoutTopBarBinding webTopBarLayout) {
    this.rootView = rootView;
    this.webActivityWebView = webActivityWebView;
    this.webTopBarLayout = webTopBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.web_activity_webView;
      WebView webActivityWebView = ViewBindings.findChildViewById(rootView, id);
      if (webActivityWebView == null) {
        break missingId;
      }

      id = R.id.web_top_bar_layout;
      // The included layout is first fetched as a plain View. LayoutTopBarBinding.bind then
      // resolves its own children by searching under that view rather than under this root.
      View webTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (webTopBarLayout == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_webTopBarLayout = LayoutTopBarBinding.bind(webTopBarLayout);

      return new ActivityWebBinding((ConstraintLayout) rootView, webActivityWebView,
          binding_webTopBarLayout);
    }
    // id still holds the value set just before the lookup that failed, so the message names the
    // first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
