/*
 * Runs the chalcocite vein feature against a scripted ServerLevel that reads every empty position
 * as a chosen fill block and records each state written. Deposits are decoded from the
 * configured-feature data files through the configuration CODEC and compared with the Java
 * presets. They are then checked for which host rocks each deposit type accepts. The fixed seed 11
 * and origin 0,0,0 make two runs with equal configurations write the same list.
 */
package com.renvifen.forgeborneodyssey.world;

import static com.renvifen.forgeborneodyssey.core.registration.ModBlocks.*;
import static com.renvifen.forgeborneodyssey.world.ChalcociteVeinConfiguration.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.renvifen.forgeborneodyssey.Host;
import com.renvifen.forgeborneodyssey.core.registration.ModFeatures;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import org.junit.jupiter.api.Test;

class ChalcociteVeinFeatureTest {
    private static final String[] TYPES = {"sandstone_bedded", "fracture_vein", "rich_pod", "supergene_zone"};

    private JsonObject config(String type) {
        // Returns the config object from the data file for chalcocite_ plus the type.
        return Host.data("worldgen/configured_feature/chalcocite_" + type).getAsJsonObject("config");
    }

    /** The blocks the data file's deposit writes at 0,0,0 where every unset block is the fill. */
    private List<BlockState> place(String type, Block fill) {
        return place(CODEC.parse(config(type)), fill);
    }

    private List<BlockState> place(ChalcociteVeinConfiguration config, Block fill) {
        Host.load();
        List<BlockState> written = new ArrayList<>();
        // m_8055_ reports the fill's default state wherever the stored state answers true to
        // m_60795_, so the whole untouched space reads as the fill block.
        ServerLevel level = new ServerLevel(3) {
            @Override
            public BlockState m_8055_(BlockPos p) {
                BlockState s = super.m_8055_(p);
                return s.m_60795_() ? fill.m_49966_() : s;
            }

            @Override
            public boolean m_7731_(BlockPos p, BlockState s, int flags) {
                written.add(s);
                return super.m_7731_(p, s, flags);
            }
        };
        boolean placed = ModFeatures.CHALCOCITE_VEIN.get().m_142674_(new FeaturePlaceContext<>(level,
                new RandomSource(11), new BlockPos(0, 0, 0), config));
        // The feature's return value must agree with whether it wrote any block.
        assertEquals(placed, !written.isEmpty());
        return written;
    }

    @Test
    void eachTypeFromDataPlacesCopperOresInStoneAsItsPresetDoes() {
        // The presets are listed in TYPES order, so index i pairs each data file with its Java
        // preset.
        ChalcociteVeinConfiguration[] presets = {sandstoneBedded(), fractureVein(), richPod(), supergeneZone()};
        for (int i = 0; i < 4; i++) {
            List<BlockState> written = place(TYPES[i], Blocks.f_50069_);
            Set<Block> ores = Set.of(RICH_CHALCOCITE_ORE.get(), CHALCOCITE_ORE.get(), POOR_CHALCOCITE_ORE.get(),
                    BORNITE_ORE.get(), CHALCOPYRITE_ORE.get());
            assertFalse(written.isEmpty(), TYPES[i]);
            assertTrue(written.stream().allMatch(s -> ores.contains(s.m_60734_())), TYPES[i]);
            // Placing the preset in the same fill with the same seed must write exactly the same
            // states in the same order.
            assertEquals(place(presets[i], Blocks.f_50069_), written, TYPES[i]);
        }
    }

    @Test
    void noTypePlacesAnythingInDirt() {
        for (String type : TYPES) {
            // With f_50493_ as the fill, no type writes a single block.
            assertTrue(place(type, Blocks.f_50493_).isEmpty(), type);
        }
    }

    @Test
    void unknownDepositTypeFailsToDecode() {
        JsonObject config = config("rich_pod");
        // Setting deposit_type to a name that matches no type makes decoding throw.
        config.addProperty("deposit_type", "porphyry_copper");
        assertThrows(IllegalArgumentException.class, () -> CODEC.parse(config));
    }

    @Test
    void beddedTakesSedimentaryHostsVeinsAndPodsHardRockSupergeneBoth() {
        Host.load();
        List<Block> hard = List.of(Blocks.f_152550_, Blocks.f_152496_, GABBRO_BLOCK.get(), SERICITIZED_ROCK_BLOCK.get(),
                CHLORITE_ROCK_BLOCK.get(), QUARTZITE_BLOCK.get());
        List<Block> sedimentary = List.of(SANDSTONE_BLOCK.get(), LIMESTONE_BLOCK.get(),
                DOLOMITIZED_LIMESTONE_BLOCK.get(), MARBLE_BLOCK.get());
        List<Block> shales = List.of(SHALE_BLOCK.get(), FADED_SHALE_BLOCK.get());
        for (String type : TYPES) {
            // sandstone_bedded should write only in the sedimentary list, and fracture_vein and
            // rich_pod only in the hard list. supergene_zone should write in both lists, and every
            // type should write in both shale blocks.
            boolean bedded = type.equals("sandstone_bedded"), supergene = type.equals("supergene_zone");
            hard.forEach(b -> assertEquals(!bedded, !place(type, b).isEmpty(), type + " in " + b));
            sedimentary.forEach(b -> assertEquals(bedded || supergene, !place(type, b).isEmpty(), type + " in " + b));
            shales.forEach(b -> assertFalse(place(type, b).isEmpty(), type + " in " + b));
        }
    }
}
