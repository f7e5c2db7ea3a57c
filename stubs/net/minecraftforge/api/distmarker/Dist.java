// Stand-in for the host (Forge 47): the side a game runs as, a client or a dedicated server.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
