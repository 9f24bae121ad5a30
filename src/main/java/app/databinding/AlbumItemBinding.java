/*
 * Abstract binding for an album tile: it holds the photo icon, video icon, square image and tip
 * text views, and the album entry a subclass renders into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.view.SquareImageView;

public abstract class AlbumItemBinding extends ViewDataBinding {
  public final ImageView photoIcon;

  public final ImageView videoIcon;

  public final SquareImageView image;

  public final TextView tipText;

  public AlbumEntity mAlbum;

  public AlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoIcon, ImageView videoIcon, SquareImageView image, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoIcon = photoIcon;
    this.videoIcon = videoIcon;
    this.image = image;
    this.tipText = tipText;
  }

  /**
   * AlbumTipItemBinding stores the album, marks it dirty and requests a rebind, so the views
   * change only on the next executeBindings pass.
   */
  public abstract void setAlbum(AlbumEntity album);
}
