// Stand-in for the host (Minecraft 1.20.1): a sapling.
package net.minecraft.world.level.block;

public class SaplingBlock extends BushBlock {
    public SaplingBlock(Properties properties) {
        super(properties);
    }
}
