/*
 * A TopsoilBlock subclass that turns off behaviour. Its random tick does nothing, using it returns
 * PASS for any held item, and both bonemeal checks return false. Its growth multiplier is fixed at
 * 1.0.
 */
package com.renvifen.forgeborneodyssey.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Frozen Soil Block
 * 冰封泥土方块
 *
 * 特性：
 * - 基于 Topsoil
 * - 随机刻不执行任何逻辑
 * - 无法被骨粉
 */
public class FrozenSoilBlock extends TopsoilBlock {

    /**
     * The properties are passed to TopsoilBlock unchanged. This class adds no state of its own.
     */
    public FrozenSoilBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * 覆盖随机刻：不执行任何逻辑
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /**
     * 生长速度系数
     */
    @Override
    public float getGrowthSpeedMultiplier() {
        // The value is the same constant 1.0 for every frozen soil block, whatever its state or
        // surroundings.
        return 1.0f;
    }

    /**
     * 覆盖使用方法：禁止被骨粉使用
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // 不允许使用骨粉，直接返回 PASS
        return InteractionResult.PASS;
    }

    /**
     * 禁止骨粉农业玩法
     */
    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // 无法被骨粉转换为其他方块
        return false;
    }

    /**
     * 禁止骨粉农业
     */
    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // 不允许被骨粉
        return false;
    }
}
