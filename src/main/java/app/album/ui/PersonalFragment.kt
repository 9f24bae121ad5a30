/*
 * Shows the signed-in user's profile: initViews wires the header, each menu button and a local
 * broadcast receiver, fetches the share link and loads the profile once. The profile is fetched
 * again on each resume after the first load and whenever the payment-success broadcast arrives.
 * Both requests run on the io scheduler, deliver on the main thread to a ResultConsumer told apart
 * by its number, and are disposed at ON_DESTROY. The receiver registered in initViews is removed
 * in onDestroy.
 */
package app.album.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import app.databinding.UserDetailBinding
import app.network.ApiService
import app.ui.BindingFragment
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PersonalFragment : BindingFragment<UserDetailBinding>(R.layout.fragment_personal) {

    /**
     * True until initViews has done its first load; after that, onResume does the reloading.
     */
    var firstLoad = true

    /**
     * Acts only on the "com.app.maskparty.wepay" action; a null intent is ignored.
     */
    val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            if (intent.action == "com.app.maskparty.wepay") {
                val toast = Toast(MaskApplication.application)
                toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = "支付成功"
                toast.show()
                // Reloads so the profile shows its state after the payment.
                loadData()
            }
        }
    }

    override fun initViews() {
        binding.toolBar.let(::applyStatusBarPadding)
        // Registered with the activity's LocalBroadcastManager, the same instance onDestroy
        // unregisters from, so the two calls must stay paired.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(payResultReceiver, IntentFilter("com.app.maskparty.wepay"))
        binding.appbar.addOnOffsetChangedListener(ProfileAppBarOffsetListener(this))
        // ProfileMenuClickListener tells the buttons apart by the number passed with the fragment;
        // each of the 13 buttons gets its own number from 0 to 12.
        binding.btnEdit.setOnClickListener(ProfileMenuClickListener(this, 4))
        binding.nameLayout.setOnClickListener(ProfileMenuClickListener(this, 5))
        binding.btnMyLike.setOnClickListener(ProfileMenuClickListener(this, 6))
        binding.btnLikeMe.setOnClickListener(ProfileMenuClickListener(this, 7))
        binding.btnMyDiamond.setOnClickListener(ProfileMenuClickListener(this, 8))
        binding.vipButton.setOnClickListener(ProfileMenuClickListener(this, 9))
        binding.btnVerify.setOnClickListener(ProfileMenuClickListener(this, 10))
        binding.btnModifyWechat.setOnClickListener(ProfileMenuClickListener(this, 11))
        binding.btnMyMoment.setOnClickListener(ProfileMenuClickListener(this, 12))
        binding.btnMineScore.setOnClickListener(ProfileMenuClickListener(this, 0))
        binding.btnQuestionFeedback.setOnClickListener(ProfileMenuClickListener(this, 1))
        binding.btnSetting.setOnClickListener(ProfileMenuClickListener(this, 2))
        binding.btnMore.setOnClickListener(ProfileMenuClickListener(this, 3))
        // 获取分享链接
        ApiService.service.getSharedLink()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
            .subscribe(ResultConsumer(this, 2))

        // The guard keeps a later initViews call from loading again; reloading is then left to
        // onResume.
        if (firstLoad) {
            loadData()
            firstLoad = false
        }
    }

    /**
     * ResultConsumer with 0 handles the profile response, while the one with 2 in initViews
     * handles the share link.
     */
    fun loadData() {
        ApiService.service.getMine()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
            .subscribe(ResultConsumer(this, 0))
    }


    override fun onResume() {
        super.onResume()
        if (firstLoad.not()) {
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(payResultReceiver)
    }

    companion object {
        const val initialIndex = 0
    }

}
