/*
 * Generates copper ore bodies from five cached block states, shaping them by the deposit type held
 * in the configuration. Placement dispatches once to one of four shape generators. Each generator
 * draws its sizes from the config's min/max pairs through randRange and walks a bounded region
 * around the origin. It then thins that region with per-block density rolls, checks the existing
 * block against a host-rock predicate and picks an ore kind from position-dependent ratios. The
 * cached states are read from the registry objects when the class loads. Each generator returns
 * true when it wrote at least one block.
 */
package com.renvifen.forgeborneodyssey.world;

import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class ChalcociteVeinFeature extends Feature<ChalcociteVeinConfiguration> {

    // 预先定义的 blockstate —— 避免在 tight loop 中反复调用 getBlock().defaultBlockState()
    private static final BlockState S_RICH_CHALCOCITE = ModBlocks.RICH_CHALCOCITE_ORE.get().m_49966_();
    private static final BlockState S_CHALCOCITE = ModBlocks.CHALCOCITE_ORE.get().m_49966_();
    private static final BlockState S_POOR_CHALCOCITE = ModBlocks.POOR_CHALCOCITE_ORE.get().m_49966_();
    private static final BlockState S_BORNITE = ModBlocks.BORNITE_ORE.get().m_49966_();
    private static final BlockState S_CHALCOPYRITE = ModBlocks.CHALCOPYRITE_ORE.get().m_49966_();

    public ChalcociteVeinFeature() {
        super(ChalcociteVeinConfiguration.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<ChalcociteVeinConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        ChalcociteVeinConfiguration config = context.m_159778_();

        // 按矿床类型分发到不同的生成器
        return switch (config.depositType) {
            case SANDSTONE_BEDDED -> placeSandstoneBedded(level, origin, random, config);
            case FRACTURE_VEIN    -> placeFractureVein(level, origin, random, config);
            case RICH_POD         -> placeRichPod(level, origin, random, config);
            case SUPERGENE_ZONE   -> placeSupergeneZone(level, origin, random, config);
            // Any deposit type without its own case falls back to the fracture-vein generator, so
            // a new type gets veins until a case is added.
            default               -> placeFractureVein(level, origin, random, config);
        };
    }

    // ====================================================================
    // 1. 砂岩中的层状辉铜矿矿床 (Sandstone-Hosted Bedded/Stratabound Deposit)
    // ====================================================================

    private boolean placeSandstoneBedded(
            WorldGenLevel level, BlockPos origin,
            RandomSource random, ChalcociteVeinConfiguration config) {

        // Length and width are halved into semi-axes of the ellipse, while thickness stays the
        // full count of vertical blocks.
        int length = randRange(random, config.minLength, config.maxLength) / 2;
        int width = randRange(random, config.minWidth, config.maxWidth) / 2;
        int thickness = randRange(random, config.minThickness, config.maxThickness);

        // One strike angle is shared by every layer, so all lenses in a deposit are rotated the
        // same way.
        int strikeAngle = random.m_188503_(360);
        int layerCount = 1 + random.m_188503_(3); // 1~3层

        boolean placed = false;
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();

        for (int layer = 0; layer < layerCount; layer++) {
            // Only the first layer sits on the origin. Extra layers are shifted within about
            // ±length, ±width and one block vertically, and get roughly half-size semi-axes plus a
            // small random extra.
            int offsetX = layer == 0 ? 0 : random.m_188503_(length * 2 + 1) - length;
            int offsetZ = layer == 0 ? 0 : random.m_188503_(width * 2 + 1) - width;
            int offsetY = layer == 0 ? 0 : random.m_188503_(3) - 1;

            int currentLength = layer == 0 ? length : (length / 2 + random.m_188503_(3));
            int currentWidth = layer == 0 ? width : (width / 2 + random.m_188503_(3));

            // These are recomputed for each layer from the same strikeAngle, so the values do not
            // change between layers.
            double strikeRad = Math.toRadians(strikeAngle);
            double cosS = Math.cos(strikeRad);
            double sinS = Math.sin(strikeRad);

            for (int dx = -currentLength; dx <= currentLength; dx++) {
                for (int dz = -currentWidth; dz <= currentWidth; dz++) {
                    // This is a normalised ellipse test: with semi-axes 4 and 2, cell (2,1) gives
                    // 0.25+0.25=0.5 and is kept, while (4,1) gives 1.25 and is skipped.
                    double distFromCenter = ((double) dx / currentLength) * ((double) dx / currentLength)
                                          + ((double) dz / currentWidth) * ((double) dz / currentWidth);

                    if (distFromCenter > 1.0) continue;

                    // Rotating the in-plane offset by the strike angle turns the axis-aligned
                    // ellipse into an oriented one. Rounding can map two offsets to the same block
                    // or leave single-block gaps.
                    int rotX = (int) Math.round(dx * cosS - dz * sinS);
                    int rotZ = (int) Math.round(dx * sinS + dz * cosS);

                    for (int dy = 0; dy < thickness; dy++) {
                        // The density roll comes before the world read, so a low oreDensity also
                        // saves block lookups. Each vertical cell is rolled independently.
                        if (random.m_188501_() > config.oreDensity) continue;

                        // The column is centred on the origin height: with thickness 5 the dy
                        // values 0..4 become −2..+2, plus the layer's offsetY.
                        mp.m_122178_(origin.m_123341_() + rotX + offsetX,
                               origin.m_123342_() + dy + offsetY - thickness / 2,
                               origin.m_123343_() + rotZ + offsetZ);

                        BlockState current = level.m_8055_(mp);
                        // Blocks failing canReplaceBedded are left untouched, so the lens takes
                        // the outline of the sedimentary host it overlaps.
                        if (canReplaceBedded(current)) {
                            level.m_7731_(mp, pickBeddedOre(config, random), 2);
                            placed = true;
                        }
                    }
                }
            }
        }
        return placed;
    }

    /**
     * The middle threshold richRatio + (1 − richRatio − poorRatio) equals 1 − poorRatio. With
     * richRatio 0.2 and poorRatio 0.3, a roll below 0.2 gives rich chalcocite, below 0.7 plain
     * chalcocite, and the rest poor chalcocite. Ratios summing above 1 leave no plain band.
     */
    private BlockState pickBeddedOre(ChalcociteVeinConfiguration config, RandomSource random) {
        float roll = random.m_188501_();
        if (roll < config.richRatio) return S_RICH_CHALCOCITE;
        if (roll < config.richRatio + (1.0f - config.richRatio - config.poorRatio)) return S_CHALCOCITE;
        return S_POOR_CHALCOCITE;
    }

    // ====================================================================
    // 2. 断裂控制型辉铜矿脉 (Fracture-Controlled Vein)
    // ====================================================================

    private boolean placeFractureVein(
            WorldGenLevel level, BlockPos origin,
            RandomSource random, ChalcociteVeinConfiguration config) {

        // Unlike the bedded and supergene shapes, these sizes are full extents; placeMainVein
        // halves them itself.
        int length = randRange(random, config.minLength, config.maxLength);
        int thickness = randRange(random, config.minThickness, config.maxThickness);
        int width = randRange(random, config.minWidth, config.maxWidth);
        int dipAngle = randRange(random, config.minDipAngle, config.maxDipAngle);
        int strikeAngle = random.m_188503_(360);
        // Every veinlet reuses the main vein's length, dip and strike, so they all start on the
        // same strike line.
        int subVeinCount = randRange(random, config.minVeinCount, config.maxVeinCount);

        boolean placed = false;

        // 主断裂带
        placed |= placeMainVein(level, origin, random, length, width, thickness, dipAngle, strikeAngle, config);

        // 细小网脉
        for (int i = 0; i < subVeinCount; i++) {
            placed |= placeFineVeinlet(level, origin, random, length, dipAngle, strikeAngle, config);
        }

        return placed;
    }

    private boolean placeMainVein(
            WorldGenLevel level, BlockPos origin,
            RandomSource random, int length, int width, int thickness,
            int dipAngle, int strikeAngle, ChalcociteVeinConfiguration config) {

        double dipRad = Math.toRadians(dipAngle);
        double strikeRad = Math.toRadians(strikeAngle);
        double cosStrike = Math.cos(strikeRad);
        double sinStrike = Math.sin(strikeRad);

        // 走向方向向量和倾向方向向量
        double strikeX = cosStrike;
        double strikeZ = sinStrike;
        // The dip direction (−sin, cos) is perpendicular to the strike direction (cos, sin) in the
        // horizontal plane, so s and d index a rotated grid around the origin.
        double dipX = -sinStrike;
        double dipZ = cosStrike;

        // 倾角导致的深度变化率
        double depthRate = Math.tan(dipRad);

        // Each step d across the dip shifts the block vertically by tan(dip); at 45°, a step of 2
        // moves it 2 blocks. Half width and half thickness are kept at least 1, so the fractions
        // below never divide by zero.
        int halfLen = length / 2;
        int halfWid = Math.max(1, width / 2);
        int halfThick = Math.max(1, thickness / 2);

        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        boolean placed = false;

        // 主矿脉体积：沿走向、倾向和厚度方向填充
        for (int s = -halfLen; s <= halfLen; s++) {
            // 走向方向位置
            double baseX = origin.m_123341_() + s * strikeX;
            double baseZ = origin.m_123343_() + s * strikeZ;

            for (int d = -halfWid; d <= halfWid; d++) {
                // 倾向方向偏移（考虑倾角导致的垂直偏移）
                double dipFraction = Math.abs((double) d / halfWid);

                for (int t = -halfThick; t <= halfThick; t++) {
                    // 厚度方向的密度衰减（中心最密，边缘稀疏）
                    double thickFraction = Math.abs((double) t / halfThick);
                    // The larger of the two normalised distances sets the falloff. Density is
                    // oreDensity where d and t are both 0 and half of it where either reaches its
                    // limit; with oreDensity 0.8, an edge cell is kept with chance 0.4.
                    double centerDist = Math.max(dipFraction, thickFraction);
                    float localDensity = (float) (config.oreDensity * (1.0 - 0.5 * centerDist));

                    if (random.m_188501_() > localDensity) continue;

                    int worldX = (int) Math.round(baseX + d * dipX);
                    int worldZ = (int) Math.round(baseZ + d * dipZ);
                    // Y combines the dip tilt with the thickness offset t, while X and Z follow
                    // only strike and dip. Thickness is therefore stacked straight up rather than
                    // normal to the vein plane.
                    int worldY = (int) Math.round(origin.m_123342_() + d * depthRate + t);

                    mp.m_122178_(worldX, worldY, worldZ);

                    BlockState current = level.m_8055_(mp);
                    if (canReplaceHardRock(current)) {
                        // 内部为富矿区，边缘渐变为贫矿
                        float oreRoll = random.m_188501_();
                        // richBias scales richRatio from 1.2× on the centre line to 0.2× at the
                        // dip edges, and poorBias goes from 0.3× to 1.3×. The band between them is
                        // split 70/30 between chalcocite and bornite. With richRatio 0.2 and
                        // poorRatio 0.3 at d=0: rich below 0.24, chalcocite below 0.709, bornite
                        // below 0.91, poor above.
                        float richBias = (float) (config.richRatio * (1.2 - dipFraction));
                        float poorBias = (float) (config.poorRatio * (0.3 + dipFraction));

                        BlockState oreState;
                        if (oreRoll < richBias) {
                            oreState = S_RICH_CHALCOCITE;
                        } else if (oreRoll < richBias + (1.0f - richBias - poorBias) * 0.7f) {
                            oreState = S_CHALCOCITE; // 内部多辉铜矿
                        } else if (oreRoll < richBias + (1.0f - richBias - poorBias)) {
                            oreState = S_BORNITE;
                        } else {
                            oreState = S_POOR_CHALCOCITE; // 边缘多贫矿
                        }
                        level.m_7731_(mp, oreState, 2);
                        placed = true;
                    }
                }
            }
        }
        return placed;
    }

    private boolean placeFineVeinlet(
            WorldGenLevel level, BlockPos origin,
            RandomSource random, int mainLength, int dipAngle, int strikeAngle,
            ChalcociteVeinConfiguration config) {

        // The start point lies on the main strike line, within about half the main length either
        // side of the origin.
        int startOffset = random.m_188503_(mainLength) - mainLength / 2;
        double strikeRad = Math.toRadians(strikeAngle);
        double dipRad = Math.toRadians(dipAngle);

        double startX = origin.m_123341_() + startOffset * Math.cos(strikeRad);
        double startZ = origin.m_123343_() + startOffset * Math.sin(strikeRad);
        // The main vein keeps the origin's height along strike, so the start does too.
        double startY = origin.m_123342_();

        // 网脉走向与主脉有偏差
        int veinletAngle = strikeAngle + random.m_188503_(90) - 45;
        int veinletLength = 3 + random.m_188503_(10);
        double veinletRad = Math.toRadians(veinletAngle);

        double dirX = Math.cos(veinletRad);
        double dirZ = Math.sin(veinletRad);

        boolean placed = false;
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();

        for (int i = 0; i < veinletLength; i++) {
            int x = (int) Math.round(startX + i * dirX);
            // Height climbs at 30% of the dip slope per step, plus a random one-block jitter,
            // giving a stepped, irregular thread. With a 60° dip (tan ≈ 1.73), step 10 rises about
            // 5 blocks.
            int y = (int) Math.round(startY + i * Math.tan(dipRad) * 0.3 + (random.m_188499_() ? 0 : 1));
            int z = (int) Math.round(startZ + i * dirZ);

            mp.m_122178_(x, y, z);
            BlockState current = level.m_8055_(mp);
            if (canReplaceHardRock(current)) {
                // 网脉通常含铜较低
                float roll = random.m_188501_();
                BlockState oreState;
                if (roll < 0.15f) {
                    oreState = S_RICH_CHALCOCITE;
                } else if (roll < 0.55f) {
                    oreState = S_CHALCOCITE;
                } else if (roll < 0.75f) {
                    oreState = S_BORNITE;
                } else {
                    oreState = S_POOR_CHALCOCITE;
                }
                level.m_7731_(mp, oreState, 2);
                placed = true;
            }
        }

        return placed;
    }

    // ====================================================================
    // 3. 富矿囊 / 透镜体矿床 (Rich Ore Pod / Lens Deposit)
    // ====================================================================

    private boolean placeRichPod(
            WorldGenLevel level, BlockPos origin,
            RandomSource random, ChalcociteVeinConfiguration config) {

        int length = randRange(random, config.minLength, config.maxLength);
        int width = randRange(random, config.minWidth, config.maxWidth);
        int height = randRange(random, config.minThickness, config.maxThickness);

        // Half-axes are clamped to at least 1, so the ellipsoid test never divides by zero. The
        // smallest pod is therefore a 3×3×3 box trimmed to an ellipsoid.
        int halfLen = Math.max(1, length / 2);
        int halfWid = Math.max(1, width / 2);
        int halfHei = Math.max(1, height / 2);

        boolean placed = false;

        for (int x = -halfLen; x <= halfLen; x++) {
            for (int y = -halfHei; y <= halfHei; y++) {
                for (int z = -halfWid; z <= halfWid; z++) {
                    // 椭球形分布
                    double distSq = ((double) x / halfLen) * ((double) x / halfLen)
                                  + ((double) y / halfHei) * ((double) y / halfHei)
                                  + ((double) z / halfWid) * ((double) z / halfWid);

                    if (distSq > 1.0) continue;

                    // Since sqrt(distSq) is the normalised radius, density eases from oreDensity
                    // at the centre to 70% of it on the surface.
                    double localDensity = config.oreDensity * (1.0 - 0.3 * Math.sqrt(distSq));
                    if (random.m_188501_() > localDensity) continue;

                    BlockPos pos = origin.m_7918_(x, y, z);
                    BlockState current = level.m_8055_(pos);
                    if (!canReplaceHardRock(current)) continue;

                    // Zones follow the squared normalised radius: below 0.3 (radius about 0.55) is
                    // the core, below 0.7 (about 0.84) the middle shell, and the rest the rim.
                    // Only the rim can produce chalcopyrite. In the core, rich ore needs orePick <
                    // 1.2 × richRatio, so a richRatio above about 0.79 leaves no plain chalcocite
                    // there.
                    float orePick = random.m_188501_();

                    BlockState oreState;
                    // 中心富矿 → 边缘过渡到贫矿/黄铜矿
                    if (distSq < 0.3f) {
                        // 核心区：富矿+辉铜矿主导
                        if (orePick < config.richRatio * 1.2f) {
                            oreState = S_RICH_CHALCOCITE;
                        } else if (orePick < 0.95f) {
                            oreState = S_CHALCOCITE;
                        } else {
                            oreState = S_BORNITE;
                        }
                    } else if (distSq < 0.7f) {
                        // 中间区：混合
                        if (orePick < 0.5f) {
                            // The middle shell mix is 50% plain chalcocite, 30% rich and 20%
                            // bornite, independent of the config ratios.
                            oreState = S_CHALCOCITE;
                        } else if (orePick < 0.8f) {
                            oreState = S_RICH_CHALCOCITE;
                        } else {
                            oreState = S_BORNITE;
                        }
                    } else {
                        // 边缘区：贫矿+黄铜矿
                        if (orePick < 0.3f) {
                            // The rim mix is 30% poor chalcocite, 30% bornite, 25% chalcopyrite
                            // and 15% plain chalcocite.
                            oreState = S_POOR_CHALCOCITE;
                        } else if (orePick < 0.6f) {
                            oreState = S_BORNITE;
                        } else if (orePick < 0.85f) {
                            oreState = S_CHALCOPYRITE;
                        } else {
                            oreState = S_CHALCOCITE;
                        }
                    }

                    level.m_7731_(pos, oreState, 2);
                    placed = true;
                }
            }
        }
        return placed;
    }

    // ====================================================================
    // 4. 风化层 / 次生富集带 (Supergene Enriched Zone)
    // ====================================================================

    private boolean placeSupergeneZone(
            WorldGenLevel level, BlockPos origin,
            RandomSource random, ChalcociteVeinConfiguration config) {

        // 用简化的椭圆柱区域模拟次生富集带

        int halfLength = randRange(random, config.minLength, config.maxLength) / 2;
        // Length and width become semi-axes of an elliptical footprint, while thickness stays the
        // full vertical extent centred on the origin.
        int halfWidth = randRange(random, config.minWidth, config.maxWidth) / 2;
        int thickness = randRange(random, config.minThickness, config.maxThickness);

        boolean placed = false;

        // 次生富集带密度自下而上增加
        // 用采样代替逐方块遍历以提升性能（每 2 格采样）
        int sampleStep = 2;
        // Only every second coordinate on each axis is visited, so at most about one block in
        // eight of the box is considered and the zone comes out as a sparse lattice.
        for (int x = -halfLength; x <= halfLength; x += sampleStep) {
            for (int z = -halfWidth; z <= halfWidth; z += sampleStep) {
                double cx = (double) x / halfLength;
                double cz = (double) z / halfWidth;
                // This is a normalised footprint test; hDensity then falls from 1 at the centre to
                // 0.75 at the edge.
                double horizontalDist = cx * cx + cz * cz;
                if (horizontalDist > 1.0) continue;

                // 水平方向密度衰减
                double hDensity = 1.0 - 0.25 * Math.sqrt(horizontalDist);

                for (int y = -thickness / 2; y <= thickness / 2; y += sampleStep) {
                    // vFactor runs from −1 at the bottom to +1 at the top; with thickness 5, the
                    // sampled y values −2, 0 and 2 give −0.8, 0 and 0.8.
                    double vFactor = y / (thickness / 2.0);

                    // 越高密度越大
                    double localDensity = config.oreDensity * (0.4 + 0.6 * (vFactor * 0.5 + 0.5)) * hDensity;
                    // The vertical term maps vFactor onto 0.4–1.0, so the top is up to 2.5 times
                    // denser than the bottom. Cells whose combined density is below 0.05 are
                    // skipped without a roll.
                    if (localDensity < 0.05 || random.m_188501_() > localDensity) continue;

                    BlockPos pos = origin.m_7918_(x, y, z);
                    BlockState current = level.m_8055_(pos);
                    // Either host predicate is enough here, so this zone can replace both
                    // hard-rock and sedimentary hosts.
                    if (!canReplaceHardRock(current) && !canReplaceBedded(current)) continue;

                    float orePick = random.m_188501_();
                    BlockState oreState;

                    // 越靠上越富集优质铜矿物
                    float yBias = (float) (config.richRatio * (vFactor * 0.5 + 0.5) * 2.0);
                    // yBias grows from 0 at the bottom to twice richRatio at the top, and
                    // chalcocite takes the next 0.5 of the roll. With richRatio 0.2 at the top,
                    // rich is below 0.4, chalcocite below 0.9 and poor above; near the bottom,
                    // rich ore vanishes and chalcocite takes rolls below 0.5.
                    if (orePick < yBias) {
                        oreState = S_RICH_CHALCOCITE;
                    } else if (orePick < yBias + 0.5f) {
                        oreState = S_CHALCOCITE;
                    } else {
                        oreState = S_POOR_CHALCOCITE;
                    }

                    level.m_7731_(pos, oreState, 2);
                    placed = true;
                }
            }
        }
        return placed;
    }

    // ====================================================================
    // 工具方法
    // ====================================================================

    private int randRange(RandomSource random, int min, int max) {
        // Bounds are inclusive: (3, 6) gives 3 plus a draw over 4 values. Equal or inverted bounds
        // return min without consuming a random value, which keeps the later draws in the same
        // order.
        if (max <= min) return min;
        return min + random.m_188503_(max - min + 1);
    }

    /**
     * 判断方块是否可替换为硬岩类矿石的宿主位置（火成岩、片岩等）。
     */
    private boolean canReplaceHardRock(BlockState state) {
        // Accepted hosts are whatever passes the m_60795_ check, either of the two block tags, or
        // the six mod rock blocks. Used by the main vein, veinlet, pod and supergene generators.
        if (state.m_60795_()) return true;
        if (state.m_204336_(BlockTags.f_144266_)) return true;
        if (state.m_204336_(BlockTags.f_144267_)) return true;
        return state.m_60713_(ModBlocks.SHALE_BLOCK.get())
                || state.m_60713_(ModBlocks.FADED_SHALE_BLOCK.get())
                || state.m_60713_(ModBlocks.GABBRO_BLOCK.get())
                || state.m_60713_(ModBlocks.SERICITIZED_ROCK_BLOCK.get())
                || state.m_60713_(ModBlocks.CHLORITE_ROCK_BLOCK.get())
                || state.m_60713_(ModBlocks.QUARTZITE_BLOCK.get());
    }

    /**
     * 判断方块是否可替换为层状矿床的宿主（沉积岩）。
     */
    private boolean canReplaceBedded(BlockState state) {
        // Shares the m_60795_ check, the first tag and both shale blocks with canReplaceHardRock.
        // Instead of the second tag, gabbro, sericitized rock, chlorite rock and quartzite, it
        // accepts sandstone, limestone, dolomitized limestone and marble.
        if (state.m_60795_()) return true;
        if (state.m_204336_(BlockTags.f_144266_)) return true;
        return state.m_60713_(ModBlocks.SANDSTONE_BLOCK.get())
                || state.m_60713_(ModBlocks.SHALE_BLOCK.get())
                || state.m_60713_(ModBlocks.FADED_SHALE_BLOCK.get())
                || state.m_60713_(ModBlocks.LIMESTONE_BLOCK.get())
                || state.m_60713_(ModBlocks.DOLOMITIZED_LIMESTONE_BLOCK.get())
                || state.m_60713_(ModBlocks.MARBLE_BLOCK.get());
    }
}
