/*
 * Abstract binding base for a media grid item. It holds a square image, a remove button and two
 * overlay icons. The constructor forwards the library arguments to ViewDataBinding and keeps the
 * four views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

public abstract class MediaItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivPlay;

  /**
   * ivHot comes before ivPlay, and both are ImageViews, so swapping them would still compile.
   */
  public MediaItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnRemove, SquareImageView image, ImageView ivHot, ImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.image = image;
    this.ivHot = ivHot;
    this.ivPlay = ivPlay;
  }
}
