/*
 * Loads the mod through Host and checks the registers together: every entry of the four deferred
 * registers resolves, the counts match the declarations, each block and its item point at each
 * other, and the exclusive placement modifier uses ExclusivePlacement.CODEC.
 */
package com.renvifen.forgeborneodyssey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;
import com.renvifen.forgeborneodyssey.core.registration.ModFeatures;
import com.renvifen.forgeborneodyssey.core.registration.ModItems;
import com.renvifen.forgeborneodyssey.core.registration.ModSounds;
import com.renvifen.forgeborneodyssey.world.placement.ExclusivePlacement;
import com.renvifen.forgeborneodyssey.world.placement.ForgebornePlacementModifiers;

import java.util.stream.Stream;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void everyRegistryObjectResolvesAndEachBlockHasItsItem() {
        Host.load();
        Stream.of(ModBlocks.BLOCKS, ModItems.ITEMS, ModSounds.SOUND_EVENTS, ModFeatures.FEATURES)
                .flatMap(register -> register.getEntries().stream())
                .forEach(entry -> assertNotNull(entry.get(), entry.getId().toString()));
        // The 22 blocks are 7 soil-type blocks, 5 ores and 10 rocks. The 29 items are 7 standalone
        // items plus one block item per block, so a new block raises both counts.
        assertEquals(22, ModBlocks.BLOCKS.getEntries().size());
        assertEquals(29, ModItems.ITEMS.getEntries().size());
        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            // Checks the link both ways: the block's m_5456_ must be a BlockItem whose m_40614_ is
            // that same block.
            BlockItem item = assertInstanceOf(BlockItem.class, block.get().m_5456_(), block.getId().toString());
            assertSame(block.get(), item.m_40614_());
        }
        assertSame(ExclusivePlacement.CODEC, ForgebornePlacementModifiers.EXCLUSIVE.get().codec());
    }
}
