/*
 * Abstract binding base for an image-upload cell; it forwards the framework arguments and keeps no
 * view field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

public abstract class UploadImageBinding extends ViewDataBinding {

  public UploadImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView uploadImageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
