/*
 * Abstract binding base for a web page layout. It holds a WebView and a ProgressBar, and the
 * constructor passes the library arguments to ViewDataBinding and keeps both views.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public WebPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
