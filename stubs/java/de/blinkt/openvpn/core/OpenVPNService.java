// Stand-in for the OpenVPN client library's OpenVPNService in this project (static state only).
package de.blinkt.openvpn.core;

public class OpenVPNService {
    private static volatile String status;

    public static String getStatus() {
        return status;
    }

    public static void setDefaultStatus() {
        status = null;
    }

    static void setStatus(String state) {
        status = state;
    }
}
