/*
 * Binds the fragment_chat_room layout: a message list, an input area with a MessageInputView,
 * gallery and sticker icons, a jump-to-last container, an arrow image, a button title text, and a
 * texture panel holding a TabLayout and a ViewPager. Callers inflate the tree, or pass an existing
 * one, to bind, which resolves thirteen children in field order and only then calls the private
 * constructor. The root is stored twice, as rootView and as chatRoomRootLayout, so both name one
 * ConstraintLayout. Any missing child ends binding with an exception carrying its resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.MessageInputView;

import com.google.android.material.tabs.TabLayout;

public final class FragmentChatRoomBinding implements ViewBinding {
  /**
   * Exposed through getRoot; chatRoomRootLayout holds the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatRoomMessageRecyclerView;

  /**
   * Filled from the root by cast in bind, not by lookup, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout chatRoomRootLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutMsgInput;

  @NonNull
  public final ConstraintLayout containerBtnJumpToLast;

  /**
   * Guideline views are invisible positioning aids of ConstraintLayout; they still count as
   * required children here.
   */
  @NonNull
  public final Guideline editTextLeftGuideline;

  @NonNull
  public final Guideline editTextRightGuideline;

  @NonNull
  public final ImageView gallaryImageView;

  @NonNull
  public final ImageView imageViewArrow;

  /**
   * A project class rather than a platform widget; bind only requires that the view under
   * message_input_view can be assigned to it.
   */
  @NonNull
  public final MessageInputView messageInputView;

  @NonNull
  public final ImageView stickerImageView;

  @NonNull
  public final TextView textViewBtnTitle;

  @NonNull
  public final TabLayout textureFolderTabLayout;

  /**
   * The androidx.viewpager ViewPager rather than ViewPager2, so adapters and page callbacks follow
   * that older API.
   */
  @NonNull
  public final ViewPager textureFragmentViewPager;

  @NonNull
  public final ConstraintLayout textureLayout;

  /**
   * Private; bind is its only caller and passes the same root object for both the rootView and
   * chatRoomRootLayout parameters.
   */
  private FragmentChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatRoomMessageRecyclerView,
      @NonNull ConstraintLayout chatRoomRootLayout,
      @NonNull ConstraintLayout constraintLayoutMsgInput,
      @NonNull ConstraintLayout containerBtnJumpToLast, @NonNull Guideline editTextLeftGuideline,
      @NonNull Guideline editTextRightGuideline, @NonNull ImageView gallaryImageView,
      @NonNull ImageView imageViewArrow, @NonNull MessageInputView messageInputView,
      @NonNull ImageView stickerImageView, @NonNull TextView textViewBtnTitle,
      @NonNull TabLayout textureFolderTabLayout, @NonNull ViewPager textureFragmentViewPager,
      @NonNull ConstraintLayout textureLayout) {
    this.rootView = rootView;
    this.chatRoomMessageRecyclerView = chatRoomMessageRecyclerView;
    this.chatRoomRootLayout = chatRoomRootLayout;
    this.constraintLayoutMsgInput = constraintLayoutMsgInput;
    this.containerBtnJumpToLast = containerBtnJumpToLast;
    this.editTextLeftGuideline = editTextLeftGuideline;
    this.editTextRightGuideline = editTextRightGuideline;
    this.gallaryImageView = gallaryImageView;
    this.imageViewArrow = imageViewArrow;
    this.messageInputView = messageInputView;
    this.stickerImageView = stickerImageView;
    this.textViewBtnTitle = textViewBtnTitle;
    this.textureFolderTabLayout = textureFolderTabLayout;
    this.textureFragmentViewPager = textureFragmentViewPager;
    this.textureLayout = textureLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root is detached and gets no container layout params; the
   * three-argument form with attachToParent false gives it the container's params without
   * attaching it.
   */
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps this layout's root as the return value; attachment, if requested, is done on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, cast for chatRoomRootLayout and again for the
   * constructor; each id must name a view of its field's type, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.chat_room_message_recyclerView;
      RecyclerView chatRoomMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMessageRecyclerView == null) {
        break missingId;
      }

      // The root is taken by cast because the child lookups search only beneath it; this step
      // cannot take the missing-id path.
      ConstraintLayout chatRoomRootLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayout_msg_input;
      ConstraintLayout constraintLayoutMsgInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMsgInput == null) {
        break missingId;
      }

      id = R.id.container_btn_jumpToLast;
      ConstraintLayout containerBtnJumpToLast = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnJumpToLast == null) {
        break missingId;
      }

      id = R.id.edit_text_left_guideline;
      Guideline editTextLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (editTextLeftGuideline == null) {
        break missingId;
      }

      id = R.id.edit_text_right_guideline;
      Guideline editTextRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (editTextRightGuideline == null) {
        break missingId;
      }

      id = R.id.gallary_imageView;
      ImageView gallaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (gallaryImageView == null) {
        break missingId;
      }

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.message_input_view;
      MessageInputView messageInputView = ViewBindings.findChildViewById(rootView, id);
      if (messageInputView == null) {
        break missingId;
      }

      id = R.id.sticker_imageView;
      ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerImageView == null) {
        break missingId;
      }

      id = R.id.textView_btn_title;
      TextView textViewBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBtnTitle == null) {
        break missingId;
      }

      id = R.id.texture_folder_tabLayout;
      TabLayout textureFolderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (textureFolderTabLayout == null) {
        break missingId;
      }

      id = R.id.texture_fragment_viewPager;
      ViewPager textureFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (textureFragmentViewPager == null) {
        break missingId;
      }

      // The id has a capital L, and resource ids are case-sensitive, so texture_Layout must match
      // the layout file exactly.
      id = R.id.texture_Layout;
      ConstraintLayout textureLayout = ViewBindings.findChildViewById(rootView, id);
      if (textureLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed, matching the NonNull marks on the fields.
      return new FragmentChatRoomBinding((ConstraintLayout) rootView, chatRoomMessageRecyclerView,
          chatRoomRootLayout, constraintLayoutMsgInput, containerBtnJumpToLast,
          editTextLeftGuideline, editTextRightGuideline, gallaryImageView, imageViewArrow,
          messageInputView, stickerImageView, textViewBtnTitle, textureFolderTabLayout,
          textureFragmentViewPager, textureLayout);
    }
    // id holds the failed lookup's id; if message_input_view is absent, the earlier seven lookups
    // have passed and the exception names message_input_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
