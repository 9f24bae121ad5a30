/*
 * An RxJava predicate: used in filter, it lets a result pass only when isOk() is true.
 */
package filter

import com.app.maskparty.api.ApiResult
import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets only successful results through.
 */
object ApiResultFilter : Predicate<ApiResult<*>> {
    override fun test(result: ApiResult<*>) = result.isOk()
}
