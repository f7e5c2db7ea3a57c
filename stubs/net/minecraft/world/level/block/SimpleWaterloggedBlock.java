// Stand-in for the host (Minecraft 1.20.1): a block that may hold water.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
