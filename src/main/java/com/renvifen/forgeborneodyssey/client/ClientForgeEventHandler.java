/*
 * Keeps the last critical-instability flag and load value passed to setCriticalInstability in
 * static fields; until the first call the getters return false and 0.
 */
package com.renvifen.forgeborneodyssey.client;

/**
 * 客户端状态：服务器同步过来的临界失稳状态和承载值
 */
public class ClientForgeEventHandler {
    private static boolean criticalInstability;
    private static int loadValue;

    public static void setCriticalInstability(boolean isCritical, int load) {
        criticalInstability = isCritical;
        loadValue = load;
    }

    public static boolean isCriticalInstability() {
        return criticalInstability;
    }

    public static int getLoadValue() {
        return loadValue;
    }
}
