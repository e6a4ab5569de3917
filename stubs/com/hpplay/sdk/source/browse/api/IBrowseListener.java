// Stand-in for the Lelink casting SDK (com.hpplay.sdk.source), not on Maven Central: result of a receiver search.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> infos);
}
