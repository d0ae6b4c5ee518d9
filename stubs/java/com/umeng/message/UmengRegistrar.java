/*
 * Stand-in for the push SDK's registrar: with no push server no device is registered.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
