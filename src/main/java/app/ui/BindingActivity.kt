/*
 * Base activity for data-binding screens: onCreate forces night mode, sets a shell layout,
 * inflates the subclass layout into its content frame when one is given, sets up or removes the
 * toolbar, then runs initViews. showFragment uses that same content frame, and the helpers let
 * content sit behind a transparent status bar.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.app.maskparty.R

abstract class BindingActivity<T : ViewDataBinding>(private val layoutRes: Int = 0, private val title: String? = null) : AppCompatActivity() {

    lateinit var toolbar: Toolbar

    lateinit var bindingView: T

    /**
     * Throws UninitializedPropertyAccessException if read when layoutRes is 0, or before onCreate
     * has inflated the layout.
     */
    val binding: T get() = bindingView

    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Fragments already in the content frame are removed; commit schedules the change rather
        // than applying it at once.
        transaction.replace(R.id.content, fragment)
        transaction.commit()
    }

    fun initToolbar(title: String?) {
        toolbar = findViewById(R.id.tool_bar)

        // A null title detaches the toolbar from its parent, leaving the toolbar field pointing at
        // a view that is no longer shown.
        if (title != null) {
            setSupportActionBar(toolbar)

            supportActionBar?.setDisplayShowTitleEnabled(false)

            toolbar.findViewById<TextView>(R.id.customTitle).text = title

            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        } else {
            (toolbar.parent as ViewGroup).removeView(toolbar)
        }
    }

    fun setFullScreen(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set the default night mode to 2 and apply it to every active delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // Runs after the night mode is set, so this activity is created with it.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_empty)

        if (layoutRes != 0) {
            bindingView = DataBindingUtil.inflate<T>(LayoutInflater.from(this), layoutRes, findViewById<FrameLayout>(R.id.content), true)
        }

        initToolbar(title)

        // Exceptions from initViews are only printed; the activity stays open with whatever
        // initViews set up before failing.
        try {
            initViews()
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun setStatusBarInsets(view: View) {
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        view.setPadding(0, resources.getDimensionPixelSize(statusBarHeightId), 0, 0)
    }

    abstract fun initViews()
}
