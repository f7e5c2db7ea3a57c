/*
 * A full-width block whose collision box is 0.875 blocks tall. Any entity inside its space is
 * slowed through m_7601_. Only the collision shape and the inside callback are overridden here.
 */
package com.renvifen.forgeborneodyssey.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Mud Block
 * 泥巴块
 *
 * 特性：
 * - 进入方块的实体会被减速
 * - 碰撞形状：1 * 1 * 0.875（只有7/8格的高度）
 */
public class MudBlock extends Block {

    // 形状：1 * 1 * 0.875 (高度是 7/8 格，即 0.875)
    private static final VoxelShape SHAPE = Shapes.m_83048_(0, 0, 0, 1, 0.875, 1);

    public MudBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same 0.875-high box is returned for every state, position and context.
        return SHAPE;
    }

    /**
     * The same 0.4 factor is passed for the vertical axis as for the two horizontal axes.
     */
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // 减速：移动速度乘以 0.4
        entity.m_7601_(state, new Vec3(0.4, 0.4, 0.4));
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Stepping on the block only delegates to the superclass.
        super.m_141947_(level, pos, state, entity);
    }
}
