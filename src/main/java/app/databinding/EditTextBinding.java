/*
 * Holds typed, final handles to an edit box and an image list from an input layout, set once when
 * a subclass constructs the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittext;

  @NonNull
  public final RecyclerView imageList;

  public EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittext, RecyclerView imageList, Button onNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittext = edittext;
    this.imageList = imageList;
  }
}
