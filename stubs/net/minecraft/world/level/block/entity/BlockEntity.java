// Stand-in for the host (Minecraft 1.20.1): a block entity; none of the mod's blocks has one.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
