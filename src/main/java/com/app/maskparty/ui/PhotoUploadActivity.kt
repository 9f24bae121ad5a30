/*
 * Lets the user edit an album grid of photos and then sends all pending changes as one batch. The
 * adapter reports each add and removal through the listener callbacks, which keep the count label
 * current. onNext splits the selected items by state and stops with a toast when fewer than three
 * photos are present. Otherwise it merges a delete stream with an upload-then-add stream, collects
 * both into one list, and hands that list to UploadResultConsumer. A loading indicator covers the
 * whole run, and the subscription ends at ON_DESTROY.
 */
package com.app.maskparty.ui

import app.adapter.AlbumUploadAdapter
import android.app.Application
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BindingActivity
import app.callback.ApiResultFunction2
import app.callback.ApiCallFunction
import app.callback.ResultMapper
import app.callback.UploadResultConsumer
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.UserEntity
import app.databinding.PhotoListBinding
import decoration.SpaceItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.account.ImageUploadViewModel

class PhotoUploadActivity : BindingActivity<PhotoListBinding>(R.layout.activity_photo_upload, "上传照片"),
    AlbumUploadAdapter.OnAlbumChangeListener {

    val viewModel: ImageUploadViewModel by lazy {
        ViewModelProvider(this).get(ImageUploadViewModel::class.java)
    }
    /**
     * The 9 passed here is the same limit shown after the slash in the count label.
     */
    val adapter = AlbumUploadAdapter(9)

    override fun onAdd(entity: AlbumEntity) {
        // One is subtracted for the add-button slot, so an adapter holding 4 items reads "3/9".
        binding.photoCount.text = "${adapter.itemCount - 1}/9"
    }

    /**
     * Uses the same formula as onAdd, so adding and removing keep the label in step.
     */
    override fun onRemove(entity: AlbumEntity) {
        binding.photoCount.text = "${adapter.itemCount - 1}/9"
    }

    override fun initViews() {
        binding.imageList.adapter = adapter
        binding.imageList.addItemDecoration(
            SpaceItemDecoration(horizontalSpace = 10, verticalSpace = 10)
        )
        // toMutableList builds a new list, so the adapter edits its own copy and my_album keeps
        // its original order and size.
        adapter.setNewData(UserEntity.instance.my_album.toMutableList())
        adapter.listener = this
        // The first label is set here directly and not through onAdd.
        binding.photoCount.text = "${adapter.itemCount - 1}/9"
    }

    fun onNext(v: View) {
        val selectedPhotos = adapter.selectedItems
        // state 2: photos to delete, state 1: photos to upload
        val selectedOldPhotos = selectedPhotos.filter { it.state == 2 }
        val selectedNewPhotos = selectedPhotos.filter { it.state == 1 }
        // the item count includes the add button
        if (adapter.itemCount < 4) {
            // With 3 items (two photos plus the add slot), 3 < 4 holds, so a custom-layout toast
            // is shown and no request is made.
            val application: Application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "至少需上传3张照片"
            toast.show()
            return
        }

        // merge runs deletions and uploads side by side. Each new photo passes through
        // ResultMapper, and its output then goes to ApiCallFunction.ADD_ALBUM. toList emits only
        // after both streams complete. The casts let these callbacks be used where Function<Any,
        // Observable<Any>> is expected.
        Observable.merge(
            Observable.fromIterable(selectedOldPhotos).flatMap(ApiResultFunction2.albumDelete as Function<Any, Observable<Any>>),
            Observable
                .fromIterable(selectedNewPhotos)
                .flatMap(ResultMapper(this) as Function<Any, Observable<Any>>)
                .flatMap(ApiCallFunction.ADD_ALBUM as Function<Any, Observable<Any>>)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingOnSubscribe(this, 0))
            .doFinally(HideLoadingAction)
            .toList()
            .toObservable()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(UploadResultConsumer(selectedOldPhotos, selectedNewPhotos, this))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
