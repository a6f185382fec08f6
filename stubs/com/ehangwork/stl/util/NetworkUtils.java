/* Stand-in for the maker's network helper (com.ehangwork.stl.util): classifies the active network from ConnectivityManager. */
package com.ehangwork.stl.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import static android.telephony.TelephonyManager.*;

public class NetworkUtils {
    public enum NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET: return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI: return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case NETWORK_TYPE_GSM, NETWORK_TYPE_GPRS, NETWORK_TYPE_CDMA, NETWORK_TYPE_EDGE, NETWORK_TYPE_1xRTT,
                         NETWORK_TYPE_IDEN: return NetworkType.NETWORK_2G;
                    case NETWORK_TYPE_TD_SCDMA, NETWORK_TYPE_EVDO_A, NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0,
                         NETWORK_TYPE_HSDPA, NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA, NETWORK_TYPE_EVDO_B,
                         NETWORK_TYPE_EHRPD, NETWORK_TYPE_HSPAP: return NetworkType.NETWORK_3G;
                    case NETWORK_TYPE_IWLAN, NETWORK_TYPE_LTE: return NetworkType.NETWORK_4G;
                    case NETWORK_TYPE_NR: return NetworkType.NETWORK_5G;
                }
        }
        return NetworkType.NETWORK_UNKNOWN;
    }
}
