/*
 * Builds a keyword automaton over the emoji keys from the shared emoji provider and installs it,
 * with a default config, in EmojiManager. It then requests the global config off the main thread.
 * The result reaches GlobalConfigConsumer on the main thread together with the request start time,
 * and errors go to SplashResultConsumer with flag 0. checkLoginAndNavigate picks the next screen
 * in a fixed order: logged-in users go home, users who accepted the protocol go to login, and
 * everyone else goes through the privacy agreement check. Both streams are disposed when the
 * activity is destroyed.
 */
package com.app.maskparty.ui

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.account.PrivacyChecker
import app.callback.GlobalConfigConsumer
import app.callback.SplashResultConsumer
import app.databinding.ProgressBaseBinding
import app.navigation.ActivityNavigator
import app.network.ApiService
import app.prefs.PrefsHolder
import app.ui.BindingActivity
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.entity.UserEntity
import emoji.EmojiConfig
import emoji.EmojiManager
import emoji.EmojiSet
import emojidata.EmojiProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections
import java.util.TreeSet
import java.util.concurrent.LinkedBlockingDeque
import kotlin.jvm.internal.Ref
import trie.Trie
import trie.TrieConfig
import trie.TrieNode

@Suppress("UNREACHABLE_CODE", "UNREACHABLE_CODE")
class SplashActivity : BindingActivity<ProgressBaseBinding>(R.layout.activity_splash) {

    private val viewModel by lazy { ViewModelProvider(this).get(PrivacyChecker::class.java) }
    @JvmField
    val splashDelayMillis: Long = 2000 // 启动页显示时长

    companion object {
        /**
         * Flag handed to SplashResultConsumer for config errors; the privacy-check path passes 1
         * instead.
         */
        const val defaultFlag: Int = 0
    }

    //region Initialization
    override fun initViews() {
        val config = EmojiConfig()

        // 单例方式创建 Emoji 数据源
        if (EmojiProvider.instance == null) {
            synchronized(EmojiProvider::class.java) {
                // Checked again under the lock so two threads that both saw null do not each
                // construct a provider.
                if (EmojiProvider.instance == null) {
                    EmojiProvider.instance = EmojiProvider(this)
                }
            }
        }
        val provider = EmojiProvider.instance
        var trie: Trie? = null
        // Holds the single provider, or is null when none exists, in which case EmojiManager is
        // left untouched.
        val providers: ArrayList<EmojiSet?>? = if (provider != null) arrayListOf<EmojiSet?>(provider) else null
        if (providers != null) {
            EmojiManager.providers = Collections.unmodifiableList(providers)
            // The TreeSet drops duplicate keys across sets and visits them in sorted order.
            val keys = TreeSet<String>()
            val newTrie = Trie(TrieConfig())
            for (set in providers) {
                if (set != null && set.keys() != null) {
                    keys.addAll(set.keys()!!)
                }
            }
            // With no keys the trie stays null, and null is what gets stored in EmojiManager.trie.
            if (keys.size > 0) {
                // 将所有关键字插入字典树
                for (key in keys) {
                    // Empty keys are skipped; inserting one would put an emit on the root itself.
                    if (key.isNotEmpty()) {
                        var node = newTrie.root
                        for (character in key.toCharArray()) {
                            // Each character moves one level down, creating a child one deeper
                            // than its parent when missing, so "ab" and "ac" share the node for
                            // "a".
                            var next = node.children[character]
                            if (next == null) {
                                next = TrieNode(node.depth + 1)
                                node.children[character] = next
                            }
                            node = next
                        }
                        if (node.emits == null) {
                            node.emits = TreeSet()
                        }
                        node.emits.add(key)
                    }
                }
                // 按层遍历，建立失配指针并合并输出
                val queue = LinkedBlockingDeque<TrieNode>()
                // Depth-one nodes fail to the root, and seeding the queue with them makes the walk
                // breadth-first, so a node's failure target, being shallower, is finished before
                // that node's children are handled.
                for (child in newTrie.root.children.values) {
                    child.failure = newTrie.root
                    queue.add(child)
                }
                while (!queue.isEmpty()) {
                    val node = queue.remove()
                    for (character in node.children.keys) {
                        val target = node.nextState(character)
                        queue.add(target)
                        var failure = node.failure
                        // Climbs failure links until some node has a transition on the same
                        // character; that child is the longest proper suffix that is also a key
                        // prefix.
                        while (failure.nextState(character) == null) {
                            failure = failure.failure
                        }
                        target.failure = failure.nextState(character)
                        // The failure node's outputs are merged in so a longer match also reports
                        // keys ending at the same spot; with keys "he" and "she", the node for
                        // "she" fails to "he" and emits both.
                        val emits: Collection<String> = target.failure.emits ?: Collections.emptyList()
                        for (emit in emits) {
                            if (target.emits == null) {
                                target.emits = TreeSet()
                            }
                            target.emits.add(emit)
                        }
                    }
                }
                trie = newTrie
            }
            EmojiManager.trie = trie
            EmojiManager.config = config
        }

        val startTime = System.currentTimeMillis()
        // Mutable long holder shared with GlobalConfigConsumer alongside startTime; this method
        // only creates it.
        val responseTime = Ref.LongRef()

        // 配置加载流水线
        ApiService.service.getConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(SplashResultConsumer(this, defaultFlag))
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(GlobalConfigConsumer(responseTime, this, startTime))
    }
    //endregion

    //region Navigation
    fun checkLoginAndNavigate() {
        // Returns early once finishing, so a repeated call does not launch a second screen.
        if (isFinishing) return

        when {
            // 已登录用户
            UserEntity.isLogin -> {
                // A logged-in user whose id is empty is reloaded from UserEntity.self() before
                // home opens.
                if (UserEntity.instance.id.isEmpty()) {
                    UserEntity.instance = UserEntity.self()
                }
                startActivity(
                    Intent(this, HomeActivity::class.java).apply {
                        // CLEAR_TOP closes activities above an existing HomeActivity in the task
                        // instead of stacking another one.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                )
                finish()
            }

            // 已同意协议但未登录
            PrefsHolder.prefs.getBoolean("allow_protocol", false) -> {
                ActivityNavigator.startActivity(this, LoginActivity::class.java)
                finish()
            }

            // 隐私政策未同意
            else -> {
                // Only this branch keeps the splash open; the agreement result reaches
                // SplashResultConsumer with flag 1.
                viewModel.checkPrivacyAgreement(this)
                    .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                    .subscribe(SplashResultConsumer(this, 1))
            }
        }
    }
    //endregion
}
