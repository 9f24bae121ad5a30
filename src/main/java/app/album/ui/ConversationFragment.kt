/*
 * Shows the IM conversation list as a paged list, filtering admin conversations through a saved
 * allow list. In initViews it first makes sure the IM SDK is logged in. It then fetches last-visit
 * data once, and again every five seconds, handing each result to a VisitResultConsumer on the
 * main thread. Three FragmentObserver instances, told apart by index, watch the view model's
 * conversation list, unread count and badge count. Both Rx chains are disposed at ON_DESTROY.
 */
package app.album.ui

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.account.ChatListViewModel
import app.adapter.ConversationAdapter
import app.network.ApiService
import app.prefs.PrefsHolder
import app.databinding.ConversationBaseBinding
import app.databinding.TitleLayoutBaseBinding
import app.task.CitySelectCallback
import app.ui.BaseListFragment
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class ConversationFragment : BaseListFragment<V2TIMConversation, TitleLayoutBaseBinding>(R.layout.fragment_message) {

	/**
	 * Inflated with no parent and attachToRoot false, so it is not placed in any view here.
	 */
	lateinit var lastVisitBindingView: ConversationBaseBinding

	/**
	 * Scoped to this fragment and created on first use; createAdapter and createRequest share this
	 * same instance.
	 */
	val messageVM: ChatListViewModel by lazy { ViewModelProvider(this).get(ChatListViewModel::class.java) }

	override fun initViews() {
		super.initViews()

		applyStatusBarPadding(binding.titleLayout)

		enableLoadMore(true)

		lastVisitBindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_conversation, null, false)
		// The login status is read at once on the calling thread, because just takes a ready
		// value; only the later steps run on the io scheduler.
		Observable.just(V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED)
				.subscribeOn(Schedulers.io())
				.flatMap {
					if (!it) {
						messageVM.loginIM(requireContext())
					} else {
						Observable.just(it)
					}
				}
				.filter {
					it
				}
				.flatMap {
					// retry(3) resubscribes after an error up to three times, so a failing call is
					// tried at most four times before the error reaches the consumer.
					ApiService.service.getLastVisit().retry(3)
				}
				.observeOn(AndroidSchedulers.mainThread())
				.autoDispose(this, Lifecycle.Event.ON_DESTROY)
				.subscribe(VisitResultConsumer(this, 0))

		adapter.setDiffCallback(ConversationDiffCallback())
		// The visitor header shows above the empty view too.
		adapter.headerWithEmptyEnable = true

		messageVM.conversationList.observe(this, FragmentObserver(this, 0))
		messageVM.unreadCount.observe(this, FragmentObserver(this, 1))
		messageVM.badgeCount.observe(this, FragmentObserver(this, 2))

		// The first tick comes after five seconds, then one every five seconds.
		Observable.interval(5, 5,TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.flatMap {
					// A failed poll is skipped, so polling goes on.
					ApiService.service.getLastVisit().onErrorComplete()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.autoDispose(this, Lifecycle.Event.ON_DESTROY)
				.subscribe(VisitResultConsumer(this, 1))
	}

	/**
	 * Empty body, so this fragment adds nothing when the base class calls it.
	 */
	override fun beginRefreshing() {

	}

	override fun createAdapter(): BaseQuickAdapter<V2TIMConversation, *> {
		return ConversationAdapter(messageVM) as BaseQuickAdapter<V2TIMConversation, *>
	}

	override fun createRequest(): Observable<List<V2TIMConversation>> {
		// The first page resets the sequence to DEFAULT_SEQ (0); later pages keep the nextSeq left
		// by the previous load.
		if (page == 1) {
			messageVM.nextSeq = DEFAULT_SEQ.toLong()
		}
		return (Observable.create(CitySelectCallback(messageVM)) as Observable<List<V2TIMConversation>>)
				.map {
					//过滤不在白名单的管理员账号
					val whiteAdminList = PrefsHolder.prefs.getString("white_admin_list", "")!!
					// Example: with "admin1,admin2", conversations with admin1, admin2 and user9
					// stay and one with admin3 is dropped. Entries are compared exactly, with no
					// trimming of spaces, and an empty setting leaves the list unchanged.
					if (whiteAdminList.isNotEmpty()) {
						var whiteAdmins = mutableListOf<String>()
						if (whiteAdminList.contains(",")) {
							whiteAdmins = whiteAdminList.split(",").toMutableList()
						} else {
							whiteAdmins.add(whiteAdminList)
						}

						val data = it.toMutableList()
						data.removeAll { conversation ->
							conversation.userID.startsWith("admin") && !whiteAdmins.contains(conversation.userID)
						}
						return@map data
					} else {
						return@map it
					}
				}
	}

	/**
	 * Items match by conversation ID, and contents never count as equal, so every kept
	 * conversation is rebound on each diff.
	 */
	class ConversationDiffCallback : DiffUtil.ItemCallback<V2TIMConversation>() {
		override fun areItemsTheSame(oldItem: V2TIMConversation, newItem: V2TIMConversation): Boolean =
				oldItem.conversationID == newItem.conversationID

		override fun areContentsTheSame(oldItem: V2TIMConversation, newItem: V2TIMConversation): Boolean =
				false
	}

	companion object {

		const val DEFAULT_SEQ = 0

	}

}
