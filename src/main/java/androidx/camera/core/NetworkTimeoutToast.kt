/*
 * A Runnable that does nothing when its type is 0 and otherwise shows a short custom toast about a
 * network timeout. The shared showToast instance has type 1, so it serves as a ready-made Runnable
 * for that toast.
 */
package androidx.camera.core

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.app.maskparty.MaskApplication
import com.app.maskparty.R

class NetworkTimeoutToast(@JvmField val type: Int) : Runnable
{
	companion object
	{
		@JvmField
		val showToast = NetworkTimeoutToast(1)
	}
	
	override fun run()
	{
		if(type == 0)
		{
		} else
		{
			val toast = Toast(MaskApplication.application)
			// The inflated layout's root must be a TextView, since its text is set through a cast
			// below.
			toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
			// With BOTTOM gravity, the y offset lifts the toast 100 pixels above the bottom edge.
			toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
			toast.duration = Toast.LENGTH_SHORT
			(toast.view as TextView).text = "网络连接超时"
			toast.show()
		}
	}
}
