package com.balysv.materialmenu;

import android.app.Activity;
import android.view.View;

/**
 * Places the menu drawable into the ActionBar of the framework's ActionBarView.
 */
public class TBFBcNGU extends stSYsybE {

    public TBFBcNGU(Activity activity, jHfItLqv.FFyquWVr materialMenuStyle) {
        super(activity, materialMenuStyle);
    }

    @Override
    protected View $(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(android.R.id.home);
    }

    @Override
    protected View _$(Activity activity) {
        int upId = activity.getResources().getIdentifier("up", "id", "android");
        return activity.getWindow().getDecorView().findViewById(upId);
    }

    @Override
    protected void ___3(Activity activity) {
        // Runs inside the base constructor, before this class's fields are set: it uses none.
        activity.getActionBar().setIcon(___2());
    }
}
