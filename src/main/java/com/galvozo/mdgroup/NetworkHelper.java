/*
 * Reports whether the active network is connected or connecting, using ConnectivityManager; no
 * active network (null info) or an exception while reading it gives false.
 */
package com.galvozo.mdgroup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

public static boolean isNetworkAvailable(final Context context) {

        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        try {

        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();

        } catch (Exception e) {

        e.printStackTrace();

        return false;

        }

        }}
