/*
 * Uploads a local file to Qiniu storage and emits its public URL. The upload token and host are
 * cached in fields and fetched from the server only when both are empty. Cached values are wrapped
 * in a successful ApiResult, so the next step handles cached and fresh values the same way and
 * rewrites the cache from either.
 */
package app.account

import androidx.lifecycle.ViewModel
import app.network.ApiService
import app.crash.TaggedException
import com.app.maskparty.api.ApiResult
import com.app.maskparty.api.Meta
import com.google.gson.internal.LinkedTreeMap
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.rxjava3.core.Observable

class ImageUploadViewModel : ViewModel() {

    @JvmField var qToken: String = ""
    @JvmField var host: String = ""
    @JvmField
    var uploadManager: UploadManager

    init {

        // 90-second connect and response timeouts over HTTPS, with no record of uploaded chunks,
        // so an interrupted chunked upload cannot resume from a record.
        val config = Configuration.Builder()
            .connectTimeout(90) // 链接超时。默认90秒
            .useHttps(true) // 是否使用https上传域名
            .responseTimeout(90) // 服务器响应超时。默认90秒
            .recorder(null) // recorder分片上传时，已上传片记录器。默认null
            .recorder(null, null) // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
            .build()
        uploadManager = UploadManager(config)
    }

    fun uploadImage(path: String): Observable<String> {
        return Observable.just(Pair(qToken, host))
            .flatMap {
                // Both values must be empty to refetch; if only one is set, the cached pair is
                // reused as it is.
                if (it.first.isEmpty() && it.second.isEmpty())
                    ApiService.service.getUploadToken()
                else {
                    val result = LinkedTreeMap<String, Any>()
                    result["token"] = it.first
                    result["host"] = it.second
                    Observable.just(ApiResult(result, Meta(code = 0, success = true)))
                }
            }
            .map { result ->
                if (result.isOk()) {
                    host = result.data["host"].toString()
                    qToken = result.data["token"].toString()
                } else {
                    // A failed token response ends the stream with this error before any upload
                    // starts.
                    throw TaggedException("0", "上传失败")
                }
                qToken
            }
            .flatMap {
                Observable.create { emitter ->
                    uploadManager.put(path, null, qToken, { key, info, response ->
                        println("key = [${key}], info = [${info}], response = [${response}]")
                        if (info.isOK) {
                            emitter.onNext("$host/${response["hash"]}")
                        } else {
                            emitter.onError(TaggedException("1", "上传失败"))
                        }
                        // After onError this call has no effect, since an Rx emitter ignores
                        // further signals once it has terminated.
                        emitter.onComplete()
                    }, null)
                }
            }
    }

}
