/*
 * Lets the user pick a gender and sends it to the server. The radio group's listener receives the
 * activity and the background image view. onNext sends selectedSex in an update request and shows
 * a loading indicator until the request finishes.
 */
package com.app.maskparty.ui

import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import autodispose2.AutoDispose
import autodispose2.android.ViewScopeProvider
import app.callback.ActionResultConsumer
import app.callback.SexRadioListener
import com.app.maskparty.R
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import app.databinding.SexSelectBaseBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.ui.BindingActivity

class SexSelectActivity : BindingActivity<SexSelectBaseBinding>(R.layout.activity_sex_select) {

    /**
     * This value is sent if nothing changes it before onNext runs.
     */
    var selectedSex = UserEntity.GENDER_MALE

    override fun initViews() {
        // Sets an empty title.
        title = ""
        findViewById<RadioGroup>(R.id.radioGroup)
                .setOnCheckedChangeListener(SexRadioListener(this, findViewById<ImageView>(R.id.sexBackground)))
    }

    /**
     * The single View parameter fits an XML android:onClick handler. The request is scoped to that
     * view and is disposed when the view detaches from its window.
     */
    fun onNext(v: View) {
        // Only gender is set on the update entity; every other field keeps its default.
        ApiService.service.updateUser(UpdateUserEntity(gender = selectedSex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingOnSubscribe(this, 0))
                .doFinally(HideLoadingAction)
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(v)))
                .subscribe(ActionResultConsumer(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
