// Stand-in for the host (Minecraft 1.20.1): a block getter that tints may be read from.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
