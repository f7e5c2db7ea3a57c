/*
 * Runs the dead turf, mud and topsoil surface features from their configured-feature data files in
 * a ServerLevel where every position reports one chosen biome. run decodes each file's config with
 * the feature's own codec and places it with a seeded RandomSource, so each seed gives repeatable
 * results. The turf tests build a single column and read back the block just above the ground. The
 * topsoil tests build a full chunk of grass, dirt and stone columns and encode each column from
 * the top as a string of letters for pattern matching.
 */
package com.renvifen.forgeborneodyssey.world;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.renvifen.forgeborneodyssey.Host;
import com.renvifen.forgeborneodyssey.blocks.DeadTurfBlock;
import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.IntBinaryOperator;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class SurfaceFeaturesTest {
    private static final Block GRASS = Blocks.f_50440_, DIRT = Blocks.f_50493_, STONE = Blocks.f_50069_;

    private boolean run(String name, ServerLevel level, long seed, BlockPos origin) {
        JsonObject cf = Host.data("worldgen/configured_feature/" + name);
        // Looks the feature up in the registry by the type id in the data file, then decodes the
        // config object with that feature's codec.
        Feature<NoneFeatureConfiguration> feature = (Feature<NoneFeatureConfiguration>) Registry
                .of(ForgeRegistries.Keys.FEATURES).entries().get(new ResourceLocation(cf.get("type").getAsString()));
        return feature.m_142674_(new FeaturePlaceContext<>(level, new RandomSource(seed), origin,
                feature.configurationCodec().parse(cf.get("config"))));
    }

    private ServerLevel level(String biome) {
        Host.load();
        ServerLevel level = Host.level(5);
        // Every position reports the named biome with the same colour value.
        level.biomes = p -> Host.biome(biome, 0x91BD59);
        return level;
    }

    private void set(ServerLevel level, int x, int y, int z, Block block) {
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 2);
    }

    /** Turf layers placed on ground at y 64 under the given blocks (null: air), or 0. */
    private int turf(String biome, long seed, Block ground, Block... above) {
        ServerLevel level = level(biome);
        set(level, 0, 64, 0, ground);
        // Entries of above go in order from y 65 upward, and a null entry is skipped and stays
        // air.
        for (int i = 0; i < above.length; i++) if (above[i] != null) set(level, 0, 65 + i, 0, above[i]);
        boolean placed = run("dead_turf", level, seed, new BlockPos(0, 0, 0));
        // The result is read at 0,65,0, directly on top of the ground block, and any state there
        // other than turf counts as 0 layers.
        BlockState s = level.m_8055_(new BlockPos(0, 65, 0));
        int layers = s.m_60713_(ModBlocks.DEAD_TURF_BLOCK.get()) ? s.m_61143_(DeadTurfBlock.LAYERS) : 0;
        assertEquals(placed, layers > 0);
        return layers;
    }

    private Set<Integer> turfLayers(String biome, Block... above) {
        Set<Integer> layers = new HashSet<>();
        // Forty seeds gather the layer counts the feature produces. 0, meaning nothing was placed
        // for that seed, is dropped from the set.
        for (long seed = 0; seed < 40; seed++) layers.add(turf(biome, seed, GRASS, above));
        layers.remove(0);
        return layers;
    }

    @Test
    void deadTurfOnPlainsGrassHasOneToThreeLayers() {
        assertEquals(Set.of(1, 2, 3), turfLayers("plains"));
    }

    @Test
    void deadTurfUnderTwoLeavesInForestHasThreeOrFourLayers() {
        // With air at 65 and 66 and f_50050_ at 67 and 68, the turf gets three or four layers
        // instead of one to three.
        assertEquals(Set.of(3, 4), turfLayers("forest", null, null, Blocks.f_50050_, Blocks.f_50050_));
    }

    @Test
    void noDeadTurfInExcludedBiomesUnderAPlantOrOnStone() {
        // Seed 1 places turf on plains grass, so the zeros below come from the biome, the block at
        // 65 or the stone ground, not from the seed.
        assertNotEquals(0, turf("plains", 1, GRASS));
        for (String biome : new String[] {"desert", "eroded_badlands", "warm_ocean", "frozen_river", "snowy_plains",
                "swamp"}) {
            assertEquals(0, turf(biome, 1, GRASS), biome);
        }
        assertEquals(0, turf("plains", 1, GRASS, Blocks.f_50034_));
        assertEquals(0, turf("plains", 1, STONE));
    }

    @Test
    void mudFormsOnlyOnGroundBesideWaterWithNoWaterAbove() {
        ServerLevel level = level("plains");
        set(level, 1, 64, 0, Blocks.f_49990_);
        set(level, 21, 64, 0, Blocks.f_49990_);
        set(level, 20, 65, 0, Blocks.f_49990_);
        // Dirt at x 0 has water beside it at 1,64,0. At x 20 there is water beside it at 21 but
        // also water above at 20,65, and x 10 has no water near it.
        for (int x : new int[] {0, 10, 20}) {
            set(level, x, 64, 0, DIRT);
            // Only x 0 turns to mud, and only there does run report a placement.
            assertEquals(x == 0, run("mud", level, 1, new BlockPos(x, 64, 0)));
            assertSame(x == 0 ? ModBlocks.MUD_BLOCK.get() : DIRT, level.m_8055_(new BlockPos(x, 64, 0)).m_60734_());
        }
    }

    /** Topsoil on chunk 0,0 of grass over 3 dirt over stone; each column (x * 16 + z) from its top. */
    private String[] topsoil(String biome, IntBinaryOperator height) {
        ServerLevel level = level(biome);
        // h holds each column's grass height, and index i maps to x = i >> 4 and z = i & 15.
        int[] h = new int[256];
        for (int i = 0; i < 256; i++) {
            int top = h[i] = height.applyAsInt(i >> 4, i & 15);
            // Builds each column with grass at the top, dirt on the 3 blocks below it and stone on
            // the 9 under those, 13 blocks in all.
            for (int y = top - 12; y <= top; y++) {
                set(level, i >> 4, y, i & 15, y == top ? GRASS : y > top - 4 ? DIRT : STONE);
            }
        }
        run("topsoil", level, 1, new BlockPos(0, 0, 0));
        Map<Block, String> letters = Map.of(GRASS, "G", DIRT, "D", STONE, "S", ModBlocks.TOPSOIL_BLOCK.get(), "T",
                ModBlocks.ILLUVIAL_CLAY_BLOCK.get(), "I", ModBlocks.REGOLITH_BLOCK.get(), "R");
        String[] columns = new String[256];
        for (int i = 0; i < 256; i++) {
            columns[i] = "";
            // Reads the same 13 blocks from the top down, so an untouched column reads
            // GDDDSSSSSSSSS.
            for (int y = h[i]; y >= h[i] - 12; y--) {
                columns[i] += letters.get(level.m_8055_(new BlockPos(i >> 4, y, i & 15)).m_60734_());
            }
        }
        return columns;
    }

    @Test
    void flatPlainsChunkAtAnyHeightGetsTopsoilThenIlluvialClayThenRegolith() {
        for (int top : new int[] {-10, 64, 300}) {
            // At tops of -10, 64 and 300, every column keeps its grass. Below it come at least one
            // topsoil, one illuvial clay and one regolith, with only dirt or stone after them.
            for (String column : topsoil("plains", (x, z) -> top)) assertTrue(column.matches("GT+I+R+[DS]*"), top + column);
        }
        // Low noise thins the topsoil; noise is interpolated between points 4 blocks apart, so a thin column
        // inside a cell has a thin corner.
        String[] flat = topsoil("plains", (x, z) -> 64);
        for (int i = 0; i < 256; i++) {
            // Clearing the 0x33 bits rounds x and z down to a multiple of 4. For i 0x57 (x 5, z 7)
            // the corner is 0x44 (x 4, z 4). Offsets 0, 4, 64 and 68 reach the cell's four
            // corners, and corners below 12 keep all four inside the chunk.
            int corner = i & ~0x33;
            // GTTI marks a column with exactly two topsoil blocks before the clay.
            if (corner >> 4 < 12 && (corner & 15) < 12 && flat[i].startsWith("GTTI")) {
                assertTrue(IntStream.of(0, 4, 64, 68).anyMatch(c -> flat[corner + c].startsWith("GTTI")), "" + i);
            }
        }
    }

    @Test
    void eachSurfaceFeatureDecodesThroughItsCodec() {
        Host.load();
        // Each codec decodes an empty JSON object to an instance of its feature.
        assertInstanceOf(MudFeature.class, MudFeature.CODEC.parse(new JsonObject()));
        assertInstanceOf(DeadTurfFeature.class, DeadTurfFeature.CODEC.parse(new JsonObject()));
        assertInstanceOf(TopsoilFeature.class, TopsoilFeature.CODEC.parse(new JsonObject()));
    }

    @Test
    void desertAndBadlandsChunksGetNothing() {
        for (String biome : new String[] {"desert", "wooded_badlands"}) {
            // Desert and wooded_badlands chunks leave every column untouched.
            for (String column : topsoil(biome, (x, z) -> 64)) assertEquals("GDDDSSSSSSSSS", column, biome);
        }
    }

    @Test
    void columnsRisingMoreThanThreeOverTwoBlocksBothWaysGetNothing() {
        // atLimit rises by 3 over every two blocks along x or z, because 3 * (x + z) / 2
        // truncates. For example, x + z of 1 gives 65 and x + z of 2 gives 67. steep rises by 4
        // over two blocks.
        String[] atLimit = topsoil("plains", (x, z) -> 64 + 3 * (x + z) / 2);
        String[] steep = topsoil("plains", (x, z) -> 64 + 2 * (x + z));
        for (int i = 0; i < 256; i++) {
            assertTrue(atLimit[i].startsWith("GT"), i + " " + atLimit[i]);
            // In steep, exactly the columns with x and z both below 14 stay untouched, and every
            // column in the last two rows or columns changes.
            assertEquals(i >> 4 < 14 && (i & 15) < 14, steep[i].equals("GDDDSSSSSSSSS"), i + " " + steep[i]);
        }
    }
}
