/*
 * RxJava mappers for chat and album flows, picked by mode. They check an ApiResult, upload a
 * URL/album pair, filter conversations against an admin white list kept in preferences, read a
 * file as Base64, turn an IM signature reply into a login Observable, or send a string to face
 * detection. Mode 1 expects the Pair built by AlbumFunction mode 1 and chains into AlbumFunction
 * mode 2, so a successful upload also resets the album's state. Modes 1 and 4 return new
 * Observables rather than plain values.
 */
package app.callback;

import android.util.Base64;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.IMSignEntity;
import com.tencent.imsdk.v2.V2TIMConversation;

import kotlin.collections.CollectionsKt;
import app.crash.TaggedException;
import app.im.ImLoginOnSubscribe;
import kotlin.io.ByteStreamsKt;
import app.network.ApiService;
import app.prefs.PrefsHolder;
import kotlin.Pair;
import kotlin.text.StringsKt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChatFunction implements Function {

    public static final ChatFunction OK_CHECK = new ChatFunction(0);
    public static final ChatFunction UPLOAD_ALBUM = new ChatFunction(1);
    public static final ChatFunction FILTER_ADMIN_CONVERSATIONS = new ChatFunction(2);
    public static final ChatFunction READ_FILE_BASE64 = new ChatFunction(3);
    public static final ChatFunction CREATE_IM_OBSERVABLE = new ChatFunction(4);
    public static final ChatFunction DETECT_FACE = new ChatFunction(5);

    public final int mode;

    public ChatFunction(int mode) {
        this.mode = mode;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws IOException, TaggedException {
        switch (mode) {
            case 0: {
                ApiResult result = (ApiResult) obj;
                return result.isOk();
            }
            case 1: {
                Pair pair = (Pair) obj;
                ApiService service = ApiService.Companion.getService();
                // The pair's first item is the URL to add, and its second is the album whose
                // url_type goes with it. AlbumFunction mode 2 then sets that album's state to 0 if
                // the add succeeds.
                return service.addAlbum((String) pair.getFirst(), ((AlbumEntity) pair.getSecond()).getUrl_type())
                        .map(new AlbumFunction((AlbumEntity) pair.getSecond(), 2));
            }
            case 2: {
                // drops admin conversations whose user id is not on the white list
                List list = (List) obj;
                // An empty or missing white list skips the filter, so the list passes through
                // unchanged, admin conversations included.
                String whiteList = PrefsHolder.prefs.getString("white_admin_list", "");
                if (whiteList.length() > 0) {
                    ArrayList singleId = new ArrayList<>();
                    List whiteIds = singleId;
                    // A comma means several ids, so "admin1,admin2" splits into two entries.
                    // Without a comma the whole string is one id. Entries are not trimmed, so a
                    // space after a comma becomes part of the next id.
                    if (StringsKt.contains(whiteList, ",", false)) {
                        whiteIds = CollectionsKt.toMutableList(StringsKt.split(whiteList, new String[]{","}, false, 0));
                    } else {
                        singleId.add(whiteList);
                    }
                    // The input is copied into a mutable list, so the compaction below edits the
                    // copy and not the caller's list.
                    list = CollectionsKt.toMutableList(list);
                    int lastIndex = CollectionsKt.getLastIndex(list);
                    int kept = 0;
                    // Compacts in place: each conversation to keep moves down to position kept, so
                    // after the loop the first kept entries are the survivors in their original
                    // order. For ids [admin9, u1, admin2] with white list "admin2", u1 moves to 0,
                    // admin2 moves to 1, and kept ends at 2.
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            ArrayList items = (ArrayList) list;
                            Object item = items.get(index);
                            V2TIMConversation conversation = (V2TIMConversation) item;
                            String userID = conversation.getUserID();
                            // A conversation is dropped only when its user id starts with "admin"
                            // and is not on the white list; all other ids are kept.
                            if (!(StringsKt.startsWith(userID, "admin", false)
                                    && !whiteIds.contains(conversation.getUserID()))) {
                                if (kept != index) {
                                    items.set(kept, item);
                                }
                                kept++;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    ArrayList items = (ArrayList) list;
                    // Trims the tail from the last index down to kept, removing from the end so
                    // the indexes still to be removed stay valid. In the example above, only index
                    // 2 is removed.
                    if (kept < items.size()) {
                        int removeIndex = CollectionsKt.getLastIndex(list);
                        if (removeIndex >= kept) {
                            while (true) {
                                items.remove(removeIndex);
                                if (removeIndex == kept) {
                                    return list;
                                }
                                removeIndex--;
                            }
                        }
                    }
                }
                return list;
            }
            case 3: {
                File file = (File) obj;
                FileInputStream fis = new FileInputStream(file);
                // The whole file is read into memory and encoded in one call. Flag 16 is
                // Base64.NO_CLOSE, which matters only for Base64 streams, so the text comes out as
                // with the default flags.
                String encodeToString = Base64.encodeToString(ByteStreamsKt.readBytes(fis), 16);
                fis.close();
                return encodeToString;
            }
            case 4: {
                ApiResult result = (ApiResult) obj;
                // The reply must be ok and carry a non-empty sign. Otherwise, including when the
                // sign is null, the step fails with a fixed message.
                if (result.isOk()) {
                    String sign = ((IMSignEntity) result.getData()).getSign();
                    if (sign != null && sign.length() != 0) {
                        // Observable.create defers the work, so the IM login in ImLoginOnSubscribe
                        // runs when the returned Observable is subscribed, not here.
                        return Observable.create(new ImLoginOnSubscribe(result));
                    }
                }
                throw new TaggedException("", "\u83b7\u53d6\u804a\u5929IM\u5f02\u5e38");
            }
            default: {
                String value = (String) obj;
                ApiService service = ApiService.Companion.getService();
                // The string goes straight to detectFace, and the call's return value becomes this
                // step's output.
                return service.detectFace(value);
            }
        }
    }
}
