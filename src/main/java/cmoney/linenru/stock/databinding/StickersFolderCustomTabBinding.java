/*
 * Binds the sticker folder tab layout, whose LinearLayout root holds one ImageView. inflate
 * creates the tree, and bind resolves the image, throwing a NullPointerException with its resource
 * name if it is absent; the root is cast to LinearLayout rather than ConstraintLayout.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

/**
 * A view binding for the R.layout.stickers_folder_custom_tab layout.
 */
public final class StickersFolderCustomTabBinding implements ViewBinding {
    /**
     * LinearLayout root of the tab; getRoot returns it.
     */
    private final LinearLayout rootView;

    /**
     * The R.id.sticker_folder_imageView view.
     */
    public final ImageView stickerFolderImageView;

    private StickersFolderCustomTabBinding(@NonNull LinearLayout rootView,
                                           @NonNull ImageView stickerFolderImageView) {
        this.rootView = rootView;
        this.stickerFolderImageView = stickerFolderImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickersFolderCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation; attaching is a separate addView done only
     * when requested.
     */
    @NonNull
    public static StickersFolderCustomTabBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.stickers_folder_custom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickersFolderCustomTabBinding bind(@NonNull View rootView) {
        // With one child, the error is raised inline without a labeled block.
        int id = R.id.sticker_folder_imageView;
        ImageView stickerFolderImageView = ViewBindings.findChildViewById(rootView, id);
        if (stickerFolderImageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout's top view is not a LinearLayout.
        return new StickersFolderCustomTabBinding((LinearLayout) rootView, stickerFolderImageView);
    }
}
