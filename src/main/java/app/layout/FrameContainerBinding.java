/*
 * Inflates the activity_bc_seek_sign layout and exposes its root and the FrameLayout with id
 * contentFrame. inflate is the only factory; it fails with a NullPointerException if that frame is
 * not found.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.godofwealth2.R;

/**
 * Frame container binding
 * 
 * 內容容器視圖綁定類
 */
public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  public FrameContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached; the caller places getRoot() where it is needed.
    View root = inflater.inflate(R.layout.activity_bc_seek_sign, null, false);
    // findViewById can also match the root itself, unlike the child-only lookup used elsewhere. If
    // nothing matches, the exception message names contentFrame.
    FrameLayout contentFrame = root.findViewById(R.id.contentFrame);
    if (contentFrame == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.contentFrame));
    }
    return new FrameContainerBinding((ConstraintLayout) root, contentFrame);
  }
}
