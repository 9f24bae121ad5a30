/*
 * Binds an album entry to a tile. The entry's url type picks which icons and which burn label
 * show, and its left tip fills the tip text. setAlbum and invalidateAll set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits
 * and, if 0x1 or 0x2 was set, recomputes every view property from mAlbum. No observable fields are
 * registered, so edits inside the entity show only after another setAlbum or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.maskparty.R;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.view.SquareImageView;

public class AlbumTipItemBinding extends AlbumItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the image has an id, so mapBindings puts it in slot 5. Slots 0-4 are found by their
   * binding tags, which the constructor clears once mapped.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 5);
  }

  /**
   * Bit 0x1 means the album changed and 0x2 means rebind everything. The higher bits only record
   * which branches executeBindings took.
   */
  public long mDirtyFlags = -1L;

  public final TextView burnAfterReadingText;

  public AlbumTipItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AlbumTipItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (SquareImageView) bindings[5]
        , (TextView) bindings[1]
        );
    this.photoIcon.setTag(null);
    this.videoIcon.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.burnAfterReadingText = (TextView) bindings[4];
    this.burnAfterReadingText.setTag(null);
    this.tipText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets 0x2 so the first pass writes every view, even before any album is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setAlbum(AlbumEntity Album) {
    this.mAlbum = Album;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock means a setAlbum arriving during this pass
      // sets bits again and gets its own rebind.
      mDirtyFlags = 0;
    }
    AlbumEntity album = mAlbum;
    long albumChanged = dirtyFlags & 0x3L;
    int photoIconVisibility = 0;
    String albumLeft_tip = null;
    int albumUrl_type = 0;
    boolean albumLeft_tipIsNull = false;
    boolean albumUrl_typeIs2 = false;
    boolean albumUrl_typeIs3 = false;
    int tipTextVisibility = 0;
    String burnAfterReadingTip = null;

    if (albumChanged != 0) {
      // A null album leaves url_type 0 and left_tip null, which hides both icons, the burn label
      // and the tip.
      if (album != null) {
        // read album.left_tip
        albumLeft_tip = album.getLeft_tip();
        // read album.url_type
        albumUrl_type = album.getUrl_type();
      }
      albumLeft_tipIsNull = albumLeft_tip == null;
      albumUrl_typeIs2 = albumUrl_type == 2;
      albumUrl_typeIs3 = albumUrl_type == 3;
      if (albumChanged != 0) {
        dirtyFlags |= albumLeft_tipIsNull ? 0x2000L : 0x1000L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (albumUrl_typeIs2) {
          dirtyFlags |= 0x200L | 0x8000L;
        }
        else {
          dirtyFlags |= 0x100L | 0x4000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= albumUrl_typeIs3 ? 0x800L : 0x400L;
      }
      int albumLeft_tipLength = albumLeft_tip != null ? albumLeft_tip.length() : 0;
      // Url type 2 picks the first fixed label and any other type the second. The label is only
      // visible for types 2 and 5.
      burnAfterReadingTip = albumUrl_typeIs2 ? "\u9605\u540e\u5373\u711a\u7167\u7247" : "\u9605\u540e\u5373\u711a\u89c6\u9891";
      boolean hasLeftTip = albumLeft_tipLength != 0;
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= hasLeftTip ? 0x20L : 0x10L;
      }
      tipTextVisibility = hasLeftTip ? View.VISIBLE : View.GONE;
    }
    // 0x100 or 0x400 is set whenever the album was read above
    boolean albumUrl_typeIs5 = (dirtyFlags & 0x500L) != 0 && albumUrl_type == 5;
    long albumChanged1 = dirtyFlags & 0x3L;
    if (albumChanged1 != 0) {
      // A null tip is written as empty text. With nothing dirty the value stays null, but no view
      // is written.
      if (albumLeft_tipIsNull) {
        albumLeft_tip = "";
      }
    }
    else {
      albumLeft_tip = null;
    }
    int burnViewsVisibility = 0;
    if (albumChanged1 != 0) {
      // For example, type 2 shows the video icon and burn label, type 3 only the photo icon, type
      // 5 all three, and any other type none.
      boolean showBurnViews = albumUrl_typeIs2 || albumUrl_typeIs5;
      boolean showPhotoIcon = albumUrl_typeIs3 || albumUrl_typeIs5;
      if (albumChanged1 != 0) {
        dirtyFlags |= showBurnViews ? 0x8L : 0x4L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= showPhotoIcon ? 0x80L : 0x40L;
      }
      burnViewsVisibility = showBurnViews ? View.VISIBLE : View.GONE;
      photoIconVisibility = showPhotoIcon ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.photoIcon.setVisibility(photoIconVisibility);
      this.videoIcon.setVisibility(burnViewsVisibility);
      TextViewBindingAdapter.setText(this.burnAfterReadingText, burnAfterReadingTip);
      this.burnAfterReadingText.setVisibility(burnViewsVisibility);
      TextViewBindingAdapter.setText(this.tipText, albumLeft_tip);
      this.tipText.setVisibility(tipTextVisibility);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
