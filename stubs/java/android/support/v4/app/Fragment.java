/*
 * Stand-in for the support library's Fragment (obfuscated member names kept): it hands on to the
 * framework's android.app.Fragment.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** Makes the fragment's view; subclasses override it. */
    public View ___4(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ___4(inflater);
    }

    /** The activity this fragment is attached to. */
    public final Activity _$() {
        return getActivity();
    }

    public final Resources $_() {
        return getResources();
    }

    public void ___9(Bundle args) {
        setArguments(args);
    }
}
