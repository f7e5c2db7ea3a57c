/*
 * Registers seven material and tool items, then, in a static initializer, one BlockItem for each
 * entry of ModBlocks.BLOCKS under the same path, which gives 7 + 22 = 29 entries, as
 * ModLoadingTest expects. Reading ModBlocks.BLOCKS forces ModBlocks to initialise first, so every
 * block declared there already has its entry when the loop runs. A new block therefore gets its
 * item without any change here.
 */
package com.renvifen.forgeborneodyssey.core.registration;

import com.renvifen.forgeborneodyssey.ForgeborneOdyssey;
import com.renvifen.forgeborneodyssey.items.DeadGrassItem;
import com.renvifen.forgeborneodyssey.items.DolomiteChunkItem;
import com.renvifen.forgeborneodyssey.items.HumusItem;
import com.renvifen.forgeborneodyssey.items.IlluvialClayBallItem;
import com.renvifen.forgeborneodyssey.items.RockChunkItem;
import com.renvifen.forgeborneodyssey.items.RustyNuggetItem;
import com.renvifen.forgeborneodyssey.items.tools.CrowbarItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 物品注册：每个方块的方块物品，以及材料和工具
 */
public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.Keys.ITEMS, ForgeborneOdyssey.MODID);

    public static final RegistryObject<Item> HUMUS = ITEMS.register("humus", HumusItem::new);
    public static final RegistryObject<Item> DEAD_GRASS = ITEMS.register("dead_grass", DeadGrassItem::new);
    public static final RegistryObject<Item> DOLOMITE_CHUNK = ITEMS.register("dolomite_chunk", DolomiteChunkItem::new);
    public static final RegistryObject<Item> ROCK_CHUNK = ITEMS.register("rock_chunk", RockChunkItem::new);
    public static final RegistryObject<Item> RUSTY_NUGGET = ITEMS.register("rusty_nugget", RustyNuggetItem::new);
    public static final RegistryObject<Item> ILLUVIAL_CLAY_BALL = ITEMS.register("illuvial_clay_ball", IlluvialClayBallItem::new);
    public static final RegistryObject<Item> CROWBAR = ITEMS.register("crowbar", CrowbarItem::new);

    static {
        // 方块物品与方块同名
        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            // block.get() sits inside the supplier because the block object is created only by the
            // registry event, after this loop has run; the supplier itself runs later, when items
            // are registered.
            ITEMS.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
        }
    }
}
