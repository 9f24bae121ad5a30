/*
 * Holds typed handles for a score card: an avatar image, name and date labels, and a nested
 * RecyclerView of scores. A subclass finds the views and the constructor stores each one in a
 * final field for callers to fill directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScoreItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView scoreList;

  public ScoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView date, TextView name, RecyclerView scoreList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.date = date;
    this.name = name;
    this.scoreList = scoreList;
  }
}
