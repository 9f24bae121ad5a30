/*
 * Handles login by phone code: opening the screen requests a code for the number in the phoneNum
 * extra, and submitting the typed code logs in. Submission comes either from a button passing its
 * view to onNext or automatically once four characters are typed. Both requests run on the io
 * scheduler, deliver on the main thread, show loading on subscribe and hide it when they end. They
 * are disposed on ON_DESTROY, and their results go to CodeVerifyConsumer, told apart by its second
 * argument.
 */
package com.app.maskparty.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import app.callback.CodeVerifyConsumer
import app.databinding.PhoneVerifyBinding
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.ui.BindingActivity
import app.ui.ClickDispatcher
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CodeVerifyActivity : BindingActivity<PhoneVerifyBinding>(R.layout.activity_code_verify, "") {
    /**
     * Read once on first use; a missing extra yields an empty string, which is still sent.
     */
    private val phoneNum: String by lazy { intent?.getStringExtra("phoneNum") ?: "" }
    var disposable: Disposable? = null

    override fun initViews() {
        bindingView.phoneNum.setText(phoneNum)
        bindingView.retry.setOnClickListener(ClickDispatcher(this))
        bindingView.editSolid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Auto-submits with a null view as soon as exactly four characters are present;
                // other lengths do not trigger it.
                if (s!!.length == 4) onNext(null)
            }
        })
        sendVerifyCode()
    }

    fun sendVerifyCode() {
        ApiService.service.sendCode(phoneNum, "86")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingOnSubscribe(this, 0))
            .doFinally(HideLoadingAction)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(CodeVerifyConsumer(this, 1))
    }

    fun onNext(view: View?) {
        val code = bindingView.editSolid.text.toString()
        // Only a button call (non-null view) is checked for an empty code; the watcher path always
        // has four characters.
        if (code.isEmpty() && view != null) {
            Snackbar.make(view, "请输入验证码", Snackbar.LENGTH_SHORT).show()
            return
        }
        ApiService.service.phoneLogin(phoneNum, "86", code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingOnSubscribe(this, 0))
            .doFinally(HideLoadingAction)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(CodeVerifyConsumer(this, 0))
    }
}
