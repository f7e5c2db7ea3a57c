// Stand-in for the host (Minecraft 1.20.1 with Forge's isAreaLoaded): reads a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter {
    Holder<Biome> m_204166_(BlockPos pos);

    int m_141937_();

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int x = pos.m_123341_();
        int z = pos.m_123343_();
        return new BlockPos(x, m_6325_(x >> 4, z >> 4).m_6005_(type).m_64242_(x & 15, z & 15), z);
    }

    default ChunkAccess m_6325_(int chunkX, int chunkZ) {
        // Builds a new ChunkAccess on every call; vanilla returns the level's stored, loaded
        // chunk.
        return new ChunkAccess(this, chunkX, chunkZ);
    }

    boolean isAreaLoaded(BlockPos center, int range);
}
