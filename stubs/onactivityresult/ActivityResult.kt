// Stand-in for OnActivityResult's ActivityResult (library not served here): hands an activity
// result to the target's `<target class name>$$OnActivityResult` class (the checked-in
// IOnActivityResult classes), looked up by name for the target's class or the nearest superclass
// that has one.
package onactivityresult

import android.content.Intent
import onactivityresult.internal.IOnActivityResult

object ActivityResult {

    @JvmStatic
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Result = Result(requestCode, resultCode, data)

    class Result internal constructor(
        private val requestCode: Int,
        private val resultCode: Int,
        private val data: Intent?
    ) {
        /** Returns true when the target's class took the result; false when it has no such class. */
        fun <T : Any> into(target: T): Boolean {
            val router = routerFor(target.javaClass) ?: return false
            @Suppress("UNCHECKED_CAST")
            return (router as IOnActivityResult<T>).onResult(target, requestCode, resultCode, data)
        }
    }

    private fun routerFor(targetClass: Class<*>): IOnActivityResult<*>? {
        var type: Class<*>? = targetClass
        while (type != null) {
            val router = try {
                Class.forName(type.name + "\$\$OnActivityResult", true, type.classLoader)
            } catch (e: ClassNotFoundException) {
                null
            }
            if (router != null) return router.getDeclaredConstructor().newInstance() as IOnActivityResult<*>
            type = type.superclass
        }
        return null
    }
}
