// Stand-in for the host (Minecraft 1.20.1): a client screen; the host sets whether Shift is held.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public static boolean shiftDown;

    /**
     * Returns the field, while vanilla polls the keyboard.
     */
    public static boolean m_96638_() {
        return shiftDown;
    }
}
