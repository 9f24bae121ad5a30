/*
 * Holds a listener and an int source id, and on each click calls the listener with that id and the
 * clicked view.
 */
package callback;

/**
 * Click listener the binding classes hand to their views: it forwards each click to the binding
 * with the source id it was created with.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The id lets one Listener serve many views and tell, through its switch on sourceId,
        // which one was clicked.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
