/*
 * Stand-in for the support library's FragmentManager (obfuscated member names kept): it hands on
 * to the framework's FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public FragmentTransaction ___2() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
