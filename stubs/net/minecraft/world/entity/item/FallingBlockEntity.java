// Stand-in for the host (Minecraft 1.20.1): a falling block, carrying the state it fell as.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private final BlockState blockState;

    private FallingBlockEntity(Level level, BlockState blockState) {
        super(level);
        this.blockState = blockState;
    }

    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, state);
        entity.setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // Always air here; the game leaves the block's fluid, so waterlogged blocks leave water.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    public BlockState getBlockState() {
        return blockState;
    }
}
