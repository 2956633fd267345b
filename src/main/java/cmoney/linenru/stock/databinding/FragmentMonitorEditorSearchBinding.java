/*
 * Wraps the search screen's layout in an object whose final fields point at its seven required
 * child views. The inflate overloads build the view tree from the layout resource and pass its
 * root to bind. bind looks up each child by id, in a fixed order, below that root. If every lookup
 * succeeds it builds the instance; otherwise it throws an exception naming the first id that was
 * not found. Callers display getRoot and reach each child through the public fields.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ToolBar;

public final class FragmentMonitorEditorSearchBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed as ConstraintLayout because bind casts the root to that
   * class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextSearching;

  @NonNull
  public final ImageButton imageButtonSearchInputClear;

  @NonNull
  public final RecyclerView recyclerViewSearchResult;

  @NonNull
  public final TextView textViewEditTextHint;

  @NonNull
  public final TextView textViewSearchingCount;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ToolBar toolbar;

  private FragmentMonitorEditorSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextSearching, @NonNull ImageButton imageButtonSearchInputClear,
      @NonNull RecyclerView recyclerViewSearchResult, @NonNull TextView textViewEditTextHint,
      @NonNull TextView textViewSearchingCount, @NonNull TextView textViewTitle,
      @NonNull ToolBar toolbar) {
    this.rootView = rootView;
    this.editTextSearching = editTextSearching;
    this.imageButtonSearchInputClear = imageButtonSearchInputClear;
    this.recyclerViewSearchResult = recyclerViewSearchResult;
    this.textViewEditTextHint = textViewEditTextHint;
    this.textViewSearchingCount = textViewSearchingCount;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorEditorSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params
    // until the caller adds the root to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorEditorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params are built, and attaching is left to the
    // branch below; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_monitor_editor_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorEditorSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child breaks out of this labeled block past the return, so control lands on the
    // error code with id still holding the failed lookup; later lookups never run.
    missingId: {
      id = R.id.editText_searching;
      // findChildViewById searches only below rootView, and its result is cast to the variable's
      // type, so a view with this id but of another class throws ClassCastException here instead
      // of the missing-view error.
      EditText editTextSearching = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearching == null) {
        break missingId;
      }

      id = R.id.imageButton_searchInputClear;
      ImageButton imageButtonSearchInputClear = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearchInputClear == null) {
        break missingId;
      }

      id = R.id.recyclerView_searchResult;
      RecyclerView recyclerViewSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchResult == null) {
        break missingId;
      }

      id = R.id.textView_editTextHint;
      TextView textViewEditTextHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditTextHint == null) {
        break missingId;
      }

      id = R.id.textView_searchingCount;
      TextView textViewSearchingCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchingCount == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentMonitorEditorSearchBinding((ConstraintLayout) rootView, editTextSearching,
          imageButtonSearchInputClear, recyclerViewSearchResult, textViewEditTextHint,
          textViewSearchingCount, textViewTitle, toolbar);
    }
    // Example: if textView_title were absent, id holds R.id.textView_title and the message becomes
    // the prefix followed by a name of the form package:id/textView_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
