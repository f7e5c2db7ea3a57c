/*
 * Checks the mod's items under the Host harness: the tooltips that Shift gates, the crowbar's tool
 * stats and durability bar, and humus used as a right-click crop booster. The tooltip helper sets
 * the static Screen.shiftDown before each call, so its output depends on that global flag. The
 * humus tests put wheat next to a player and click repeatedly through useUntilGrown. They then
 * inspect the crop's age, the recorded sounds and the stack count.
 */
package com.renvifen.forgeborneodyssey.items;

import static org.junit.jupiter.api.Assertions.*;

import com.renvifen.forgeborneodyssey.Host;
import com.renvifen.forgeborneodyssey.core.registration.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.Test;

class ItemsTest {
    private static final BlockPos WHEAT = new BlockPos(1, 64, 0);

    @Test
    void tooltipItemsAddTheirLangLineWithShiftAndTheHintWithout() {
        Host.load();
        // Each of these items shows only the Shift hint when Shift is up and puts its detail text
        // first when Shift is held.
        Map<Item, String> details = Map.of(
                ModItems.DEAD_GRASS.get(), "Dry grass gathered from dead turf",
                ModItems.DOLOMITE_CHUNK.get(), "A chunk broken from dolomitized limestone",
                ModItems.ROCK_CHUNK.get(), "A loose chunk of rock",
                ModItems.RUSTY_NUGGET.get(), "A nugget of rusted metal",
                ModItems.HUMUS.get(), "Right-click to help crops around you grow",
                ModItems.CROWBAR.get(), "A sturdy bar for prying things apart");
        details.forEach((item, detail) -> {
            assertEquals(List.of("Hold Shift for details"), tooltip(new ItemStack(item), false));
            assertEquals(detail, tooltip(new ItemStack(item), true).get(0));
        });
        // The clay ball adds no tooltip lines even with Shift held.
        assertEquals(List.of(), tooltip(new ItemStack(ModItems.ILLUVIAL_CLAY_BALL.get()), true));
    }

    @Test
    void crowbarIsAOneStackWoodenSwordWith32UsesShowingDurability() {
        Host.load();
        Item crowbar = ModItems.CROWBAR.get();
        // assertInstanceOf checks the type and also returns the cast item, so its tier can be
        // read.
        assertEquals(Tiers.WOOD, assertInstanceOf(SwordItem.class, crowbar).m_43314_());
        assertEquals(1, crowbar.getMaxStackSize());
        assertEquals(32, crowbar.getMaxDamage());
        ItemStack stack = new ItemStack(crowbar);
        stack.setDamageValue(12);
        // With 12 damage out of 32, the durability line after the detail text shows 32 - 12 = 20
        // uses remaining.
        assertEquals(List.of("A sturdy bar for prying things apart", "§7耐久度: 20/32"), tooltip(stack, true));
    }

    @Test
    void crowbarBarIsHiddenUntilDamagedThenSizedAndColouredByDamage() {
        Host.load();
        Item crowbar = ModItems.CROWBAR.get();
        ItemStack stack = new ItemStack(crowbar);
        // An undamaged crowbar hides its bar. After 12 damage the bar shows with width 8 and a
        // colour of red 95, green 159 and no blue.
        assertFalse(crowbar.m_142522_(stack));
        stack.setDamageValue(12);
        assertTrue(crowbar.m_142522_(stack));
        assertEquals(8, crowbar.m_142158_(stack));
        assertEquals(95 << 16 | 159 << 8, crowbar.m_142159_(stack));
    }

    @Test
    void humusGrowsNearbyWheatForASurvivalPlayerUsingOne() {
        Host.load();
        Level level = wheatLevel(Host.level(7));
        // A stack of 64 lets the count show that exactly one humus was used, 64 to 63.
        ItemStack humus = new ItemStack(ModItems.HUMUS.get(), 64);
        // Clicking continues while the result is PASS. SUCCESS here means a click grew the wheat
        // at WHEAT, one block from the player, and exactly one sound was recorded.
        assertEquals(InteractionResult.SUCCESS, useUntilGrown(level, humus, false));
        assertTrue(level.m_8055_(WHEAT).m_61143_(CropBlock.AGE) > 0);
        assertEquals(List.of(SoundEvents.f_144074_), level.sounds);
        assertEquals(63, humus.getCount());
    }

    @Test
    void humusUsesNoneForCreativeOnBareStoneOrOnTheClient() {
        Host.load();
        // The same 64-item stack is reused in all three cases, so the final count of 64 shows that
        // none of them consumed humus.
        ItemStack humus = new ItemStack(ModItems.HUMUS.get(), 64);
        // A creative player still gets SUCCESS but keeps the item.
        assertEquals(InteractionResult.SUCCESS, useUntilGrown(wheatLevel(Host.level(7)), humus, true));
        Level stone = Host.level(7);
        // With stone at 0,63,0 and no crop in range, every click passes and no sound is recorded.
        stone.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
        assertEquals(InteractionResult.PASS, useUntilGrown(stone, humus, false));
        assertTrue(stone.sounds.isEmpty());
        // A Level built with true as its first argument, the client case, passes and leaves the
        // wheat at age 0.
        Level client = wheatLevel(new Level(true, 7));
        assertEquals(InteractionResult.PASS, useUntilGrown(client, humus, false));
        assertEquals(0, client.m_8055_(WHEAT).m_61143_(CropBlock.AGE));
        assertEquals(64, humus.getCount());
    }

    private static List<String> tooltip(ItemStack stack, boolean shift) {
        // The flag is static and keeps its value between calls, so it is set again on every call.
        Screen.shiftDown = shift;
        List<Component> lines = new ArrayList<>();
        // Calls the item's own tooltip method with a null level and an empty TooltipFlag, then
        // turns each component into plain text.
        stack.m_41720_().m_7373_(stack, null, lines, new TooltipFlag() {});
        return lines.stream().map(Component::getString).toList();
    }

    private static Level wheatLevel(Level level) {
        // The wheat is a fresh CropBlock's default state, which the client case shows stays at age
        // 0 when nothing grows it.
        level.m_46597_(WHEAT, new CropBlock(BlockBehaviour.Properties.m_284310_()).m_49966_());
        return level;
    }

    /** Right-clicks up to 30 times, stopping at the first use that does not pass. */
    private static InteractionResult useUntilGrown(Level level, ItemStack held, boolean creative) {
        Player player = Host.player(level, held, creative);
        player.setPos(0.5, 64, 0.5);
        InteractionResult result = InteractionResult.PASS;
        // The loop stops at the first result that is not PASS, so one SUCCESS ends the clicking
        // and the humus use.
        for (int i = 0; i < 30 && result == InteractionResult.PASS; i++) {
            result = held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).getResult();
        }
        return result;
    }
}
