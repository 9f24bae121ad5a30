/*
 * Collects job, WeChat id, height, weight and self-introduction in one observable form object
 * shared by the layout and by listeners that receive this activity. Job choices come from a
 * locally stored config row picked by the current user's gender. onNext checks the form in a fixed
 * order and stops at the first failure with a custom toast. Only when every check passes does it
 * send updateUser, showing a loading indicator and passing the result to ActionResultConsumer.
 */
package com.app.maskparty.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import app.account.UserDefaultsObservable
import app.adapter.TagAdapter
import app.callback.ActionResultConsumer
import app.callback.JobTagClickListener
import app.callback.VerifyCenterClickListener
import app.databinding.CommentListBinding
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.db.AppDatabase
import app.ui.BindingActivity
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.regex.Pattern

/**
 * VerifyCenterActivity 主要用于用户个人资料完善界面，包括：
 *
 * 1. 加载并展示职业列表
 * 2. 提交用户填写的表单内容（职业、微信号、身高、体重、自我介绍）到服务器，通过 updateUser 接口保存。
 *
 * 网络请求的订阅与 Activity 生命周期绑定，在 onDestroy 时自动取消。
 */
@Suppress("UNREACHABLE_CODE", "UNREACHABLE_CODE")
class VerifyCenterActivity : BindingActivity<CommentListBinding>(R.layout.activity_verify_center,"补充资料") {

    /**
     * Single source for everything onNext validates and submits.
     */
    @JvmField val formData = UserDefaultsObservable()

    companion object {
        const val defaultFlag: Int = 0
    }

    //region 数据初始化
    override fun initViews() {
        binding.setViewModel(formData)

        val jobsList = when {
            // Only GENDER_MALE gets the men's list; any other gender value falls through to the
            // women's list.
            UserEntity.instance.gender == UserEntity.GENDER_MALE -> AppDatabase.getInstance().sysConfigDao.load("MAN_JOBS")
            else -> AppDatabase.getInstance().sysConfigDao.load("WOMEN_JOBS")
        }
        // 判断jobsList是否为空
        jobsList?.let { jobsResult ->
            val jobTagList = binding.jobList
            // The row value must be a JSON array of strings, such as ["Teacher","Designer"]; when
            // no row exists for the key, no adapter is set and no job tags appear.
            val jobList: MutableList<String> = Gson().fromJson(jobsResult.value, object : TypeToken<List<String>>() {}.type)
            val jobAdapter = TagAdapter(jobList, R.layout.layout_job_tag).apply {
                // The listener receives both the activity and the adapter it is attached to.
                setOnItemClickListener(JobTagClickListener(this@VerifyCenterActivity, this))
            }
            jobTagList.adapter = jobAdapter
        }
        // Flags 0 and 1 let one listener class tell the height field from the weight field.
        binding.heightText.setOnClickListener(VerifyCenterClickListener(this, defaultFlag))
        binding.weightText.setOnClickListener(VerifyCenterClickListener(this, 1))
    }
    //endregion

    fun onNext(v:View){
        // 女性用户必须填写微信号
        if (UserEntity.instance.gender == UserEntity.GENDER_FEMALE){
            // Only female users are stopped here for a missing WeChat id; for others the format
            // check below decides.
            if (formData.wechat.get().isNullOrEmpty()) {
                val application = MaskApplication.application
                val toast = Toast(application)
                // The custom layout's root is later cast to TextView to set the message, so that
                // layout must have a TextView at its root.
                toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = "微信号还没填写哦"
                toast.show()
                return
            }
        }

        // 校验微信字段
        val isWechatValid = Pattern.compile("[a-zA-Z0-9\\-_]{6,20}").matcher(formData.wechat.get()!!).matches()
        // matches() requires the whole value to be 6 to 20 letters, digits, hyphens or
        // underscores; "ab_12" fails as too short and "wx.name01" fails on the dot.
        if (!isWechatValid){
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请填写正确的微信号"
            toast.show()
            return
        }

        // 校验职业
        if (formData.job.get().isNullOrEmpty()) {
            // Job is checked last, only after both WeChat checks have passed.
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请选择职业"
            toast.show()
            return
        }

        // Height and weight are sent as strings via toString(), while job, WeChat id and bio go as
        // stored; the loading indicator appears on subscribe and hides on success, error or
        // disposal.
        ApiService.service.updateUser(UpdateUserEntity(
            height = formData.defaultHeight.get().toString(),
            weight = formData.defaultWeight.get().toString(),
            job = formData.job.get(),
            wx = formData.wechat.get(),
            desc = formData.bio.get()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingOnSubscribe(this, 0))
            .doFinally(HideLoadingAction)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(ActionResultConsumer(this))
    }
}
