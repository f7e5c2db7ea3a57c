// Stand-in for the host (Minecraft 1.20.1): the server's level, which world generation also writes to.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements WorldGenLevel {
    private final long seed;

    public ServerLevel(long seed) {
        super(false, seed);
        this.seed = seed;
    }

    @Override
    public long m_7328_() {
        return seed;
    }

    /** A random tick reaches a block only when its properties made it randomly ticking. */
    public void randomTick(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (state.isRandomlyTicking()) {
            state.m_60734_().m_213898_(state, this, pos, f_46441_);
        }
    }
}
