/*
 * Places one MUD_BLOCK default state at the origin when several checks pass, and otherwise reports
 * that nothing was placed. The placement override reads the origin and the block above it. It
 * rejects the spot if either block matches Blocks.f_49990_, if the origin matches Blocks.f_50016_,
 * or if the origin fails isValidGroundBlock. It then requires isNearWater to find Blocks.f_49990_
 * in one of the eight horizontal neighbours before it writes the block.
 */
package com.renvifen.forgeborneodyssey.world;

import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * 泥浆生成特征 - 生成泥地方块。
 */
public class MudFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Decoding ignores the incoming config and builds a new MudFeature around
     * NoneFeatureConfiguration.f_67815_. Encoding always yields NoneFeatureConfiguration.f_67816_,
     * so instances carry no data of their own.
     */
    public static final Codec<MudFeature> CODEC = NoneFeatureConfiguration.f_67815_.xmap(
            config -> new MudFeature(NoneFeatureConfiguration.f_67815_), feature -> NoneFeatureConfiguration.f_67816_);

    /**
     * Evaluated once, at class initialisation, and shared by every placement.
     */
    private static final BlockState MUD_STATE = ModBlocks.MUD_BLOCK.get().m_49966_();

    public MudFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        BlockState currentState = level.m_8055_(origin);
        BlockState aboveState = level.m_8055_(origin.m_7494_());

        // The || chain stops at the first true test, so the cheap identity checks run before the
        // twelve-way isValidGroundBlock comparison.
        if (currentState.m_60713_(Blocks.f_49990_) ||
                currentState.m_60713_(Blocks.f_50016_) ||
                aboveState.m_60713_(Blocks.f_49990_) ||
                !isValidGroundBlock(currentState)) {
            return false;
        }

        // Only same-height neighbours count here. A Blocks.f_49990_ match directly above has
        // already rejected the spot.
        if (!isNearWater(level, origin)) {
            return false;
        }

        // Replaces only the origin block, using flag 2. Returning true tells the caller that
        // exactly one block changed.
        level.m_7731_(origin, MUD_STATE, 2);
        return true;
    }

    /**
     * Scans the 3x3 ring around pos at the same y, skipping the centre, and returns on the first
     * match. The order is dx -1, 0, 1 and then dz -1, 0, 1, so a match at (x+1, z-1) is found on
     * the sixth check.
     */
    private boolean isNearWater(WorldGenLevel level, BlockPos pos) {
        // 检查水平方向相邻的8个方块
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) continue;
                BlockPos neighborPos = pos.m_7918_(dx, 0, dz);
                if (level.m_8055_(neighborPos).m_60713_(Blocks.f_49990_)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    private BlockPos findGroundBelowWater(WorldGenLevel level, BlockPos startPos) {
        // 优化：使用可变BlockPos
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        pos.m_122190_(startPos);

        int maxDepth = 10;
        for (int i = 0; i < maxDepth && pos.m_123342_() > level.m_141937_(); i++) {
            if (!level.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                return pos.m_7949_();
            }
            pos.m_122184_(0, -1, 0);
        }
        return null;
    }

    /**
     * Accepts twelve blocks: ten from Blocks plus ModBlocks.TOPSOIL_BLOCK and
     * ModBlocks.DEAD_TURF_BLOCK. The two ModBlocks entries call get() on every invocation.
     */
    private boolean isValidGroundBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_50440_) ||
                state.m_60713_(Blocks.f_49992_) ||
                state.m_60713_(Blocks.f_50129_) ||
                state.m_60713_(Blocks.f_49994_) ||
                state.m_60713_(Blocks.f_50069_) ||
                state.m_60713_(Blocks.f_50122_) ||
                state.m_60713_(Blocks.f_50228_) ||
                state.m_60713_(Blocks.f_50334_) ||
                state.m_60713_(Blocks.f_50599_) ||
                state.m_60713_(ModBlocks.TOPSOIL_BLOCK.get()) ||
                state.m_60713_(ModBlocks.DEAD_TURF_BLOCK.get());
    }

    @SuppressWarnings("unused")
    private boolean isValidTargetBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_49992_) ||
                state.m_60713_(Blocks.f_50129_) ||
                state.m_60713_(Blocks.f_49994_) ||
                state.m_60713_(Blocks.f_50069_) ||
                state.m_60713_(Blocks.f_50122_) ||
                state.m_60713_(Blocks.f_50228_) ||
                state.m_60713_(Blocks.f_50334_);
    }
}
