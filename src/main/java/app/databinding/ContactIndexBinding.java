package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.ui.view.SideIndexBar;

/**
 * Declares no bound variables. It only gives typed access to the clear button, search box, contact
 * list and side index bar.
 */
public abstract class ContactIndexBinding extends ViewDataBinding {
  public final ImageButton clearButton;

  public final EditText searchInput;

  public final RecyclerView contactList;

  public final SideIndexBar indexBar;

  public ContactIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton clearButton, EditText searchInput, RecyclerView contactList, SideIndexBar indexBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.contactList = contactList;
    this.indexBar = indexBar;
  }
}
