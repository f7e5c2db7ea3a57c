// Stand-in for the host (Minecraft 1.20.1): a two-high plant.
package net.minecraft.world.level.block;

public class DoublePlantBlock extends BushBlock {
    public DoublePlantBlock(Properties properties) {
        super(properties);
    }
}
