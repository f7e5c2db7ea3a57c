// Stand-in for the host (Minecraft 1.20.1): a 16x16 column of a level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess {
    private final LevelReader level;
    private final int chunkX;
    private final int chunkZ;

    public ChunkAccess(LevelReader level, int chunkX, int chunkZ) {
        this.level = level;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    /**
     * A new map each call, read live; the game keeps a stored one.
     */
    public Heightmap m_6005_(Heightmap.Types type) {
        return new Heightmap(level, chunkX, chunkZ, type);
    }
}
