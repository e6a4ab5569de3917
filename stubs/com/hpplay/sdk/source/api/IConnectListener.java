// Stand-in for the Lelink casting SDK (com.hpplay.sdk.source), not on Maven Central: connection events of a receiver.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    int CONNECT_INFO_DISCONNECT = 212000;

    void onConnect(LelinkServiceInfo info, int connectType);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
