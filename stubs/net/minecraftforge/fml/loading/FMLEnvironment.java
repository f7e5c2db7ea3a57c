// Stand-in for the host (Forge 47): the side this game runs as; the launcher sets it before any mod loads.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
