// Stand-in for OnActivityResult's IOnActivityResult (library not served here): the interface of a
// target's `<Target>$$OnActivityResult` class, which routes one activity result to the target. Java,
// so implementations may take the Intent as nullable or not.
package onactivityresult.internal;

import android.content.Intent;

public interface IOnActivityResult<T> {
    /** Returns true when the result was handed to the target. */
    boolean onResult(T target, int requestCode, int resultCode, Intent data);
}
