/*
 * Inflates the fragment_image_editor_with_doodle layout, or takes a view already inflated from it,
 * and resolves its child views into public final fields so callers reach them without their own
 * findViewById calls. Both inflate overloads end in bind, which looks up each required id under
 * the root in the same order as the fields and passes the results to the private constructor. A
 * missing view stops binding with a NullPointerException naming that id, so a returned instance
 * has every field filled. The instance holds only these references and has no other state, and the
 * root is exposed both through getRoot and as fragmentImageEditorLayout.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

/**
 * Every field but rootView is public final and set once in the constructor, so callers read the
 * views directly and cannot swap them after binding.
 */
public final class FragmentImageEditorWithDoodleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline colorButtomGuideline;

  @NonNull
  public final RadioGroup drawStatusRadioGrorp;

  @NonNull
  public final ImageView eraserImageView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it and getRoot()
   * return the same ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout fragmentImageEditorLayout;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageEditorShareImageView;

  @NonNull
  public final FrameLayout mainBitmapFrameLayout;

  @NonNull
  public final RadioGroup paintSizeRadioGroup;

  @NonNull
  public final AppCompatRadioButton paintStatusHandDrawRadioButton;

  @NonNull
  public final AppCompatRadioButton paintStatusRectRadioButton;

  @NonNull
  public final AppCompatRadioButton paintStatusStraightLineRadioButton;

  @NonNull
  public final AppCompatRadioButton paintStatusTextRadioButton;

  @NonNull
  public final ConstraintLayout paintToolbarLayout;

  @NonNull
  public final RadioGroup paintTransparentRadioGroup;

  @NonNull
  public final CheckBox penIsErasearCheckBox;

  @NonNull
  public final AppCompatRadioButton penIsTransparentRadioButton;

  @NonNull
  public final AppCompatRadioButton penNotTransparentRadioButton;

  @NonNull
  public final AppCompatRadioButton penSizeMiddleRadioButton;

  @NonNull
  public final TextView penSizeTextView;

  @NonNull
  public final AppCompatRadioButton penSizeThickRadioButton;

  @NonNull
  public final AppCompatRadioButton penSizeThinRadioButton;

  @NonNull
  public final TextView quitEditTextView;

  @NonNull
  public final ImageView redoImageView;

  @NonNull
  public final TextView saveEditTextView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ConstraintLayout topToolBarLayout;

  @NonNull
  public final ImageView undoImageView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the arguments are
   * stored as they are without further checks.
   */
  private FragmentImageEditorWithDoodleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline colorButtomGuideline, @NonNull RadioGroup drawStatusRadioGrorp,
      @NonNull ImageView eraserImageView, @NonNull ConstraintLayout fragmentImageEditorLayout,
      @NonNull Guideline guideline7, @NonNull ImageView imageEditorShareImageView,
      @NonNull FrameLayout mainBitmapFrameLayout, @NonNull RadioGroup paintSizeRadioGroup,
      @NonNull AppCompatRadioButton paintStatusHandDrawRadioButton,
      @NonNull AppCompatRadioButton paintStatusRectRadioButton,
      @NonNull AppCompatRadioButton paintStatusStraightLineRadioButton,
      @NonNull AppCompatRadioButton paintStatusTextRadioButton,
      @NonNull ConstraintLayout paintToolbarLayout, @NonNull RadioGroup paintTransparentRadioGroup,
      @NonNull CheckBox penIsErasearCheckBox,
      @NonNull AppCompatRadioButton penIsTransparentRadioButton,
      @NonNull AppCompatRadioButton penNotTransparentRadioButton,
      @NonNull AppCompatRadioButton penSizeMiddleRadioButton, @NonNull TextView penSizeTextView,
      @NonNull AppCompatRadioButton penSizeThickRadioButton,
      @NonNull AppCompatRadioButton penSizeThinRadioButton, @NonNull TextView quitEditTextView,
      @NonNull ImageView redoImageView, @NonNull TextView saveEditTextView,
      @NonNull TextView textView8, @NonNull ConstraintLayout topToolBarLayout,
      @NonNull ImageView undoImageView) {
    this.rootView = rootView;
    this.colorButtomGuideline = colorButtomGuideline;
    this.drawStatusRadioGrorp = drawStatusRadioGrorp;
    this.eraserImageView = eraserImageView;
    this.fragmentImageEditorLayout = fragmentImageEditorLayout;
    this.guideline7 = guideline7;
    this.imageEditorShareImageView = imageEditorShareImageView;
    this.mainBitmapFrameLayout = mainBitmapFrameLayout;
    this.paintSizeRadioGroup = paintSizeRadioGroup;
    this.paintStatusHandDrawRadioButton = paintStatusHandDrawRadioButton;
    this.paintStatusRectRadioButton = paintStatusRectRadioButton;
    this.paintStatusStraightLineRadioButton = paintStatusStraightLineRadioButton;
    this.paintStatusTextRadioButton = paintStatusTextRadioButton;
    this.paintToolbarLayout = paintToolbarLayout;
    this.paintTransparentRadioGroup = paintTransparentRadioGroup;
    this.penIsErasearCheckBox = penIsErasearCheckBox;
    this.penIsTransparentRadioButton = penIsTransparentRadioButton;
    this.penNotTransparentRadioButton = penNotTransparentRadioButton;
    this.penSizeMiddleRadioButton = penSizeMiddleRadioButton;
    this.penSizeTextView = penSizeTextView;
    this.penSizeThickRadioButton = penSizeThickRadioButton;
    this.penSizeThinRadioButton = penSizeThinRadioButton;
    this.quitEditTextView = quitEditTextView;
    this.redoImageView = redoImageView;
    this.saveEditTextView = saveEditTextView;
    this.textView8 = textView8;
    this.topToolBarLayout = topToolBarLayout;
    this.undoImageView = undoImageView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which holds because bind only builds
   * an instance after casting the root to that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from and the root
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentImageEditorWithDoodleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true the method
   * calls parent.addView, which throws NullPointerException on a null parent.
   */
  @NonNull
  public static FragmentImageEditorWithDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from it, while false
    // stops the inflater from attaching; attaching, when asked, is done once by the addView below.
    View root = inflater.inflate(R.layout.fragment_image_editor_with_doodle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Used when the view was inflated elsewhere; rootView must be a ConstraintLayout, otherwise a
   * cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentImageEditorWithDoodleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next; a null leaves the block with id still set
    // to that view's id, skipping the return. Lookups follow field order, so when several views
    // are absent only the first in that order is reported.
    missingId: {
      id = R.id.color_buttom_guideline;
      Guideline colorButtomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (colorButtomGuideline == null) {
        break missingId;
      }

      id = R.id.draw_status_radioGrorp;
      RadioGroup drawStatusRadioGrorp = ViewBindings.findChildViewById(rootView, id);
      if (drawStatusRadioGrorp == null) {
        break missingId;
      }

      id = R.id.eraser_imageView;
      ImageView eraserImageView = ViewBindings.findChildViewById(rootView, id);
      if (eraserImageView == null) {
        break missingId;
      }

      // The root is cast here, between the eraser and guideline7 lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only after the first three lookups succeed; if
      // one of those fails, the missing-view error comes first.
      ConstraintLayout fragmentImageEditorLayout = (ConstraintLayout) rootView;

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.image_editor_share_imageView;
      ImageView imageEditorShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorShareImageView == null) {
        break missingId;
      }

      id = R.id.main_bitmap_frameLayout;
      FrameLayout mainBitmapFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBitmapFrameLayout == null) {
        break missingId;
      }

      id = R.id.paint_size_radioGroup;
      RadioGroup paintSizeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paintSizeRadioGroup == null) {
        break missingId;
      }

      id = R.id.paint_status_hand_draw_radioButton;
      AppCompatRadioButton paintStatusHandDrawRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paintStatusHandDrawRadioButton == null) {
        break missingId;
      }

      id = R.id.paint_status_rect_radioButton;
      AppCompatRadioButton paintStatusRectRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paintStatusRectRadioButton == null) {
        break missingId;
      }

      id = R.id.paint_status_straight_line_radioButton;
      AppCompatRadioButton paintStatusStraightLineRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paintStatusStraightLineRadioButton == null) {
        break missingId;
      }

      id = R.id.paint_status_text_radioButton;
      AppCompatRadioButton paintStatusTextRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paintStatusTextRadioButton == null) {
        break missingId;
      }

      id = R.id.paint_toolbar_layout;
      ConstraintLayout paintToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (paintToolbarLayout == null) {
        break missingId;
      }

      id = R.id.paint_transparent_radioGroup;
      RadioGroup paintTransparentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paintTransparentRadioGroup == null) {
        break missingId;
      }

      id = R.id.pen_is_erasear_checkBox;
      CheckBox penIsErasearCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (penIsErasearCheckBox == null) {
        break missingId;
      }

      id = R.id.pen_is_transparent_radioButton;
      AppCompatRadioButton penIsTransparentRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (penIsTransparentRadioButton == null) {
        break missingId;
      }

      id = R.id.pen_not_transparent_radioButton;
      AppCompatRadioButton penNotTransparentRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (penNotTransparentRadioButton == null) {
        break missingId;
      }

      id = R.id.pen_size_middle_radioButton;
      AppCompatRadioButton penSizeMiddleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (penSizeMiddleRadioButton == null) {
        break missingId;
      }

      id = R.id.pen_size_textView;
      TextView penSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (penSizeTextView == null) {
        break missingId;
      }

      id = R.id.pen_size_thick_radioButton;
      AppCompatRadioButton penSizeThickRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (penSizeThickRadioButton == null) {
        break missingId;
      }

      id = R.id.pen_size_thin_radioButton;
      AppCompatRadioButton penSizeThinRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (penSizeThinRadioButton == null) {
        break missingId;
      }

      id = R.id.quit_edit_textView;
      TextView quitEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (quitEditTextView == null) {
        break missingId;
      }

      id = R.id.redo_imageView;
      ImageView redoImageView = ViewBindings.findChildViewById(rootView, id);
      if (redoImageView == null) {
        break missingId;
      }

      id = R.id.save_edit_textView;
      TextView saveEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveEditTextView == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_layout;
      ConstraintLayout topToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topToolBarLayout == null) {
        break missingId;
      }

      id = R.id.undo_imageView;
      ImageView undoImageView = ViewBindings.findChildViewById(rootView, id);
      if (undoImageView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast again for the rootView parameter,
      // the same object already passed as fragmentImageEditorLayout.
      return new FragmentImageEditorWithDoodleBinding((ConstraintLayout) rootView,
          colorButtomGuideline, drawStatusRadioGrorp, eraserImageView, fragmentImageEditorLayout,
          guideline7, imageEditorShareImageView, mainBitmapFrameLayout, paintSizeRadioGroup,
          paintStatusHandDrawRadioButton, paintStatusRectRadioButton,
          paintStatusStraightLineRadioButton, paintStatusTextRadioButton, paintToolbarLayout,
          paintTransparentRadioGroup, penIsErasearCheckBox, penIsTransparentRadioButton,
          penNotTransparentRadioButton, penSizeMiddleRadioButton, penSizeTextView,
          penSizeThickRadioButton, penSizeThinRadioButton, quitEditTextView, redoImageView,
          saveEditTextView, textView8, topToolBarLayout, undoImageView);
    }
    // Only a break reaches this line, so id holds the first missing view's id, and getResourceName
    // gives it in package:type/entry form. Example: if paint_size_radioGroup is absent, the seven
    // lookups before it succeed, id ends as R.id.paint_size_radioGroup, and the message ends with
    // id/paint_size_radioGroup after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly bound object ever reaches callers; the views found before the
    // failure are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
