/*
 * Places a single layered dead-turf block above one accepted surface block in the column at the
 * feature origin. The biome is classified first, and excluded biomes stop placement at once. The
 * surface is found through the ocean-floor heightmap, walking down if that lands on an empty
 * block, and then the surface and the block above it are checked. A biome-dependent chance is
 * rolled, and the layer count is picked from how many listed blocks lie overhead.
 */
package com.renvifen.forgeborneodyssey.world;

import com.renvifen.forgeborneodyssey.blocks.DeadTurfBlock;
import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DeadTurfFeature extends Feature<NoneFeatureConfiguration> {

    public static final Codec<DeadTurfFeature> CODEC = NoneFeatureConfiguration.f_67815_
            .xmap(config -> new DeadTurfFeature(NoneFeatureConfiguration.f_67815_), feature -> NoneFeatureConfiguration.f_67816_);

    /**
     * These values are upper bounds on the roll: a roll above them skips placement, so once every
     * other check passes, plains place about 95% and forests 99% of the time.
     */
    private static final float BASE_CHANCE_PLAIN = 0.95f;
    private static final float BASE_CHANCE_FOREST = 0.99f;

    private static boolean loggedInit = false;

    public DeadTurfFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        Holder<Biome> biomeHolder = level.m_204166_(origin);
        BiomeType biomeType = getBiomeType(biomeHolder);
        if (biomeType == BiomeType.INVALID) return false;

        BlockPos surfacePos = level.m_5452_(Heightmap.Types.OCEAN_FLOOR_WG, origin);

        BlockState currentState = level.m_8055_(surfacePos);
        // If the heightmap lands on a block passing m_60795_, the search steps down at most 10
        // blocks. It stops early at a block that fails that check or at the level's m_141937_
        // height.
        if (currentState.m_60795_()) {
            // 向下最多搜索 10 格寻找非空气地表
            for (int i = 0; i < 10; i++) {
                if (surfacePos.m_123342_() <= level.m_141937_()) break;
                surfacePos = surfacePos.m_7495_();
                currentState = level.m_8055_(surfacePos);
                if (!currentState.m_60795_()) break;
            }
        }

        // The block reached here must be one of the five accepted surfaces, so a search that runs
        // out on an empty block places nothing.
        if (!isValidSurfaceBlock(currentState)) return false;

        BlockPos abovePos = surfacePos.m_7494_();
        BlockState aboveState = level.m_8055_(abovePos);

        // The block above must not be either of the two listed blocks or a hasPlantOnTop match,
        // and must pass m_60795_ or m_247087_. The turf is then written into that position,
        // replacing it.
        if (aboveState.m_60713_(Blocks.f_50125_) || aboveState.m_60713_(Blocks.f_50127_)) return false;
        if (hasPlantOnTop(level, surfacePos)) return false;
        if (!aboveState.m_60795_() && !aboveState.m_247087_()) return false;

        float chance = biomeType == BiomeType.FOREST ? BASE_CHANCE_FOREST : BASE_CHANCE_PLAIN;
        float randomValue = context.m_225041_().m_188501_();
        if (randomValue > chance) return false;

        int layers;
        // Shaded surfaces start at 3 layers and open ones at 1, each plus a small random draw, so
        // shade gives the thicker turf.
        if (isUnderShade(level, surfacePos)) {
            layers = 3 + context.m_225041_().m_188503_(2);
        } else {
            layers = 1 + context.m_225041_().m_188503_(3);
        }

        BlockState deadTurfState = ModBlocks.DEAD_TURF_BLOCK.get()
                .m_49966_()
                .m_61124_(DeadTurfBlock.LAYERS, layers);

        level.m_7731_(abovePos, deadTurfState, 2);
        return true;
    }

    private BiomeType getBiomeType(Holder<Biome> holder) {
        // Every INVALID check runs before the forest checks, so a biome matching both is rejected.
        // Any biome matching nothing listed is treated as PLAINS.
        if (holder.m_203656_(BiomeTags.f_207603_)) return BiomeType.INVALID;
        if (holder.m_203565_(Biomes.f_48203_)) return BiomeType.INVALID;
        if (holder.m_203656_(BiomeTags.f_207607_)) return BiomeType.INVALID;
        if (holder.m_203565_(Biomes.f_186761_) || holder.m_203565_(Biomes.f_48182_)) return BiomeType.INVALID;
        if (holder.m_203565_(Biomes.f_48211_) || holder.m_203565_(Biomes.f_48172_)
                || holder.m_203565_(Biomes.f_48212_)) return BiomeType.INVALID;
        if (holder.m_203565_(Biomes.f_48207_) || holder.m_203565_(Biomes.f_220595_)) return BiomeType.INVALID;
        if (holder.m_203656_(BiomeTags.f_207611_) || holder.m_203565_(Biomes.f_48205_)
                || holder.m_203565_(Biomes.f_48179_) || holder.m_203565_(Biomes.f_48149_)
                || holder.m_203565_(Biomes.f_186762_) || holder.m_203565_(Biomes.f_48151_)
                || holder.m_203656_(BiomeTags.f_207609_)) return BiomeType.FOREST;
        return BiomeType.PLAINS;
    }

    private boolean isValidSurfaceBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50440_)
                || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_50546_)
                || state.m_60713_(Blocks.f_50599_)
                || state.m_60713_(ModBlocks.TOPSOIL_BLOCK.get());
    }

    private boolean hasPlantOnTop(WorldGenLevel level, BlockPos pos) {
        BlockState aboveState = level.m_8055_(pos.m_7494_());
        return aboveState.m_60713_(Blocks.f_50034_)
                || aboveState.m_60713_(Blocks.f_50359_)
                || aboveState.m_60713_(Blocks.f_50035_)
                || aboveState.m_60713_(Blocks.f_50360_)
                || aboveState.m_60713_(Blocks.f_50036_)
                || aboveState.m_60713_(Blocks.f_49990_)
                || aboveState.m_60713_(Blocks.f_49991_);
    }

    /**
     * Counts matches among the seven listed blocks in the 8 positions straight above; two or more
     * count as shade. Only this single column is examined, not the surrounding area.
     */
    private boolean isUnderShade(WorldGenLevel level, BlockPos pos) {
        int leafCount = 0;
        int checkHeight = 8;
        for (int y = 1; y <= checkHeight; y++) {
            BlockPos checkPos = pos.m_6630_(y);
            BlockState state = level.m_8055_(checkPos);
            if (state.m_60713_(Blocks.f_50050_) || state.m_60713_(Blocks.f_50051_)
                    || state.m_60713_(Blocks.f_50052_) || state.m_60713_(Blocks.f_50053_)
                    || state.m_60713_(Blocks.f_50054_) || state.m_60713_(Blocks.f_50055_)
                    || state.m_60713_(Blocks.f_220838_)) {
                leafCount++;
            }
        }
        return leafCount >= 2;
    }

    private enum BiomeType { FOREST, PLAINS, INVALID }
}
