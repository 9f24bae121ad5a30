/*
 * Abstract data-binding base for a form layout with two text inputs, a recycler list and three
 * labels, each kept as a final view reference. It also holds a mutable view-model field that a
 * concrete subclass fills through setViewModel. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserDefaultsObservable;

public abstract class CommentListBinding extends ViewDataBinding {

  /**
   * Starts null, and the base class never writes it, so it stays null until a subclass's
   * setViewModel or a direct assignment sets it.
   */
  public UserDefaultsObservable viewModel;

  public final EditText wechatEdit;

  public final EditText bioEdit;

  public final RecyclerView jobList;

  public final TextView jobText;

  public final TextView weightText;

  public final TextView heightText;

  public CommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, EditText wechatEdit, EditText bioEdit, RecyclerView jobList,
      TextView jobText, TextView weightText, TextView heightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wechatEdit = wechatEdit;
    this.bioEdit = bioEdit;
    this.jobList = jobList;
    this.jobText = jobText;
    this.weightText = weightText;
    this.heightText = heightText;
  }

  public abstract void setViewModel(@Nullable UserDefaultsObservable ViewModel);
}
