/*
 * Edits the current user's profile form and photo album. initViews binds a UserProfileObservable
 * to the layout and loads UserEntity.instance.my_album into AlbumUploadAdapter. It also builds job
 * tags from a gender-specific SysConfig entry and hands the getMine response to
 * PersonalInfoConsumer mode 0. The adapter's onAdd and onRemove callbacks keep the photo counter
 * current. onNext validates the fields in a fixed order and then runs album deletions and uploads
 * together. After every one has finished, the results go through AlbumCountFilter and
 * AlbumUploadFunction mode 0 to PersonalInfoConsumer mode 2.
 */
package com.app.maskparty.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.adapter.AlbumUploadAdapter
import app.adapter.TagAdapter
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BindingActivity
import app.callback.ChatFunction
import app.callback.AlbumCountFilter
import app.callback.PersonalInfoAction
import app.callback.ApiCallFunction
import app.callback.JobTagClickListener
import app.callback.PersonalInfoClickListener
import app.callback.PersonalInfoConsumer
import app.callback.AlbumUploadFunction
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.SysConfig
import com.app.maskparty.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.databinding.FormBaseBinding
import app.db.AppDatabase
import decoration.SpaceItemDecoration
import filter.ApiResultFilter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.account.ImageUploadViewModel
import app.account.UserProfileObservable

class PersonalInfoInputActivity : BindingActivity<FormBaseBinding>(R.layout.activity_personal_info_input, "编辑资料"),
    AlbumUploadAdapter.OnAlbumChangeListener {

    val viewModel by lazy {
        ViewModelProvider(this).get(ImageUploadViewModel::class.java)
    }

    /**
     * Observable form bound to the layout. onNext reads username, avatarUrl, birthday, height,
     * weight and job from it.
     */
    val formData = UserProfileObservable()
    val albumAdapter = AlbumUploadAdapter()
    /**
     * Local path of a newly picked avatar. While it is empty, onNext accepts an existing
     * formData.avatarUrl instead.
     */
    var avatarPath: String = ""
    /**
     * Both lists start as the same empty list. onNext replaces them with the adapter's selected
     * items, filtered by state.
     */
    var removeList: List<AlbumEntity> = emptyList()
    var addList: List<AlbumEntity> = removeList

    /**
     * Every add or remove reported by the adapter refreshes the counter text.
     */
    override fun onAdd(item: AlbumEntity) {
        updateCount()
    }

    override fun onRemove(item: AlbumEntity) {
        updateCount()
    }

    override fun initViews() {
        bindingView.setViewModel(formData)
        albumAdapter.listener = this
        bindingView.imageList.adapter = albumAdapter
        bindingView.imageList.addItemDecoration(SpaceItemDecoration(horizontalSpace = 10, verticalSpace = 10))

        // toMutableList makes a new list, so adding or removing photos in the adapter leaves
        // UserEntity.instance.my_album itself unchanged.
        albumAdapter.setNewData(UserEntity.instance.my_album.toMutableList())
        // Called once after loading so the counter matches the initial album before any callback
        // fires.
        updateCount()

        // GENDER_MALE selects the MAN_JOBS row and every other gender value selects WOMEN_JOBS.
        // The row's value is parsed below as a JSON array of strings, so ["A","B"] yields two
        // tags.
        val json: SysConfig = if (UserEntity.instance.gender == UserEntity.GENDER_MALE) {
            AppDatabase.daoSession.sysConfigDao.load("MAN_JOBS")
        } else {
            AppDatabase.daoSession.sysConfigDao.load("WOMEN_JOBS")
        }
        val jobTagList = bindingView.jobList
        val adapter: TagAdapter =
            TagAdapter(Gson().fromJson(json.value, object : TypeToken<List<String>>() {}.type), R.layout.layout_job_tag)
        // The listener gets the adapter itself so it can act on the tapped tag.
        adapter.setOnItemClickListener(JobTagClickListener(this, adapter))
        jobTagList.adapter = adapter

        // Indices 0 to 3 tell the shared PersonalInfoClickListener which view was tapped: avatar,
        // birthday, height or weight.
        bindingView.avatarImage.setOnClickListener(PersonalInfoClickListener(this, 0))
        bindingView.birthdayText.setOnClickListener(PersonalInfoClickListener(this, 1))
        bindingView.heightText.setOnClickListener(PersonalInfoClickListener(this, 2))
        bindingView.weightText.setOnClickListener(PersonalInfoClickListener(this, 3))

        // Responses rejected by ApiResultFilter never reach PersonalInfoConsumer mode 0. doFinally
        // hides the loading indicator on completion, on error or on disposal.
        ApiService.service.getMine()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingOnSubscribe(this, 0))
            .doFinally(HideLoadingAction)
            .filter(ApiResultFilter)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(PersonalInfoConsumer(this, 0))
    }

    fun updateCount() {
        // One adapter item is left out of the count, so with itemCount 4 the text reads "3/9".
        bindingView.photoCount.text = "${albumAdapter.itemCount - 1}/9"
    }

    /**
     * Checks the nickname (present, at most 18 characters), the avatar (saved url or new local
     * path), the birthday, height, weight and job, in that order. The first failure shows a toast
     * and returns before any request.
     */
    fun onNext(v: View) {
        if (formData.username.get().isNullOrEmpty()) {
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请输入昵称"
            toast.show()
            return
        }
        // The non-null assertion holds because the check above already returned on null or empty.
        // length counts UTF-16 units, so 18 Chinese characters pass and 19 do not.
        if (formData.username.get()!!.length > 18) {
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "昵称最长18个字符"
            toast.show()
            return
        }
        if (formData.avatarUrl.get().isNullOrEmpty() && avatarPath.isEmpty()) {
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请上传头像"
            toast.show()
            return
        }
        if (formData.birthday.get().isNullOrEmpty()) {
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请选择生日"
            toast.show()
            return
        }
        // A height equal to DEFAULT_VALUE (0) counts as not chosen. Weight below is checked the
        // same way.
        if (formData.height.get() == DEFAULT_VALUE) {
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请选择身高"
            toast.show()
            return
        }
        if (formData.weight.get() == DEFAULT_VALUE) {
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请选择体重"
            toast.show()
            return
        }
        if (formData.job.get().isNullOrEmpty()) {
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请选择职业"
            toast.show()
            return
        }

        // state 2: photo to delete, state 1: photo to upload
        removeList = albumAdapter.selectedItems.filter { it.state == 2 }
        // An item in any other state lands in neither list and sends no request.
        addList = albumAdapter.selectedItems.filter { it.state == 1 }

        // Each removed photo goes through DELETE_ALBUM, and each added photo through
        // AlbumUploadFunction mode 1 and then UPLOAD_ALBUM. toList waits for every result, so a
        // single error fails the whole save and skips the later steps. With both lists empty,
        // toList emits an empty list and the chain continues. AlbumCountFilter can stop the chain
        // before AlbumUploadFunction mode 0 runs, and PersonalInfoAction runs on completion, on
        // error or on disposal.
        Observable.merge(
            Observable.fromIterable(removeList).flatMap(ApiCallFunction.DELETE_ALBUM as Function<Any, Observable<Any>>),
            Observable.fromIterable(addList).flatMap(AlbumUploadFunction(this, 1) as Function<Any, Observable<Any>>).flatMap(ChatFunction.UPLOAD_ALBUM as Function<Any, Observable<Any>>)
        )
            .toList()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(PersonalInfoConsumer(this, 1))
            .filter(AlbumCountFilter(this, 0))
            .flatMap(AlbumUploadFunction(this, 0) as Function<Any, Observable<Any>>)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(PersonalInfoAction.INSTANCE)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(PersonalInfoConsumer(this, 2))
    }

    companion object {
        /**
         * Marker compared with height and weight in onNext to detect an unset value.
         */
        const val DEFAULT_VALUE = 0
    }
}
