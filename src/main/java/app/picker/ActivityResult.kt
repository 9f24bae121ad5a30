/*
 * Immutable record of one finished activity launch; isOk compares resultCode with
 * Activity.RESULT_OK, and data is never null.
 */
package app.picker

import android.app.Activity
import android.content.Intent

data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent) {

    fun isOk(): Boolean = resultCode == Activity.RESULT_OK

    override fun toString(): String =
        "Result(requestCode=$requestCode, resultCode=$resultCode, data=$data)"

}
