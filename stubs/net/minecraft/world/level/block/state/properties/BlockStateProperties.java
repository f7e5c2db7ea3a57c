// Stand-in for the host (Minecraft 1.20.1): the vanilla properties the mod names.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final BooleanProperty f_61362_ = new BooleanProperty("waterlogged");
    public static final BooleanProperty f_61451_ = new BooleanProperty("snowy");
}
