/*
 * One click listener shared by many screens: each constructor overload stores its target and a
 * kind number, and onClick switches on that number and casts the target back to the matching type.
 * The number and the cast must agree, so a new target needs its own constructor, an unused number
 * and a branch. The branches go back, open an image picker, resend a verification code, redraw a
 * map, copy text to the clipboard, open a web page, start a payment, play a video, or open the
 * city screen.
 */
package app.ui

import app.adapter.AlbumUploadAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import app.callback.MultiResultConsumer
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.ui.AvatarUploadActivity
import com.app.maskparty.ui.CityActivity
import com.app.maskparty.ui.CodeVerifyActivity
import com.app.maskparty.ui.SendLocationActivity
import com.app.maskparty.ui.VideoPlayerActivity
import com.app.maskparty.ui.WebActivity
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter
import com.luck.picture.lib.camera.CustomCameraView
import com.luck.picture.lib.config.PictureMimeType
import app.callback.MineResultConsumer
import app.listener.CopyWechatDialog
import app.listener.ImagePickerDialog
import app.listener.NotifyImageDialog
import app.listener.RechargeVipDialog
import app.album.ui.HomeFragment
import app.album.ui.MomentListFragment
import app.album.ui.UserListFragment2
import app.picker.ActivityResultBuilder
import app.navigation.ActivityNavigator

/**
 * Click listener that runs the action selected by [kind] on the [target] given at construction.
 */
class ClickDispatcher : View.OnClickListener
{
	private val kind: Int
	private val target: Any
	
	// Kotlin picks the most specific overload at compile time, so a target that fits several
	// parameter types gets the kind of the narrowest one.
	constructor(target: BindingActivity<*>)
	{
		kind = 0
		this.target = target
	}
	
	constructor(target: AvatarUploadActivity)
	{
		kind = 1
		this.target = target
	}
	
	constructor(target: CodeVerifyActivity)
	{
		kind = 2
		this.target = target
	}
	
	constructor(target: SendLocationActivity)
	{
		kind = 3
		this.target = target
	}
	
	constructor(target: AlbumUploadAdapter)
	{
		kind = 4
		this.target = target
	}
	
	constructor(target: CopyWechatDialog)
	{
		kind = 5
		this.target = target
	}
	
	constructor(target: NotifyImageDialog)
	{
		kind = 6
		this.target = target
	}
	
	constructor(target: RechargeVipDialog)
	{
		kind = 7
		this.target = target
	}
	
	constructor(target: MomentListFragment)
	{
		kind = 8
		this.target = target
	}
	
	constructor(target: HomeFragment)
	{
		kind = 9
		this.target = target
	}
	
	constructor(target: UserListFragment2)
	{
		kind = 10
		this.target = target
	}
	
	override fun onClick(v: View)
	{
		when(kind)
		{
			0 -> (target as BindingActivity<*>).onBackPressed()
			
			1 ->
			{
				val activity = target as AvatarUploadActivity
				val dialog = ImagePickerDialog.newInstance(PictureMimeType.ofImage())
				dialog.listener = activity
				dialog.show(activity.supportFragmentManager, "picker-dialog")
			}
			
			2 -> (target as CodeVerifyActivity).run {
				// Any subscription still held in disposable is ended and the input cleared before
				// a new code is requested.
				disposable?.dispose()
				binding.editSolid.setText("")
				sendVerifyCode()
			}
			
			3 -> (target as SendLocationActivity).run { binding.mapView.map.invalidate() }
			
			4 ->
			{
				val adapter = target as AlbumUploadAdapter
				val dialog = ImagePickerDialog.newInstance(adapter.mediaType)
				dialog.listener = adapter
				// The adapter's context must be a FragmentActivity, or this cast throws.
				dialog.show((adapter.context as FragmentActivity).supportFragmentManager, "picker-dialog")
			}
			
			5 ->
			{
				val dialog = target as CopyWechatDialog
				val clipboard = dialog.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				clipboard.setPrimaryClip(ClipData.newPlainText("wechat", dialog.text))
				val toast = Toast(MaskApplication.application)
				// The custom toast layout's root must be a TextView, since its text is set through
				// a cast below.
				toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
				// The toast is shown bottom-centre, 100 pixels up from the edge.
				toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
				toast.duration = Toast.LENGTH_SHORT
				(toast.view as TextView).text = "已复制"
				toast.show()
				dialog.dismiss()
			}
			
			6 ->
			{
				val dialog = target as NotifyImageDialog
				// This throws if the fragment has no dialog; the web page opens only for a
				// non-empty url.
				dialog.dialog!!.dismiss()
				val url = dialog.notify.url
				if(!url.isNullOrEmpty())
				{
					WebActivity.start(dialog.requireContext(), dialog.notify.url ?: "", "...")
				}
			}
			
			7 ->
			{
				val dialog = target as RechargeVipDialog
				// A checked alipayRadio sends "4", and anything else sends "1".
				val payType = if(dialog.binding.alipayRadio.isChecked) "4" else "1"
				// With no product selected nothing happens and the dialog stays open.
				if(dialog.productAdapter.selectedEntity != null)
				{
					dialog.viewModel.createOrderAndPay(dialog.requireActivity(), dialog.productAdapter.selectedEntity!!.id.toString(), "0", payType)
						.subscribe(MineResultConsumer.rechargeResult)
					dialog.dismiss()
				}
			}
			
			8 ->
			{
				val fragment = target as MomentListFragment
				val builder = ActivityResultBuilder(fragment.requireActivity())
				val intent = Intent()
				val bundle = Bundle()
				// The fragment's model travels to VideoPlayerActivity as a Parcelable under
				// "model"; the result is discarded and the subscription ends at the fragment's
				// ON_DESTROY.
				bundle.putParcelable("model", fragment.model)
				intent.putExtras(bundle)
				builder.intent = intent
				builder.launchForResult(VideoPlayerActivity::class.java).autoDispose(fragment, Lifecycle.Event.ON_DESTROY)
					.subscribe(MultiResultConsumer.ignoredResultConsumer)
				// Zero for both resources turns off the transition animation for this launch.
				fragment.requireActivity().overridePendingTransition(0, 0)
			}
			
			// Kinds 9 and 10 both open CityActivity, each from a different fragment.
			9 -> ActivityNavigator.startActivity(target as HomeFragment, CityActivity::class.java)
			
			10 -> ActivityNavigator.startActivity(target as UserListFragment2, CityActivity::class.java)
			
		}
	}
}
