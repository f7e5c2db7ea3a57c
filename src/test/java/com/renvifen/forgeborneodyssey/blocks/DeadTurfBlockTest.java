/*
 * Exercises DeadTurfBlock on a test ServerLevel. Each case sets a ground block at GROUND and
 * usually a turf state at POS above it, then calls the block's callbacks directly and reads
 * LAYERS, TRAMPLE_COUNT and f_61362_ back from the level. The private helpers build those worlds
 * and states, simulate a click on a block's top face, repeat the step callback and run one
 * bone-meal use, so each test is a short run of world edits followed by assertions.
 */
package com.renvifen.forgeborneodyssey.blocks;

import static com.renvifen.forgeborneodyssey.blocks.DeadTurfBlock.LAYERS;
import static com.renvifen.forgeborneodyssey.blocks.DeadTurfBlock.TRAMPLE_COUNT;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61362_;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvifen.forgeborneodyssey.Host;
import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;
import com.renvifen.forgeborneodyssey.core.registration.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeadTurfBlockTest {
    private static final BlockPos GROUND = new BlockPos(0, 64, 0);
    /**
     * POS is where the turf sits; the first test's place() call confirms that a click on GROUND's
     * top face targets it.
     */
    private static final BlockPos POS = GROUND.m_7494_();

    @BeforeAll
    static void load() {
        Host.load();
    }

    @Test
    void placedInAirOrWaterClearedByAFlowerGoneWhenUnsupported() {
        ServerLevel level = level(1, Blocks.f_50493_, 0);
        BlockState placed = place(level, turf(), GROUND, POS);
        assertTrue(placed.m_61143_(LAYERS) == 1 && !placed.m_61143_(f_61362_));
        level.m_46597_(POS, placed);
        Item poppy = new BlockItem(Blocks.f_50112_, new Item.Properties());
        // With a turf already at POS, a context holding the poppy item must make m_6864_ true, so
        // another block may take the turf's place.
        assertTrue(turf().m_6864_(placed, context(level, poppy, POS)));
        BlockPos pond = new BlockPos(5, 64, 0);
        level.m_46597_(pond, Blocks.f_49990_.m_49966_());
        // Clicking the pond's own position targets that position, and the state built there must
        // have f_61362_ set and carry a Fluids.f_76193_ fluid state for which m_76170_ is true.
        BlockState wet = place(level, turf(), pond, pond);
        var fluid = wet.getFluidState();
        assertTrue(wet.m_61143_(f_61362_) && fluid.m_76152_() == Fluids.f_76193_ && fluid.m_76170_());

        // m_60710_ must be false at a position the test never filled, where nothing lies beneath.
        assertFalse(placed.m_60710_(level, new BlockPos(9, 80, 9)));
        // Changing GROUND alone must clear POS, with no further call from the test; the next level
        // shows the same when f_50125_ is set above the turf.
        level.m_46597_(GROUND, Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(POS).m_60795_());
        level = level(1, Blocks.f_50493_, 1);
        level.m_46597_(POS.m_7494_(), Blocks.f_50125_.m_49966_());
        assertTrue(level.m_8055_(POS).m_60795_());
    }

    @Test
    void turfStacksUpToFourLayersAndNoFurther() {
        ServerLevel level = level(1, Blocks.f_50493_, 1);
        // Each click on POS itself lands on the existing turf and adds one layer, taking it from 1
        // to 2, 3 and 4.
        for (int layers = 2; layers <= 4; layers++) {
            level.m_46597_(POS, place(level, turf(), POS, POS));
            assertEquals(layers, layers(level));
        }
        // At four layers m_6864_ must be false even for the turf's own item, so a fifth layer
        // cannot be placed.
        assertFalse(turf().m_6864_(level.m_8055_(POS), context(level, turf().m_5456_(), POS)));
    }

    @Test
    void aPlayersStepCountsATrampleAboutOneInFiveAndTheEighthTakesALayer() {
        ServerLevel level = level(5, Blocks.f_50493_, 1);
        Player player = new Player(level);
        level.m_7731_(POS, turf(4), 2);
        int steps = 0, tramples = 0;
        // TRAMPLE_COUNT is read before each step, so when the loop ends it holds the count from
        // just before the step that removed a layer. That count must be 7, after which the count
        // is back to 0 and three layers remain.
        while (layers(level) == 4) {
            tramples = level.m_8055_(POS).m_61143_(TRAMPLE_COUNT);
            step(level, player, 1);
            steps++;
        }
        assertTrue(tramples == 7 && level.m_8055_(POS).m_61143_(TRAMPLE_COUNT) == 0 && layers(level) == 3);
        // At about one trample per five steps, eight tramples take around 8 × 5 = 40 steps; the
        // bounds of 20 to 80 leave room for chance.
        assertTrue(steps >= 20 && steps <= 80, "steps " + steps);
        level.m_7731_(POS, turf(1), 2);
        // A one-layer turf survives 100 player steps, and four layers survive 100 steps by a plain
        // Entity, so only players trample and stepping never removes the last layer.
        assertEquals(1, step(level, player, 100));
        level.m_7731_(POS, turf(4), 2);
        assertEquals(4, step(level, new Entity(level), 100));
    }

    @Test
    void fallsOfTwoFourSevenLeaveThreeTwoOne() {
        ServerLevel level = level(1, Blocks.f_50493_, 1);
        Player player = new Player(level);
        // Each fall starts from four layers: a fall of 2 leaves 3, a fall of 4 leaves 2 and a fall
        // of 7 leaves 1, which is 3 - i for i = 0, 1, 2.
        float[] falls = {2, 4, 7};
        for (int i = 0; i < falls.length; i++) {
            level.m_7731_(POS, turf(4), 2);
            turf().m_142072_(level, level.m_8055_(POS), POS, player, falls[i]);
            assertEquals(3 - i, layers(level), "fall " + falls[i]);
        }
    }

    @Test
    void boneMealTurnsDirtBelowIntoGrassAnEmptyHandDoesNothing() {
        // boneMeal returns what remains of a two-item stack. Survival use over f_50493_ spends one
        // item and turns the ground into f_50440_, creative use keeps both items, and over
        // f_50069_ the use passes and nothing changes.
        assertEquals(1, boneMeal(Blocks.f_50493_, false, InteractionResult.CONSUME, Blocks.f_50440_));
        assertEquals(2, boneMeal(Blocks.f_50493_, true, InteractionResult.CONSUME, Blocks.f_50440_));
        assertEquals(2, boneMeal(Blocks.f_50069_, false, InteractionResult.PASS, Blocks.f_50069_));
        ServerLevel level = level(1, Blocks.f_50493_, 1);
        assertEquals(InteractionResult.PASS, turf().m_6227_(level.m_8055_(POS), level, POS, new Player(level),
                InteractionHand.MAIN_HAND, new BlockHitResult(POS, Direction.UP)));
        assertTrue(level.m_8055_(GROUND).m_60713_(Blocks.f_50493_) && layers(level) == 1);
    }

    @Test
    void shapesFollowLayersAndItBurnsWithTheModsSounds() {
        ServerLevel level = Host.level(1);
        for (int layers = 1; layers <= 4; layers++) {
            // Both shapes rise by 1/8 per layer: one layer gives 0.125 and four layers give 0.5.
            assertEquals(layers / 8.0, turf().m_5940_(turf(layers), level, POS, null).maxY);
            assertEquals(layers / 8.0, turf().m_5939_(turf(layers), level, POS, null).maxY);
        }
        BlockState one = turf(1);
        assertTrue(turf().isFlammable(one, level, POS, Direction.UP));
        assertEquals(100, turf().getFlammability(one, level, POS, Direction.UP));
        assertEquals(50, turf().getFireSpreadSpeed(one, level, POS, Direction.UP));
        var s = turf().getSoundType(one, level, POS, null);
        // The three mod sounds must be among the five slots of the sound type, without fixing
        // which slot holds which.
        assertTrue(List.of(s.breakSound, s.stepSound, s.placeSound, s.hitSound, s.fallSound).containsAll(
                List.of(ModSounds.DEAD_TURF_STEP.get(), ModSounds.DEAD_TURF_PLACE.get(), ModSounds.DEAD_TURF_BREAK.get())));
    }

    /**
     * Runs one use on a one-layer turf over below, with a stack of two f_42499_, then checks the
     * result and the ground block afterwards.
     */
    private static int boneMeal(Block below, boolean creative, InteractionResult expected, Block belowAfter) {
        ServerLevel level = level(1, below, 1);
        ItemStack meal = new ItemStack(Items.f_42499_, 2);
        assertEquals(expected, turf().m_6227_(level.m_8055_(POS), level, POS, Host.player(level, meal, creative),
                InteractionHand.MAIN_HAND, new BlockHitResult(POS, Direction.UP)));
        assertTrue(level.m_8055_(GROUND).m_60713_(belowAfter));
        return meal.getCount();
    }

    /**
     * The state is read again before each call, so every step sees the result of the step before
     * it.
     */
    private static int step(ServerLevel level, Entity entity, int times) {
        for (int i = 0; i < times; i++) {
            turf().m_141947_(level, POS, level.m_8055_(POS), entity);
        }
        return layers(level);
    }

    /**
     * Fails unless the click on clicked resolves to target, then returns the state m_5573_ gives;
     * callers set that state into the level themselves when they need it.
     */
    private static BlockState place(ServerLevel level, Block block, BlockPos clicked, BlockPos target) {
        BlockPlaceContext context = context(level, block.m_5456_(), clicked);
        assertEquals(target, context.m_8083_());
        return block.m_5573_(context);
    }

    private static BlockPlaceContext context(ServerLevel level, Item item, BlockPos clicked) {
        ItemStack stack = new ItemStack(item);
        return new BlockPlaceContext(level, Host.player(level, stack, false), InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(clicked, Direction.UP));
    }

    /**
     * A layers value of 0 leaves POS untouched, so the first placement can happen on bare ground.
     */
    private static ServerLevel level(long seed, Block ground, int layers) {
        ServerLevel level = Host.level(seed);
        level.m_7731_(GROUND, ground.m_49966_(), 2);
        if (layers > 0) {
            level.m_7731_(POS, turf(layers), 2);
        }
        return level;
    }

    private static Block turf() {
        return ModBlocks.DEAD_TURF_BLOCK.get();
    }

    private static BlockState turf(int layers) {
        return turf().m_49966_().m_61124_(LAYERS, layers);
    }

    private static int layers(ServerLevel level) {
        return level.m_8055_(POS).m_61143_(LAYERS);
    }
}
