// Stand-in for the host (Minecraft 1.20.1): the map colours the mod names.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283748_ = new MapColor();
}
