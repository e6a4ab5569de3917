// Stand-in for the Lelink casting SDK (com.hpplay.sdk.source), not on Maven Central: one stand-in receiver on the "network";
// connections are kept as state, listeners are called on the main looper.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    static final int CONNECT_TYPE_LELINK = 1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LelinkServiceInfo receiver = new LelinkServiceInfo("客厅电视（模拟接收端）");
    private final List<LelinkServiceInfo> connected = new ArrayList<>();
    private IBrowseListener browseListener;
    private IConnectListener connectListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the context and credentials and always reports success, posted to the main looper;
     * the real SDK authorises the app and can report a failed bind.
     */
    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBindCallback(true);
            }
        });
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void startBrowse() {
        final IBrowseListener listener = browseListener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>(Collections.singletonList(receiver)));
            }
        });
    }

    public void connect(final LelinkServiceInfo info) {
        if (info == null) return;
        // Marks the receiver connected at once and always reports onConnect; the real SDK connects
        // over the network and can fail.
        if (!connected.contains(info)) connected.add(info);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) connectListener.onConnect(info, CONNECT_TYPE_LELINK);
            }
        });
    }

    public boolean disConnect(final LelinkServiceInfo info) {
        if (info == null || !connected.remove(info)) return false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) connectListener.onDisconnect(info, IConnectListener.CONNECT_INFO_DISCONNECT, 0);
            }
        });
        return true;
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    /** Pushes a media url to a connected receiver; it is logged as what the receiver plays. */
    public void startPlayMediaImmed(LelinkServiceInfo info, String url, int mediaType, boolean isLocalFile) {
        if (info == null || !connected.contains(info)) {
            Log.w("LelinkSourceSDK", "play on a receiver that is not connected");
            return;
        }
        Log.i("LelinkSourceSDK", info.getName() + " plays " + url);
    }
}
