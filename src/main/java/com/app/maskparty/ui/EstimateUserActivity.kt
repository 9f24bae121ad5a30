/*
 * Rating screen that lists EstimateUserAdapter score items and, on onNext, submits four of them
 * for the user id taken from the intent. The submit runs on the IO scheduler and reports on the
 * main thread, with a loading indicator around it. It is disposed at ON_DESTROY and passes its
 * result to ActionResultConsumer.
 */
package com.app.maskparty.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import app.adapter.EstimateUserAdapter
import app.callback.ActionResultConsumer
import app.databinding.AbstractRecyclerBinding
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.ui.BindingActivity
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.entity.EstimateEntity
import com.app.maskparty.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class EstimateUserActivity : BindingActivity<AbstractRecyclerBinding>(R.layout.activity_estimate_user, "评价") {

    /**
     * Read once on first use. A missing intent or extra gives an empty string, which is sent as
     * the user id unchanged.
     */
    private val userId: String by lazy { intent?.getStringExtra("userId") ?: "" }

    /**
     * Created with the activity and attached in initViews, so onNext reads whatever scores the
     * items hold when it is tapped.
     */
    private val adapter = EstimateUserAdapter(EstimateEntity().parseScore(), 1, false)

    override fun initViews() {
        binding.recyclerView.adapter = adapter
    }

    fun onNext(v: View) {
        // The adapter must hold at least four items or this throws. Items 0 to 3 are body, face,
        // patience and humour, sent in the order the call takes them (humour before patience),
        // each through toInt().
        ApiService.service.estimateUser(userId,
                adapter.data[0].score.toInt(),
                adapter.data[1].score.toInt(),
                adapter.data[3].score.toInt(),
                adapter.data[2].score.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingOnSubscribe(this, 0))
                .doFinally(HideLoadingAction)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(ActionResultConsumer(this))
    }

}
