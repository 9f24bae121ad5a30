package androidx.databinding;

/** Written as the data-binding compiler generates it: this app declares no binding adapters that need a component. */
public interface DataBindingComponent {
}
