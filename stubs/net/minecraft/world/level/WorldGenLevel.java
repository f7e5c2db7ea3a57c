// Stand-in for the host (Minecraft 1.20.1): the level a world-gen feature writes to.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {
    long m_7328_();
}
