// Stand-in for the host (Minecraft 1.20.1): the map colours the mod names.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748);
    public static final MapColor f_283748_ = new MapColor(26, 0x664C33);
    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
