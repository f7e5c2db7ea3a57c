// Stand-in for the host (Minecraft 1.20.1): a flower.
package net.minecraft.world.level.block;

public class FlowerBlock extends BushBlock {
    public FlowerBlock(Properties properties) {
        super(properties);
    }
}
