/*
 * A falling block whose properties are fixed inside its no-argument constructor. Its tick creates
 * a FallingBlockEntity when m_53241_ accepts the state directly below and the position is at or
 * above level.m_141937_().
 */
package com.renvifen.forgeborneodyssey.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/**
 * Regolith Block
 * 月壤方块
 */
public class RegolithBlock extends FallingBlock {
    public RegolithBlock() {
        // The properties are set here rather than taken as a parameter, so every instance gets the
        // same map colour, strength 1.2 and sound type.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283748_)
                .m_60978_(1.2F)
                .m_60918_(SoundType.f_56742_)
                .m_60977_());
    }
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Both conditions must hold. The state below is tested with m_53241_, and the y coordinate
        // must not be below level.m_141937_().
        if (m_53241_(level.m_8055_(pos.m_7495_())) && pos.m_123342_() >= level.m_141937_()) {
            FallingBlockEntity.m_201971_(level, pos, state);
        }
    }
}
