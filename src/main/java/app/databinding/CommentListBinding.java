package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserDefaultsObservable;

/**
 * Base for the comment list layout. Besides its views, it exposes a view-model variable that is
 * set through setViewModel.
 */
public abstract class CommentListBinding extends ViewDataBinding {

  public UserDefaultsObservable viewModel;

  public final EditText editTextSearch;

  public final EditText inputEdit;

  public final RecyclerView itemRecycler;

  public final TextView titleText;

  public final TextView hintText;

  public final TextView countText;

  /**
   * Arguments arrive by position from the implementation's bindings array, so their order must not
   * change.
   */
  public CommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMoreFunc, EditText editTextSearch, EditText inputEdit, RecyclerView itemRecycler,
      TextView titleText, TextView hintText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearch = editTextSearch;
    this.inputEdit = inputEdit;
    this.itemRecycler = itemRecycler;
    this.titleText = titleText;
    this.hintText = hintText;
    this.countText = countText;
  }

  /**
   * Null is accepted by the annotation. How the views react is up to the implementation.
   */
  public abstract void setViewModel(@Nullable UserDefaultsObservable ViewModel);
}
