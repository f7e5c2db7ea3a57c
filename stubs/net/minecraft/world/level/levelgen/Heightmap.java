// Stand-in for the host (Minecraft 1.20.1): a chunk's heightmap, read off the stored blocks from the build top down.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class Heightmap {
    /**
     * Fixed here, unlike Minecraft, which takes the column's height from the level.
     */
    private static final int HEIGHT = 384;
    private final LevelReader level;
    private final int chunkX;
    private final int chunkZ;
    private final Types type;

    public Heightmap(LevelReader level, int chunkX, int chunkZ, Types type) {
        this.level = level;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.type = type;
    }

    /** The first free Y above the highest block of this type, at chunk-local x and z. */
    public int m_64242_(int x, int z) {
        int min = level.m_141937_();
        for (int y = min + HEIGHT - 1; y >= min; y--) {
            if (type.counts.test(level.m_8055_(new BlockPos((chunkX << 4) + x, y, (chunkZ << 4) + z)))) {
                return y + 1;
            }
        }
        return min;
    }

    public enum Types {
        WORLD_SURFACE_WG(state -> !state.m_60795_()),
        /** Blocks that stop motion or hold a fluid; plants and a thin snow layer do not count. */
        MOTION_BLOCKING(state -> state.m_280296_() || state.getFluidState() != Fluids.EMPTY),
        /** Solid ground under water; in the stand-in leaves do not count, so ground under a canopy is found. */
        OCEAN_FLOOR_WG(state -> state.m_280296_() && !(state.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }
    }
}
