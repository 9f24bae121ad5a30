/*
 * Copies the SDK-reported total unread count into the view model's unreadCount LiveData; errors
 * are ignored, so the previous value stays.
 */
package app.account

import com.tencent.imsdk.v2.V2TIMValueCallback

class UnreadCountCallback(private val viewModel: ChatListViewModel) :
    V2TIMValueCallback<Long> {
    override fun onSuccess(unreadCount: Long?) {
        viewModel.unreadCount.value = unreadCount!!
    }

    override fun onError(code: Int, msg: String?) {}
}
