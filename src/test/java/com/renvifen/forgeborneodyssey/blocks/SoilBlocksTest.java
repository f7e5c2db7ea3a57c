/*
 * Tests the other soil blocks, each placed at POS in a level from with(), which uses seed 11, and
 * then driven through randomTick, m_6227_ uses, m_6240_ breaks and direct calls. Random behaviour
 * is judged over many trials: spreads() counts clay conversions over thousands of ticks against a
 * range, and topsoil drops are gathered over 30 seeds. The helpers use(), at(), regolith() and
 * breakTopsoil() keep each test to world edits followed by assertions on the block at POS, its
 * neighbours or the entities the level has spawned.
 */
package com.renvifen.forgeborneodyssey.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvifen.forgeborneodyssey.Host;
import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;
import com.renvifen.forgeborneodyssey.core.registration.ModItems;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.IPlantable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoilBlocksTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void load() {
        Host.load();
    }

    @Test
    void topsoilTurnsToMudOnARandomTickInRainUnderGrassNotUnderARoof() {
        ServerLevel level = with(ModBlocks.TOPSOIL_BLOCK.get());
        // roof is three blocks above POS, clear of the f_50034_ placed directly on top of the
        // topsoil.
        BlockPos roof = POS.m_7494_().m_7494_().m_7494_();
        level.m_7731_(POS.m_7494_(), Blocks.f_50034_.m_49966_(), 2);
        // Without rain one tick leaves the topsoil as it is, and with rain but a block at roof it
        // still stays; once roof is cleared, a single rainy tick must turn it into mud.
        level.randomTick(POS);
        assertTrue(at(level, ModBlocks.TOPSOIL_BLOCK.get()));
        level.raining = true;
        level.m_7731_(roof, Blocks.f_50069_.m_49966_(), 2);
        level.randomTick(POS);
        assertTrue(at(level, ModBlocks.TOPSOIL_BLOCK.get()));
        level.m_7731_(roof, Blocks.f_50016_.m_49966_(), 2);
        level.randomTick(POS);
        assertTrue(at(level, ModBlocks.MUD_BLOCK.get()));
    }

    @Test
    void waterBucketTurnsTopsoilToMudAndEmptiesUnlessCreative() {
        // Both modes return CONSUME and leave mud, but only survival swaps the held f_42447_ for
        // f_42446_.
        for (boolean creative : new boolean[] {false, true}) {
            ServerLevel level = with(ModBlocks.TOPSOIL_BLOCK.get());
            Player player = Host.player(level, new ItemStack(Items.f_42447_), creative);
            assertEquals(InteractionResult.CONSUME, use(level, player));
            assertTrue(at(level, ModBlocks.MUD_BLOCK.get()));
            assertSame(creative ? Items.f_42447_ : Items.f_42446_, player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        }
    }

    @Test
    void boneMealGrowsGrassOrAFlowerIntoAirAboveTopsoilAnEmptyHandNothing() {
        ServerLevel level = with(ModBlocks.TOPSOIL_BLOCK.get());
        Player player = Host.player(level, new ItemStack(Items.f_42499_, 64), false);
        Set<Block> grown = new HashSet<>();
        // Air is restored above before each of the 24 uses, so every use has room to grow
        // something. Each result may only be f_50034_ or a FlowerBlock, and both f_50034_ and at
        // least one flower must turn up.
        for (int i = 0; i < 24; i++) {
            level.m_7731_(POS.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
            assertEquals(InteractionResult.CONSUME, use(level, player));
            grown.add(level.m_8055_(POS.m_7494_()).m_60734_());
        }
        assertTrue(grown.stream().allMatch(plant -> plant == Blocks.f_50034_ || plant instanceof FlowerBlock));
        assertTrue(grown.contains(Blocks.f_50034_) && grown.size() > 1);
        level.m_7731_(POS.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
        // An empty hand passes and grows nothing, and so does bone meal when f_50069_ already
        // fills the block above.
        assertEquals(InteractionResult.PASS, use(level, new Player(level)));
        assertTrue(at(level, ModBlocks.TOPSOIL_BLOCK.get()) && level.m_8055_(POS.m_7494_()).m_60795_());
        level.m_7731_(POS.m_7494_(), Blocks.f_50069_.m_49966_(), 2);
        assertEquals(InteractionResult.PASS, use(level, player));
        assertTrue(level.m_8055_(POS.m_7494_()).m_60713_(Blocks.f_50069_));
    }

    @Test
    void brokenTopsoilDropsFourToSixHumusOrItselfWithSilkTouch() {
        Set<Integer> counts = new HashSet<>();
        // Seeds 0 to 29 vary the drop, and any drop other than humus is recorded as -1. The set
        // must therefore be exactly {4, 5, 6}: humus only, with every count from 4 to 6 seen and
        // none outside that range.
        for (int i = 0; i < 30; i++) {
            ItemStack drop = breakTopsoil(i, new ItemStack(ModItems.CROWBAR.get()));
            counts.add(drop.m_150930_(ModItems.HUMUS.get()) ? drop.getCount() : -1);
        }
        assertEquals(Set.of(4, 5, 6), counts);
        ItemStack silk = new ItemStack(ModItems.CROWBAR.get());
        // With the crowbar enchanted by Enchantments.f_44985_, the single drop must instead be
        // topsoil's own item.
        silk.enchant(Enchantments.f_44985_, 1);
        assertTrue(breakTopsoil(0, silk).m_150930_(ModBlocks.TOPSOIL_BLOCK.get().m_5456_()));
    }

    @Test
    void topsoilSustainsACropNotADeadBush() {
        TopsoilBlock topsoil = (TopsoilBlock) ModBlocks.TOPSOIL_BLOCK.get();
        ServerLevel level = with(topsoil);
        IPlantable crop = new CropBlock(BlockBehaviour.Properties.m_284310_());
        // A new CropBlock may grow on topsoil but the f_50036_ block may not, and topsoil reports
        // a growth multiplier of 1.3.
        assertTrue(topsoil.canSustainPlant(topsoil.m_49966_(), level, POS, Direction.UP, crop));
        assertFalse(topsoil.canSustainPlant(topsoil.m_49966_(), level, POS, Direction.UP, (IPlantable) Blocks.f_50036_));
        assertEquals(1.3f, topsoil.getGrowthSpeedMultiplier());
    }

    @Test
    void frozenSoilNeverChangesAndRefusesUseAndBoneMeal() {
        FrozenSoilBlock frozen = (FrozenSoilBlock) ModBlocks.FROZEN_SOIL_BLOCK.get();
        ServerLevel level = with(frozen);
        // After rain and a random tick, a use with f_42447_ must pass and leave frozen soil in
        // place; m_7370_ must be false for it and its multiplier 1.0.
        level.raining = true;
        level.randomTick(POS);
        assertEquals(InteractionResult.PASS, use(level, Host.player(level, new ItemStack(Items.f_42447_), false)));
        assertTrue(at(level, frozen));
        assertFalse(frozen.m_7370_(level, POS, frozen.m_49966_(), false));
        assertEquals(1.0f, frozen.getGrowthSpeedMultiplier());
    }

    @Test
    void claySpreadsOneBlockATimeMoreInRainOnlyWhereLoaded() {
        // Each count covers 2000 ticks. The ranges centre on 30 and 120, about 1.5% per tick when
        // dry and 6% in rain, and an unloaded level must allow no spread at all.
        int dry = spreads(Blocks.f_50493_, false, true, 2000);
        int rain = spreads(Blocks.f_50493_, true, true, 2000);
        assertTrue(dry >= 15 && dry <= 45 && rain >= 90 && rain <= 150, dry + " dry, " + rain + " in rain");
        assertEquals(0, spreads(Blocks.f_50493_, true, false, 2000));
    }

    @Test
    void claySpreadsIntoItsListNeverIntoSand() {
        // Every listed block must take clay at least once in 200 rainy ticks, while f_49992_ must
        // never take it in 2000.
        for (Block block : List.of(Blocks.f_50493_, Blocks.f_50440_, Blocks.f_50546_, Blocks.f_152549_, Blocks.f_50599_,
                Blocks.f_50195_, Blocks.f_50069_, Blocks.f_50334_, Blocks.f_50228_, Blocks.f_50122_, Blocks.f_49994_,
                Blocks.f_50129_)) {
            assertTrue(spreads(block, true, true, 200) > 0);
        }
        assertEquals(0, spreads(Blocks.f_49992_, true, true, 2000));
    }

    @Test
    void mudIsSevenEighthsHighAndSticksEntitiesInside() {
        Block mud = ModBlocks.MUD_BLOCK.get();
        ServerLevel level = with(mud);
        // The collision shape tops out at 0.875, seven eighths of a block, and m_7892_ must set
        // the entity's stuck multiplier to 0.4 on all three axes.
        assertEquals(0.875, mud.m_5939_(mud.m_49966_(), level, POS, null).maxY);
        Entity entity = new Entity(level);
        mud.m_7892_(level.m_8055_(POS), level, POS, entity);
        var v = entity.stuckSpeedMultiplier;
        assertTrue(v.x == 0.4 && v.y == 0.4 && v.z == 0.4);
    }

    @Test
    void regolithFallsOverAirOnItsTicksAndStaysOverStone() {
        Block regolith = ModBlocks.REGOLITH_BLOCK.get();
        // Whether reached through m_213897_ or randomTick, regolith over f_50016_ must leave POS
        // empty and spawn exactly one FallingBlockEntity that carries regolith; over f_50069_ it
        // must stay and spawn nothing.
        for (ServerLevel level : List.of(regolith(Blocks.f_50016_, false), regolith(Blocks.f_50016_, true))) {
            assertTrue(level.m_8055_(POS).m_60795_() && level.entities.size() == 1);
            FallingBlockEntity falling = assertInstanceOf(FallingBlockEntity.class, level.entities.get(0));
            assertTrue(falling.getBlockState().m_60713_(regolith));
        }
        ServerLevel stays = regolith(Blocks.f_50069_, false);
        assertTrue(at(stays, regolith) && stays.entities.isEmpty());
    }

    @Test
    void woodenPropHasDefaultPropertiesAndHalfBonusBesideWater() {
        Block prop = assertInstanceOf(WoodenPropBlock.class, ModBlocks.WOODEN_PROP_BLOCK.get());
        BlockBehaviour.Properties expected = WoodenPropBlock.defaultProperties(), actual = prop.properties;
        // The block's properties must match a fresh defaultProperties() in map colour, sound type,
        // destroy time and explosion resistance.
        assertTrue(actual.mapColor == expected.mapColor && actual.soundType == expected.soundType
                && actual.destroyTime == expected.destroyTime && actual.explosionResistance == expected.explosionResistance);
        ServerLevel level = with(prop);
        level.m_7731_(POS.m_7495_(), Blocks.f_50493_.m_49966_(), 2);
        // With f_50493_ below the bonus is 100, and adding f_49990_ beside it at +x halves the
        // bonus to 50.
        assertEquals(100, WoodenPropBlock.getDurabilityBonus(level, POS));
        level.m_7731_(POS.m_7918_(1, 0, 0), Blocks.f_49990_.m_49966_(), 2);
        assertEquals(50, WoodenPropBlock.getDurabilityBonus(level, POS));
    }

    private static int spreads(Block neighbour, boolean rain, boolean loaded, int ticks) {
        Block clay = ModBlocks.ILLUVIAL_CLAY_BLOCK.get();
        ServerLevel level = with(clay);
        level.raining = rain;
        // When loaded is false, loadedMin is set from POS.m_123341_(), the setting under which no
        // spread may happen.
        level.loadedMin = loaded ? level.loadedMin : POS.m_123341_();
        int spread = 0;
        for (int i = 0; i < ticks; i++) {
            for (Direction direction : Direction.values()) {
                // All six neighbours are reset to neighbour before every tick, so clay placed on
                // the previous tick never carries over and each tick adds at most one conversion,
                // as the assertion below requires.
                level.m_7731_(POS.m_121945_(direction), neighbour.m_49966_(), 2);
            }
            level.randomTick(POS);
            int now = 0;
            for (Direction direction : Direction.values()) {
                now += level.m_8055_(POS.m_121945_(direction)).m_60713_(clay) ? 1 : 0;
            }
            assertTrue(now <= 1);
            spread += now;
        }
        return spread;
    }

    /**
     * Runs either one randomTick or one direct m_213897_ call with the level's f_46441_, so the
     * falling behaviour is checked through both paths.
     */
    private static ServerLevel regolith(Block below, boolean randomTick) {
        Block regolith = ModBlocks.REGOLITH_BLOCK.get();
        ServerLevel level = with(regolith);
        level.m_7731_(POS.m_7495_(), below.m_49966_(), 2);
        if (randomTick) {
            level.randomTick(POS);
        } else {
            regolith.m_213897_(level.m_8055_(POS), level, POS, level.f_46441_);
        }
        return level;
    }

    /**
     * The seed varies the drop. After m_6240_, POS must be empty and exactly one item entity
     * present, and that entity's stack is returned.
     */
    private static ItemStack breakTopsoil(long seed, ItemStack tool) {
        Block topsoil = ModBlocks.TOPSOIL_BLOCK.get();
        ServerLevel level = Host.level(seed);
        level.m_7731_(POS, topsoil.m_49966_(), 2);
        topsoil.m_6240_(level, Host.player(level, tool, false), POS, topsoil.m_49966_(), null, tool);
        assertTrue(level.m_8055_(POS).m_60795_());
        assertEquals(1, level.entities.size());
        return ((ItemEntity) level.entities.get(0)).getItem();
    }

    /**
     * Uses whatever block is at POS now, so after a conversion the new block handles the click,
     * hit on POS's UP face with the main hand.
     */
    private static InteractionResult use(ServerLevel level, Player player) {
        return level.m_8055_(POS).m_60734_().m_6227_(level.m_8055_(POS), level, POS, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(POS, Direction.UP));
    }

    private static ServerLevel with(Block block) {
        ServerLevel level = Host.level(11);
        level.m_7731_(POS, block.m_49966_(), 2);
        return level;
    }

    private static boolean at(ServerLevel level, Block block) {
        return level.m_8055_(POS).m_60713_(block);
    }
}
