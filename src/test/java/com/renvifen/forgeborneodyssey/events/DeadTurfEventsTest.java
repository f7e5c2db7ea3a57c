/*
 * Drives the dead turf tick handler and the turf's colour handler through the Host test harness.
 * Each trampling test builds a level with a turf block at TURF, moves a player or animal through
 * states with sample, and reads the LAYERS property back. sample posts four LivingTickEvents per
 * call and advances the level's game time, so each call counts as one handler sample. The tint
 * test instead posts a colour-registration event on the mod bus and queries the BlockColor it
 * registers.
 */
package com.renvifen.forgeborneodyssey.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvifen.forgeborneodyssey.Host;
import com.renvifen.forgeborneodyssey.blocks.DeadTurfBlock;
import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import org.junit.jupiter.api.Test;

class DeadTurfEventsTest {
    private static final BlockPos TURF = new BlockPos(0, 64, 0);

    @Test
    void jumpingOffTurfTakesOneLayerPerJump() {
        Level level = turf(3);
        Player player = new Player(level);
        // Standing on the turf and then one block higher with no ground contact counts as a jump,
        // and it takes one layer, 3 to 2.
        sample(player, 0.5, 64.125, true, false);
        sample(player, 0.5, 65.125, false, false);
        assertEquals(2, layers(level));
        // A second airborne sample without landing takes nothing more.
        sample(player, 0.5, 65.125, false, false);
        assertEquals(2, layers(level));
        // Landing and leaving again counts as a new jump and takes the next layer, 2 to 1.
        sample(player, 0.5, 64.125, true, false);
        sample(player, 0.5, 65.125, false, false);
        assertEquals(1, layers(level));
    }

    @Test
    void walkingTakesALayerAfter8PlayerOr4AnimalSamplesAndLeavingResets() {
        Level level = turf(3);
        Player player = new Player(level);
        // Seven moving samples on the turf are followed by one on ground at x 5.5, away from the
        // turf block, which clears the count. The next seven still leave all three layers, and
        // only the eighth in a row takes one.
        walk(player, 7);
        sample(player, 5.5, 64.125, true, true);
        walk(player, 7);
        assertEquals(3, layers(level));
        walk(player, 1);
        assertEquals(2, layers(level));
        // Three samples from one animal take nothing, and a second animal's four take a layer, 2
        // to 1.
        walk(new Animal(level), 3);
        assertEquals(2, layers(level));
        walk(new Animal(level), 4);
        assertEquals(1, layers(level));
    }

    @Test
    void trampledTurfNeverGoesBelowOneLayer() {
        // Starting from one layer, a jump plus eight animal samples, twice the animal count, still
        // leave one layer.
        Level level = turf(1);
        Player player = new Player(level);
        sample(player, 0.5, 64.125, true, false);
        sample(player, 0.5, 65.125, false, false);
        walk(new Animal(level), 8);
        assertEquals(1, layers(level));
    }

    @Test
    void registeredTintMixesEachPositionsGrassColourTowardDeadYellow() {
        Host.load();
        RegisterColorHandlersEvent.Block event = new RegisterColorHandlersEvent.Block();
        Host.MOD.getModEventBus().post(event);
        BlockColor color = event.getBlockColors().get(ModBlocks.DEAD_TURF_BLOCK.get());
        Level level = new Level(true, 1);
        // Positions with negative x report a plains biome with one grass colour and all others a
        // jungle with another, so the two assertions below show each position's own colour being
        // mixed.
        level.biomes = pos -> pos.m_123341_() < 0 ? Host.biome("plains", 0x91BD59) : Host.biome("jungle", 0x59C93C);
        BlockState state = ModBlocks.DEAD_TURF_BLOCK.get().m_49966_();
        assertEquals(0xFF969F57, color.m_92566_(state, level, new BlockPos(-1, 64, 0), 0));
        assertEquals(0xFF7AA548, color.m_92566_(state, level, new BlockPos(1, 64, 0), 0));
        // With no level, or with a level but no position, the handler returns the fixed colour
        // 0xFF8B7355.
        assertEquals(0xFF8B7355, color.m_92566_(state, null, null, 0));
        assertEquals(0xFF8B7355, color.m_92566_(state, level, null, 0));
    }

    private static Level turf(int layers) {
        Host.load();
        Level level = Host.level(1);
        // Host.load() runs before any ModBlocks lookup. The state at TURF.m_7495_() is set to
        // f_50069_, then turf with the requested layer count goes at TURF.
        level.m_46597_(TURF.m_7495_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(TURF, ModBlocks.DEAD_TURF_BLOCK.get().m_49966_().m_61124_(DeadTurfBlock.LAYERS, layers));
        return level;
    }

    /**
     * Current LAYERS value of the state at TURF, which every trampling assertion reads.
     */
    private static int layers(Level level) {
        return level.m_8055_(TURF).m_61143_(DeadTurfBlock.LAYERS);
    }

    private static void walk(LivingEntity entity, int samples) {
        for (int i = 0; i < samples; i++) {
            // y 64.125 puts the entity 0.125 into the space of the turf block at y 64, on ground
            // and moving.
            sample(entity, 0.5, 64.125, true, true);
        }
    }

    /** Holds the entity in one state for 4 ticks, one handler sample, as the host posts them. */
    private static void sample(LivingEntity entity, double x, double y, boolean onGround, boolean moving) {
        entity.setPos(x, y, 0.5);
        entity.setOnGround(onGround);
        entity.setDeltaMovement(moving ? new Vec3(0.1, 0, 0) : Vec3.ZERO);
        // Game time rises by one before each post, so every call covers four consecutive tick
        // values.
        for (int i = 0; i < 4; i++) {
            entity.m_9236_().gameTime++;
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
        }
    }
}
