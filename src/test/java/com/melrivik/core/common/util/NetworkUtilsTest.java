/*
 * setNetwork() installs a made-up active NetworkInfo through Robolectric's ConnectivityManager
 * shadow, and the tests then read it back through NetworkUtils and ValidateUtils. The connected
 * case goes through wifi and three mobile subtypes, each with its expected label. The disconnected
 * case checks that the caller's default label comes back and that both connectivity checks say
 * false. Each call to setNetwork replaces the previous active network, so the steps inside a test
 * do not depend on one another.
 */
package com.melrivik.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network label and the "connected" answer that list screens use to choose between the
 * no-network page and a retry, read through DeviceUtils.getNetType.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both the detailed state and the coarse state follow the connected flag, and the network is
     * always marked available, so only the connection state differs between cases.
     */
    private void setNetwork(int type, int subType, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subType, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void labelsEachNetworkKindAndCountsItAsConnected() {
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, true);
        assertEquals("wifi", NetworkUtils.getNetworkType(context));
        assertTrue(NetworkUtils.isWifiNetwork(context));
        assertTrue(NetworkUtils.isNetworkConnected(context));

        // The mobile subtype decides the label: LTE gives "4g", UMTS "3g" and EDGE "2g".
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        assertEquals("4g", NetworkUtils.getNetworkType(context));
        assertTrue(NetworkUtils.isMobileNetwork(context));
        assertTrue(NetworkUtils.isNetworkConnected(context));

        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true);
        assertEquals("3g", NetworkUtils.getNetworkType(context));

        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true);
        assertEquals("2g", NetworkUtils.getNetworkType(context));
    }

    @Test
    public void noConnectionIsUnknownAndNotConnected() {
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, false);
        // When the network is not connected, the two-argument form returns the fallback the caller
        // passed in, here "none".
        assertEquals("none", NetworkUtils.getNetworkType(context, "none"));
        assertFalse(NetworkUtils.isNetworkConnected(context));
        assertFalse(ValidateUtils.isNetworkAvailable(context));
    }
}
