/*
 * Abstract data-binding base for a map screen with a list, keeping a close button, the current
 * image button, a RecyclerView and an AMap 2D MapView as final fields; subclasses supply the
 * views, and ViewDataBinding receives the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;

public abstract class MapListBaseBinding extends ViewDataBinding {

    public final Button btnClose;

    public final ImageButton currentButton;

    public final RecyclerView list;

    public final MapView mapView;

    public MapListBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnClose, ImageButton currentButton, RecyclerView list, MapView mapView) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.currentButton = currentButton;
        this.list = list;
        this.mapView = mapView;
    }
}
