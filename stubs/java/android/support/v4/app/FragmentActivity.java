/*
 * Stand-in for the support library's FragmentActivity (obfuscated member names kept): it hands on
 * to the framework's Activity and FragmentManager.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /** The fragment manager. */
    public FragmentManager $_() {
        return new FragmentManager(getFragmentManager());
    }
}
