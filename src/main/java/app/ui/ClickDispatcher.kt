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
import callback.ResultConsumers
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
import consumer.Consumers
import app.listener.CopyWechatDialog
import app.listener.ImagePickerDialog
import app.listener.NotifyImageDialog
import app.listener.RechargeVipDialog
import app.album.ui.HomeFragment
import app.album.ui.MomentListFragment
import app.album.ui.UserListFragment2
import app.picker.ActivityResultBuilder
import navigation.openActivity

/**
 * Click listener that runs the action selected by [kind] on the [target] given at construction.
 */
class ClickDispatcher : View.OnClickListener
{
	private val kind: Int
	private val target: Any
	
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
	
	constructor(target: StyledPlayerControlView.b_2)
	{
		kind = 11
		this.target = target
	}
	
	constructor(target: StyledPlayerControlView.g_2)
	{
		kind = 12
		this.target = target
	}
	
	constructor(target: StyledPlayerControlView.j_2)
	{
		kind = 13
		this.target = target
	}
	
	constructor(target: PictureExternalPreviewActivity.SimpleFragmentAdapter)
	{
		kind = 14
		this.target = target
	}
	
	constructor(target: PictureImageGridAdapter)
	{
		kind = 15
		this.target = target
	}
	
	constructor(target: PictureSimpleFragmentAdapter)
	{
		kind = 16
		this.target = target
	}
	
	constructor(target: CustomCameraView)
	{
		kind = 17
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
				disposable?.dispose()
				binding.codeEdit.setText("")
				sendVerifyCode()
			}
			
			3 -> (target as SendLocationActivity).run { binding.mapView.map.invalidate() }
			
			4 ->
			{
				val adapter = target as AlbumUploadAdapter
				val dialog = ImagePickerDialog.newInstance(adapter.mimeType)
				dialog.listener = adapter
				dialog.show((adapter.context as FragmentActivity).supportFragmentManager, "picker-dialog")
			}
			
			5 ->
			{
				val dialog = target as CopyWechatDialog
				val clipboard = dialog.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				clipboard.setPrimaryClip(ClipData.newPlainText("wechat", dialog.wechat))
				val toast = Toast(MaskApplication.application)
				toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
				toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
				toast.duration = Toast.LENGTH_SHORT
				(toast.view as TextView).text = "已复制"
				toast.show()
				dialog.dismiss()
			}
			
			6 ->
			{
				val dialog = target as NotifyImageDialog
				dialog.dialog!!.dismiss()
				val url = dialog.entity.url
				if(!url.isNullOrEmpty())
				{
					WebActivity.start(dialog.requireContext(), dialog.entity.url ?: "", "...")
				}
			}
			
			7 ->
			{
				val dialog = target as RechargeVipDialog
				val payType = if(dialog.binding.checkBox.isChecked) "4" else "1"
				if(dialog.adapter.selectedItem != null)
				{
					dialog.payViewModel.pay(dialog.requireActivity(), dialog.adapter.selectedItem!!.id.toString(), "0", payType)
						.subscribe(Consumers.RECHARGE)
					dialog.dismiss()
				}
			}
			
			8 ->
			{
				val fragment = target as MomentListFragment
				val builder = ActivityResultBuilder(fragment.requireActivity())
				val intent = Intent()
				val bundle = Bundle()
				bundle.putParcelable("model", fragment.model)
				intent.putExtras(bundle)
				builder.intent = intent
				builder.start(VideoPlayerActivity::class.java).autoDispose(fragment, Lifecycle.Event.ON_DESTROY)
					.subscribe(ResultConsumers.VIDEO)
				fragment.requireActivity().overridePendingTransition(0, 0)
			}
			
			9 -> (target as HomeFragment).openActivity(CityActivity::class.java)
			
			10 -> (target as UserListFragment2).openActivity(CityActivity::class.java)
			
			11 ->
			{
				val selectionAdapter = target as StyledPlayerControlView.b_2
				val trackSelector = selectionAdapter.`this$0$`.u0
				if(trackSelector != null)
				{
					val builder = trackSelector.parameters.buildUpon()
					for(i in selectionAdapter.a.indices) builder.clearOverrides(selectionAdapter.a[i])
					selectionAdapter.`this$0$`.u0!!.setParameters(builder)
				}
				val view = selectionAdapter.`this$0$`
				view.p0.b[1] = view.resources.getString(R.string.exo_track_selection_auto)
				selectionAdapter.`this$0$`.r0.dismiss()
			}
			
			12 ->
			{
				val holder = target as StyledPlayerControlView.g_2
				val view = holder.`this$0`
				when(holder.adapterPosition)
				{
					0 -> view.f(view.q0)
					1 -> view.f(view.w0)
					else -> view.r0.dismiss()
				}
			}
			
			13 ->
			{
				val selectionAdapter = target as StyledPlayerControlView.j_2
				val trackSelector = selectionAdapter.`this$0$`.u0
				if(trackSelector != null)
				{
					val builder = trackSelector.parameters.buildUpon()
					for(i in selectionAdapter.a.indices)
					{
						val index = selectionAdapter.a[i]
						builder.clearOverrides(index)
						builder.setRendererDisabled(index, true)
					}
					selectionAdapter.`this$0$`.u0!!.setParameters(builder)
					selectionAdapter.`this$0$`.r0.dismiss()
				}
			}
			
			14 -> PictureExternalPreviewActivity.SimpleFragmentAdapter.c(target as PictureExternalPreviewActivity.SimpleFragmentAdapter, v)
			15 -> PictureImageGridAdapter.d(target as PictureImageGridAdapter, v)
			16 -> PictureSimpleFragmentAdapter.b(target as PictureSimpleFragmentAdapter, v)
			else -> CustomCameraView.a(target as CustomCameraView, v)
		}
	}
}
