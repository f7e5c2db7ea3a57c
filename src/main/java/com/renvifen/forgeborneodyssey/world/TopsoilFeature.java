/*
 * Rewrites the top of each column in a 16x16 chunk into up to three stacked layers:
 * CACHED_TOPSOIL, then CACHED_ILLUVIAL_CLAY, then CACHED_REGOLITH. The placement override snaps
 * the origin to its chunk, reads the WORLD_SURFACE_WG heightmap into surfaceYs, samples one biome
 * for the whole chunk, and stops early for DESERT or BADLANDS. It then builds a smoothed noise
 * field with computeChunkNoiseInt. For each column it derives a slope penalty, turns biome, slope
 * and noise into three thicknesses through computeLayerThicknessFast, and passes them to
 * placeLayersFast, which walks down from the surface replacing only listed blocks. The noise comes
 * from hash2DInt, so output depends only on the chunk position and the value level.m_7328_
 * returns.
 */
package com.renvifen.forgeborneodyssey.world;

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
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * 基于Chunk的熟土循环生成特征。
 */
public class TopsoilFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Decoding ignores its input and builds a new TopsoilFeature around
     * NoneFeatureConfiguration.f_67815_. Encoding always gives NoneFeatureConfiguration.f_67816_.
     */
    public static final Codec<TopsoilFeature> CODEC = NoneFeatureConfiguration.f_67815_.xmap(
            config -> new TopsoilFeature(NoneFeatureConfiguration.f_67815_), feature -> NoneFeatureConfiguration.f_67816_);

    /**
     * All three layer states are resolved once, at class initialisation, and reused for every
     * block written.
     */
    private static final BlockState CACHED_TOPSOIL = ModBlocks.TOPSOIL_BLOCK.get().m_49966_();
    private static final BlockState CACHED_ILLUVIAL_CLAY = ModBlocks.ILLUVIAL_CLAY_BLOCK.get().m_49966_();
    private static final BlockState CACHED_REGOLITH = ModBlocks.REGOLITH_BLOCK.get().m_49966_();

    /**
     * Chosen once per chunk by getBiomeTypeFast. DESERT and BADLANDS only stop placement; the
     * other seven types select base thicknesses.
     */
    private enum BiomeType {
        PLAINS, FOREST, JUNGLE, SWAMP,
        MOUNTAIN, TAIGA, TUNDRA,
        DESERT, BADLANDS
    }

    public TopsoilFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        // 计算chunk边界
        int chunkX = origin.m_123341_() & ~0xF;
        // Clearing the low four bits rounds toward negative infinity, giving the chunk's minimum
        // corner: x = 21 becomes 16 and x = -5 becomes -16.
        int chunkZ = origin.m_123343_() & ~0xF;
        long seed = level.m_7328_();
        int minBuildHeight = level.m_141937_();

        // 批量获取heightmap数据
        ChunkAccess chunk = level.m_6325_(chunkX >> 4, chunkZ >> 4);
        // chunkX >> 4 is the chunk index, so -16 >> 4 gives -1. The heightmap is then queried with
        // local 0..15 offsets, which is why the loops pass dx and dz rather than world
        // coordinates.
        Heightmap heightmap = chunk.m_6005_(Heightmap.Types.WORLD_SURFACE_WG);

        // 预计算表面高度数组
        int[] surfaceYs = new int[256];
        // firstIdx records the first column, visited with dz outer and dx inner, whose surface
        // lies above minBuildHeight. It becomes the single biome sample point.
        int firstIdx = -1;
        boolean hasSurface = false;

        for (int dz = 0; dz < 16; dz++) {
            for (int dx = 0; dx < 16; dx++) {
                // Packs dx into the high four bits and dz into the low four, so dx 3, dz 5 gives
                // 53. Every read of surfaceYs uses the same packing.
                int idx = (dx << 4) | dz;
                int y = heightmap.m_64242_(dx, dz) - 1;
                // Heights are kept whole, so surfaces below 0 or above 254 keep their true height.
                surfaceYs[idx] = y;

                if (!hasSurface && y > minBuildHeight) {
                    hasSurface = true;
                    firstIdx = idx;
                }
            }
        }

        // A chunk with no column above minBuildHeight places nothing and skips the biome lookup.
        if (!hasSurface) return false;

        // 计算这个chunk的生物群系类型（使用第一个有效表面点采样）
        int firstX = chunkX + (firstIdx >> 4);
        // Unpacks firstIdx, so 53 gives an x offset of 3 and a z offset of 5.
        int firstZ = chunkZ + (firstIdx & 15);
        // One sample decides the type for all 256 columns, so a chunk that straddles biomes
        // follows the biome at this single point.
        BiomeType biomeType = getBiomeTypeFast(level, firstX, surfaceYs[firstIdx], firstZ);

        // 早期终止：不适合熟土生成的生物群系
        if (biomeType == BiomeType.DESERT || biomeType == BiomeType.BADLANDS) {
            return false;
        }

        // 预计算全局噪声插值数组（使用int运算）
        int[][] noiseIntMap = computeChunkNoiseInt(chunkX, chunkZ, seed);

        // 批量处理所有16x16网格
        boolean anyPlaced = false;

        for (int dx = 0; dx < 16; dx++) {
            int x = chunkX + dx;
            for (int dz = 0; dz < 16; dz++) {
                int idx = (dx << 4) | dz;
                int surfaceY = surfaceYs[idx];

                // 跳过无效表面
                if (surfaceY <= minBuildHeight) continue;

                int z = chunkZ + dz;

                // 快速计算斜率（只检查2个方向）
                int slopeReduction = 0;
                // Slope is measured only against the column two steps further along +x and +z. A
                // height gap over 3 on a side adds one, giving 0..2. Columns at offsets 14 and 15
                // lack that neighbour and get no penalty on that axis. For example, surfaceY 70
                // against 74 along x and 69 along z gives slopeReduction 1.
                if (dx + 2 < 16) {
                    int ny = surfaceYs[((dx + 2) << 4) | dz];
                    if (Math.abs(surfaceY - ny) > 3) slopeReduction++;
                }
                if (dz + 2 < 16) {
                    int ny = surfaceYs[(dx << 4) | (dz + 2)];
                    if (Math.abs(surfaceY - ny) > 3) slopeReduction++;
                }

                // 从预计算的噪声数组中读取
                int noiseValue = noiseIntMap[dx][dz];

                // 计算层厚度
                LayerThickness layers = computeLayerThicknessFast(biomeType, slopeReduction, noiseValue);
                int aT = layers.aThickness, btT = layers.btThickness, cT = layers.cThickness;

                // Columns with all three thicknesses zero, such as every column with
                // slopeReduction 2, skip the world reads entirely.
                if (aT != 0 || btT != 0 || cT != 0) {
                    // The |= keeps anyPlaced true once any column writes, so the override reports
                    // success if at least one block changed.
                    anyPlaced |= placeLayersFast(level, x, z, surfaceY, minBuildHeight, aT, btT, cT);
                }
            }
        }

        return anyPlaced;
    }

    /**
     * 快速放置层
     */
    private boolean placeLayersFast(WorldGenLevel level, int x, int z, int surfaceY, int minBuildHeight,
                                    int aT, int btT, int cT) {
        // One cursor y runs down through all three layers, so each layer starts directly below
        // where the previous one ended, whether or not its blocks were replaced. For example,
        // surfaceY 70 with aT 2, btT 1 and cT 2 covers y 70-69, then 68, then 67-66. A
        // Blocks.f_50440_ surface shifts all of these down by one.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        boolean placed = false;
        int y = surfaceY;

        // 表面为该方块时从下一格开始
        pos.m_122178_(x, y, z);
        BlockState surfaceState = level.m_8055_(pos);
        // A surface matching Blocks.f_50440_ is left in place, and layer A begins one block lower.
        if (surfaceState.m_60713_(Blocks.f_50440_)) {
            y -= 1;
        }

        // 层A: 熟土
        if (aT > 0) {
            // endY never drops below minBuildHeight. If y is already below endY, the loop does not
            // run and y stays put for the next layer.
            int endY = Math.max(y - aT + 1, minBuildHeight);
            while (y >= endY) {
                pos.m_122178_(x, y, z);
                BlockState state = level.m_8055_(pos);
                // Blocks outside the accepted list are left as they are but still use up
                // thickness, so a layer can have gaps.
                if (isTopsoilTarget(state)) {
                    level.m_7731_(pos, CACHED_TOPSOIL, 2);
                    placed = true;
                }
                y--;
            }
        }

        // 层B/T: 淋溶粘土
        if (btT > 0) {
            int endY = Math.max(y - btT + 1, minBuildHeight);
            while (y >= endY) {
                pos.m_122178_(x, y, z);
                BlockState state = level.m_8055_(pos);
                // Layer B/T accepts fourteen block types, against eight for layer A.
                if (isSubsoilTarget(state)) {
                    level.m_7731_(pos, CACHED_ILLUVIAL_CLAY, 2);
                    placed = true;
                }
                y--;
            }
        }

        // 层C: 风化壤土
        if (cT > 0) {
            int endY = Math.max(y - cT + 1, minBuildHeight);
            while (y >= endY) {
                pos.m_122178_(x, y, z);
                BlockState state = level.m_8055_(pos);
                // Layer C has its own eleven-block list and never goes below minBuildHeight.
                if (isRegolithTarget(state)) {
                    level.m_7731_(pos, CACHED_REGOLITH, 2);
                    placed = true;
                }
                y--;
            }
        }

        return placed;
    }

    /**
     * 快速计算层厚度（int运算，使用switch避免重复条件）
     */
    private LayerThickness computeLayerThicknessFast(BiomeType biomeType, int slopeReduction, int noiseValue) {
        // Starts from per-biome base thicknesses, subtracts the slope penalty, adjusts by noise,
        // and then applies the MOUNTAIN and steep-slope overrides in that order. Trace for FOREST
        // with slope 1 and noise 30: bases 3,2,2 become 2,1,2 after slope, then A rises to 3,
        // giving 3,1,2.
        int aBase, btBase, cBase;

        switch (biomeType) {
            case PLAINS: aBase = 3; btBase = 2; cBase = 2; break;
            case FOREST: aBase = 3; btBase = 2; cBase = 2; break;
            case JUNGLE: aBase = 2; btBase = 3; cBase = 2; break;
            case SWAMP: aBase = 2; btBase = 4; cBase = 1; break;
            case MOUNTAIN: aBase = 1; btBase = 0; cBase = 2; break;
            case TAIGA: aBase = 2; btBase = 1; cBase = 2; break;
            case TUNDRA: aBase = 1; btBase = 0; cBase = 1; break;
            // Only DESERT and BADLANDS reach default, and the caller returns before calling this
            // for either.
            default: aBase = 2; btBase = 2; cBase = 2; break;
        }

        // slopeReduction 范围是 0-2（只检查2个方向）
        int aThickness = Math.max(0, aBase - slopeReduction);
        int btThickness = Math.max(0, btBase - slopeReduction);
        // Layer C loses slopeReduction / 2 in integer division: one block at slope 2 and none at
        // slope 0 or 1.
        int cThickness = Math.max(0, cBase - slopeReduction / 2);

        // 噪声调整
        if (noiseValue > 25) {
            aThickness = Math.min(aThickness + 1, 3);
            if (biomeType == BiomeType.SWAMP || biomeType == BiomeType.JUNGLE) {
                btThickness = Math.min(btThickness + 1, 4);
            }
        } else if (noiseValue < -25) {
            aThickness = Math.max(aThickness - 1, 1);
            btThickness = Math.max(btThickness - 1, 0);
        }

        // MOUNTAIN always ends with no A layer and at most one B/T block, whatever the noise did.
        if (biomeType == BiomeType.MOUNTAIN) {
            aThickness = 0;
            btThickness = Math.min(btThickness, 1);
        }

        // A large drop on both sampled sides zeroes every layer, overriding all earlier
        // adjustments.
        if (slopeReduction >= 2) {
            aThickness = 0;
            btThickness = 0;
            cThickness = 0;
        }

        return new LayerThickness(aThickness, btThickness, cThickness);
    }

    /**
     * 预计算chunk级噪声插值数组（int运算）
     */
    private int[][] computeChunkNoiseInt(int chunkX, int chunkZ, long seed) {
        // Samples hash2DInt on a 5x5 lattice spaced 4 blocks apart, covering offsets 0 to 16, and
        // fills the 16x16 result by smoothing inside each 4x4 cell. Lattice points lie on world
        // coordinates, so adjacent chunks compute the same values along their shared edge.
        int[][] result = new int[16][16];

        final int scale1 = 50, scale2 = 100;
        // seed2 differs from seed by a fixed XOR, so the second octave reads different hash
        // outputs for the same coordinates.
        long seed2 = seed ^ 0x5DEECE66DL;

        // 5x5网格点（每4个方块一个点）
        final int gridStep = 4;
        int[][] grid = new int[5][5];

        // 预计算网格点噪声值（返回int）
        for (int gx = 0; gx < 5; gx++) {
            int xCoord = chunkX + gx * gridStep;
            for (int gz = 0; gz < 5; gz++) {
                int zCoord = chunkZ + gz * gridStep;
                int octave1 = hash2DInt(xCoord * scale1, zCoord * scale1, seed);
                int octave2 = hash2DInt(xCoord * scale2, zCoord * scale2, seed2) / 2;
                // Octave 1 spans -50..50 and octave 2 is halved to -25..25, so after averaging
                // with truncation each lattice value lies in -37..37.
                grid[gx][gz] = (octave1 + octave2) / 2;
            }
        }

        // 双线性插值 - 整数版
        for (int dx = 0; dx < 16; dx++) {
            // gxi selects the cell and gxf the position 0..3 inside it, so dx 9 gives cell 2,
            // offset 1. The weight u, in sixteenths, is 0, 2, 8 or 13 for gxf 0..3, an eased curve
            // rather than a straight line.
            int gxi = dx >> 2;
            int gxf = dx & 3;

            // 插值权重，按1/16缩放，避免浮点
            int u = gxf * gxf * (6 - gxf) / 2;

            for (int dz = 0; dz < 16; dz++) {
                int gzi = dz >> 2;
                int gzf = dz & 3;
                int w = gzf * gzf * (6 - gzf) / 2;

                // 双线性插值 - 使用缩放运算
                int v00 = grid[gxi][gzi];
                // gxi is at most 3, so gxi + 1 stays within the lattice at 4.
                int v10 = grid[Math.min(gxi + 1, 4)][gzi];
                int v01 = grid[gxi][Math.min(gzi + 1, 4)];
                int v11 = grid[Math.min(gxi + 1, 4)][Math.min(gzi + 1, 4)];

                // 使用缩放运算，避免浮点
                int top = v00 + (v10 - v00) * u / 16;
                // Blends along x on both z edges, then along z. Division truncates toward zero:
                // v00 10, v10 -20 and u 13 give 10 + (-390 / 16) = 10 - 24 = -14.
                int bottom = v01 + (v11 - v01) * u / 16;
                result[dx][dz] = top + (bottom - top) * w / 16;
            }
        }

        return result;
    }

    /**
     * 快速int哈希函数
     */
    private int hash2DInt(long x, long z, long seed) {
        // 使用整数混合
        long hash = seed ^ (x * 312871) ^ (z * 472951);
        // Three xor-shift-multiply rounds spread every input bit across the hash, so neighbouring
        // coordinates give unrelated outputs with no spatial continuity.
        hash = (hash ^ (hash >>> 33)) * 0xFF51AFD7ED558CCDL;
        hash = (hash ^ (hash >>> 33)) * 0xC4CEB9FE1A85EC53L;
        // Math.floorMod then keeps the remainder in 0..100 even when the hash is negative, so the
        // result always lies in -50..50.
        hash = hash ^ (hash >>> 33);
        // 返回 -50 到 50 的整数
        return (int)(Math.floorMod(hash, 101L) - 50);
    }

    /**
     * Checks tags and keys in a fixed order and returns on the first match, so a biome matching
     * several checks takes the earliest. BiomeTags.f_207607_ outranks all the others, and anything
     * unmatched becomes PLAINS.
     */
    private BiomeType getBiomeTypeFast(WorldGenLevel level, int x, int y, int z) {
        Holder<Biome> holder = level.m_204166_(new BlockPos.MutableBlockPos(x, y, z));

        if (holder.m_203656_(BiomeTags.f_207607_)) return BiomeType.BADLANDS;
        if (holder.m_203565_(Biomes.f_48203_)) return BiomeType.DESERT;
        if (holder.m_203656_(BiomeTags.f_207610_)) return BiomeType.JUNGLE;
        if (holder.m_203565_(Biomes.f_48207_) || holder.m_203565_(Biomes.f_220595_)) return BiomeType.SWAMP;
        if (holder.m_203656_(BiomeTags.f_207606_)) return BiomeType.MOUNTAIN;
        if (holder.m_203656_(BiomeTags.f_207609_)) return BiomeType.TAIGA;
        if (holder.m_203565_(Biomes.f_186761_) || holder.m_203565_(Biomes.f_48182_)) return BiomeType.TUNDRA;
        if (holder.m_203656_(BiomeTags.f_207611_)) return BiomeType.FOREST;

        return BiomeType.PLAINS;
    }

    /**
     * Layer A replaces only these eight block types.
     */
    private boolean isTopsoilTarget(BlockState state) {
        return state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_50440_) ||
                state.m_60713_(Blocks.f_50546_) ||
                state.m_60713_(Blocks.f_152549_) ||
                state.m_60713_(Blocks.f_152544_) ||
                state.m_60713_(Blocks.f_50599_) ||
                state.m_60713_(Blocks.f_50195_) ||
                state.m_60713_(Blocks.f_50093_);
    }

    private boolean isSubsoilTarget(BlockState state) {
        return state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_50440_) ||
                state.m_60713_(Blocks.f_50546_) ||
                state.m_60713_(Blocks.f_152549_) ||
                state.m_60713_(Blocks.f_50599_) ||
                state.m_60713_(Blocks.f_50195_) ||
                state.m_60713_(Blocks.f_50129_) ||
                state.m_60713_(Blocks.f_49994_) ||
                state.m_60713_(Blocks.f_49992_) ||
                state.m_60713_(Blocks.f_49993_) ||
                state.m_60713_(Blocks.f_50069_) ||
                state.m_60713_(Blocks.f_50334_) ||
                state.m_60713_(Blocks.f_50228_) ||
                state.m_60713_(Blocks.f_50122_);
    }

    private boolean isRegolithTarget(BlockState state) {
        return state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_50546_) ||
                state.m_60713_(Blocks.f_152549_) ||
                state.m_60713_(Blocks.f_50069_) ||
                state.m_60713_(Blocks.f_50334_) ||
                state.m_60713_(Blocks.f_50228_) ||
                state.m_60713_(Blocks.f_50122_) ||
                state.m_60713_(Blocks.f_49994_) ||
                state.m_60713_(Blocks.f_50129_) ||
                state.m_60713_(Blocks.f_152550_) ||
                state.m_60713_(Blocks.f_152496_);
    }

    private boolean isValidSurfaceBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50440_) ||
                state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_50546_) ||
                state.m_60713_(Blocks.f_50599_) ||
                state.m_60713_(Blocks.f_152544_) ||
                state.m_60713_(Blocks.f_50195_);
    }

    /**
     * Lets computeLayerThicknessFast return three ints at once. A new instance is created for each
     * processed column.
     */
    private static final class LayerThickness {
        final int aThickness, btThickness, cThickness;
        LayerThickness(int a, int bt, int c) {
            aThickness = a; btThickness = bt; cThickness = c;
        }
    }
}
