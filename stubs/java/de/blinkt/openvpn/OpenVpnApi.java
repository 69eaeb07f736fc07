// Stand-in for the OpenVPN client library's OpenVpnApi in this project: it reaches the config's
// `remote` host:port over TCP and reports the state by local broadcasts (see core.OpenVPNThread).
package de.blinkt.openvpn;

import android.content.Context;
import de.blinkt.openvpn.core.OpenVPNThread;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class OpenVpnApi {
    private static volatile String lastConfig, lastName, lastUser;
    private static volatile Set<String> lastDisallowedApps;

    public static void startVpn(Context context, String inlineConfig, String sCountry, String userName,
                                String pw, HashSet<String> disallowedApps) throws IOException {
        lastConfig = inlineConfig;
        lastName = sCountry;
        lastUser = userName;
        lastDisallowedApps = disallowedApps == null ? new HashSet<>() : new HashSet<>(disallowedApps);
        String host = null;
        int port = 1194;
        if (inlineConfig != null) {
            for (String line : inlineConfig.split("\n")) {
                String[] p = line.trim().split("\\s+");
                if (p.length >= 2 && p[0].equals("remote")) {
                    host = p[1];
                    if (p.length >= 3 && !p[2].matches("\\d{1,5}")) throw new IOException("bad port: " + line);
                    if (p.length >= 3) port = Integer.parseInt(p[2]);
                    break;
                }
            }
        }
        if (host == null) throw new IOException("no remote in config");
        OpenVPNThread.start(context, host, port);
    }

    /** Last started profile (for tests): config text, name, user and the apps left out of the tunnel. */
    public static String getLastConfig() { return lastConfig; }

    public static String getLastName() { return lastName; }

    public static String getLastUser() { return lastUser; }

    public static Set<String> getLastDisallowedApps() { return lastDisallowedApps; }
}
