// Stand-in for the host (Minecraft 1.20.1): what a placement modifier may read; the mod's modifier reads none of it.
package net.minecraft.world.level.levelgen.placement;

public class PlacementContext {
}
