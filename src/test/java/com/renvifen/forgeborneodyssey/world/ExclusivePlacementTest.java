/*
 * Checks the exclusive placement modifier. Decoded from JSON with a group id and a chance, it
 * keeps or drops a position. The test shows that this choice is fixed per chunk and does not
 * follow the RandomSource it is given. It also checks that each vein's placed-feature data starts
 * with this modifier.
 */
package com.renvifen.forgeborneodyssey.world;

import static com.renvifen.forgeborneodyssey.world.placement.ForgebornePlacementModifiers.EXCLUSIVE;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvifen.forgeborneodyssey.Host;
import com.renvifen.forgeborneodyssey.world.placement.ExclusivePlacement;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import org.junit.jupiter.api.Test;

class ExclusivePlacementTest {
    /**
     * A position passes when the modifier's stream yields anything. Each call uses a new
     * PlacementContext and the given seed.
     */
    private boolean passes(PlacementModifier modifier, long seed, BlockPos pos) {
        return modifier.m_213676_(new PlacementContext(), new RandomSource(seed), pos).findAny().isPresent();
    }

    @Test
    void passesAChunkFixedShareOfChunks() {
        Host.load();
        String[] chances = {"0", "0.3", "1"};
        int[] passed = new int[3];
        Random random = new Random(9);
        for (int i = 0; i < 3; i++) {
            PlacementModifier modifier = EXCLUSIVE.get().codec()
                    .parse(JsonParser.parseString("{\"group_id\": \"test\", \"chance\": " + chances[i] + "}"));
            // The loops cover 100 by 100 chunks, 10,000 in all, so a chance of 0.3 should pass
            // about 3,000 of them, within 300 either way.
            for (int cx = -50; cx < 50; cx++) {
                for (int cz = -50; cz < 50; cz++) {
                    boolean pass = passes(modifier, random.nextLong(), new BlockPos(cx * 16, 0, cz * 16));
                    passed[i] += pass ? 1 : 0;
                    // A random block in the same chunk, with y from -64 to 63 and a different
                    // random seed, must get the same answer as the chunk's corner.
                    BlockPos inside = new BlockPos(cx * 16 + random.nextInt(16), random.nextInt(128) - 64,
                            cz * 16 + random.nextInt(16));
                    assertEquals(pass, passes(modifier, random.nextLong(), inside), inside.toString());
                }
            }
        }
        assertEquals(0, passed[0]);
        assertEquals(3000, passed[1], 300);
        assertEquals(10000, passed[2]);
    }

    @Test
    void eachVeinsModifierInTheDataDecodesToTheRegisteredType() {
        Host.load();
        for (String type : new String[] {"sandstone_bedded", "fracture_vein", "rich_pod", "supergene_zone"}) {
            // The first entry in each placed feature's placement list must name the registered
            // modifier type and decode to that same registered instance.
            JsonObject modifier = Host.data("worldgen/placed_feature/chalcocite_" + type)
                    .getAsJsonArray("placement").get(0).getAsJsonObject();
            assertEquals(EXCLUSIVE.getId().toString(), modifier.get("type").getAsString(), type);
            assertSame(EXCLUSIVE.get(), ExclusivePlacement.CODEC.parse(modifier).m_183327_(), type);
        }
    }
}
