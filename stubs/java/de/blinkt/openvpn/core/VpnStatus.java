// Stand-in for the OpenVPN client library's VpnStatus in this project: keeps the log cache folder.
package de.blinkt.openvpn.core;

import java.io.File;

public class VpnStatus {
    static volatile File logCacheDir;

    public static void initLogCache(File cacheDir) {
        logCacheDir = cacheDir;
    }
}
