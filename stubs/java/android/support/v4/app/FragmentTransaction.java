/*
 * Stand-in for the support library's FragmentTransaction (obfuscated member names kept): it hands
 * on to the framework's FragmentTransaction, in the app's content frame.
 */
package android.support.v4.app;

import com.smartech.bass.sound.booster.R;

public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Makes the fragment the one shown in the content frame. */
    public FragmentTransaction ___4(Fragment fragment) {
        transaction.replace(R.id.content_frame, fragment);
        return this;
    }

    /** Commits. */
    public int ___2() {
        return transaction.commit();
    }
}
