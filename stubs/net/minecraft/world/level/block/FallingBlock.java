// Stand-in for the host (Minecraft 1.20.1): a block that falls into free space.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class FallingBlock extends Block {
    public FallingBlock(Properties properties) {
        super(properties);
    }

    public static boolean m_53241_(BlockState state) {
        // Vanilla also counts fire as free.
        return state.m_60795_() || state.m_60734_() instanceof LiquidBlock || state.m_247087_();
    }
}
