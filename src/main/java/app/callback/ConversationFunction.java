package app.callback;

import com.app.maskparty.ui.ConversationActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Each mode maps a Boolean to an Observable. True is passed on without a network call, and false
 * triggers checkCanTalk for the opposite user.
 */
public final class ConversationFunction implements Function<Object, Observable<Boolean>> {

    public final int mode;
    public final ConversationActivity activity;

    public ConversationFunction(ConversationActivity conversationActivity, int mode) {
        this.mode = mode;
        this.activity = conversationActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Observable apply(Object obj) {
        switch (mode) {
            case 0: {
                Boolean it = (Boolean) obj;
                // The modes differ only in the mapper applied to the checkCanTalk result.
                return it.booleanValue()
                        ? Observable.just(it)
                        : activity.getChatRepository().checkCanTalk(activity, activity.getUser()).map(ChatFunction.OK_CHECK);
            }
            case 1: {
                Boolean it = (Boolean) obj;
                return it.booleanValue()
                        ? Observable.just(it)
                        : activity.getChatRepository().checkCanTalk(activity, activity.getUser()).map(ApiResultFunction.OK_CHECK);
            }
            default: {
                Boolean it = (Boolean) obj;
                return it.booleanValue()
                        ? Observable.just(it)
                        : activity.getChatRepository().checkCanTalk(activity, activity.getUser()).map(ApiResultFunction.OK_CHECK);
            }
        }
    }
}
