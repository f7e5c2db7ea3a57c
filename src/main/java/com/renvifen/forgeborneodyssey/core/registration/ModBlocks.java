/*
 * Declares the mod's 22 blocks on one deferred register: 7 soil-type blocks, 5 ores and 10 rocks.
 * Each register call stores only a supplier, so no block object exists until ForgeborneOdyssey
 * attaches BLOCKS to the mod bus and the block registry event runs the suppliers. The private
 * helpers serve those suppliers: soil() gives each caller a fresh Properties to extend, while
 * ore() and rock() are used as method references that build a new plain Block for each entry.
 * ModItems walks this register's entries to give every block an item, and ModLoadingTest fixes the
 * count at 22.
 */
package com.renvifen.forgeborneodyssey.core.registration;

import com.renvifen.forgeborneodyssey.ForgeborneOdyssey;
import com.renvifen.forgeborneodyssey.blocks.DeadTurfBlock;
import com.renvifen.forgeborneodyssey.blocks.FrozenSoilBlock;
import com.renvifen.forgeborneodyssey.blocks.IlluvialClayBlock;
import com.renvifen.forgeborneodyssey.blocks.MudBlock;
import com.renvifen.forgeborneodyssey.blocks.RegolithBlock;
import com.renvifen.forgeborneodyssey.blocks.TopsoilBlock;
import com.renvifen.forgeborneodyssey.blocks.WoodenPropBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 方块注册
 */
public class ModBlocks {
    /**
     * Keyed to the mod id, so every entry's id is forgeborneodyssey:<name>; none of the entries
     * below is a block until register(modEventBus) has been called.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.Keys.BLOCKS, ForgeborneOdyssey.MODID);

    // 土壤
    public static final RegistryObject<Block> DEAD_TURF_BLOCK = BLOCKS.register("dead_turf",
            () -> new DeadTurfBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.1F).m_60955_()));
    /**
     * Topsoil, frozen soil and clay all start from soil() and add m_60977_; frozen soil and clay
     * then call m_60978_ again, replacing the 0.5 from soil() with 1.0 and 0.6.
     */
    public static final RegistryObject<Block> TOPSOIL_BLOCK = BLOCKS.register("topsoil",
            () -> new TopsoilBlock(soil().m_60977_()));
    public static final RegistryObject<Block> FROZEN_SOIL_BLOCK = BLOCKS.register("frozen_soil",
            () -> new FrozenSoilBlock(soil().m_60978_(1.0F).m_60977_()));
    public static final RegistryObject<Block> ILLUVIAL_CLAY_BLOCK = BLOCKS.register("illuvial_clay",
            () -> new IlluvialClayBlock(soil().m_60978_(0.6F).m_60977_()));
    /**
     * Mud takes soil() as it is, without m_60977_.
     */
    public static final RegistryObject<Block> MUD_BLOCK = BLOCKS.register("mud",
            () -> new MudBlock(soil()));
    /**
     * Regolith's properties are chosen inside RegolithBlock, through its no-argument constructor.
     */
    public static final RegistryObject<Block> REGOLITH_BLOCK = BLOCKS.register("regolith", RegolithBlock::new);
    /**
     * SoilBlocksTest compares this block's properties field by field with a fresh
     * defaultProperties().
     */
    public static final RegistryObject<Block> WOODEN_PROP_BLOCK = BLOCKS.register("wooden_prop",
            () -> new WoodenPropBlock(WoodenPropBlock.defaultProperties()));

    // 铜矿石
    public static final RegistryObject<Block> RICH_CHALCOCITE_ORE = BLOCKS.register("rich_chalcocite_ore", ModBlocks::ore);
    public static final RegistryObject<Block> CHALCOCITE_ORE = BLOCKS.register("chalcocite_ore", ModBlocks::ore);
    public static final RegistryObject<Block> POOR_CHALCOCITE_ORE = BLOCKS.register("poor_chalcocite_ore", ModBlocks::ore);
    public static final RegistryObject<Block> BORNITE_ORE = BLOCKS.register("bornite_ore", ModBlocks::ore);
    public static final RegistryObject<Block> CHALCOPYRITE_ORE = BLOCKS.register("chalcopyrite_ore", ModBlocks::ore);

    // 围岩
    public static final RegistryObject<Block> SHALE_BLOCK = BLOCKS.register("shale", ModBlocks::rock);
    public static final RegistryObject<Block> FADED_SHALE_BLOCK = BLOCKS.register("faded_shale", ModBlocks::rock);
    public static final RegistryObject<Block> GABBRO_BLOCK = BLOCKS.register("gabbro", ModBlocks::rock);
    public static final RegistryObject<Block> SERICITIZED_ROCK_BLOCK = BLOCKS.register("sericitized_rock", ModBlocks::rock);
    public static final RegistryObject<Block> CHLORITE_ROCK_BLOCK = BLOCKS.register("chlorite_rock", ModBlocks::rock);
    public static final RegistryObject<Block> QUARTZITE_BLOCK = BLOCKS.register("quartzite", ModBlocks::rock);
    public static final RegistryObject<Block> SANDSTONE_BLOCK = BLOCKS.register("sandstone", ModBlocks::rock);
    public static final RegistryObject<Block> LIMESTONE_BLOCK = BLOCKS.register("limestone", ModBlocks::rock);
    public static final RegistryObject<Block> DOLOMITIZED_LIMESTONE_BLOCK = BLOCKS.register("dolomitized_limestone", ModBlocks::rock);
    public static final RegistryObject<Block> MARBLE_BLOCK = BLOCKS.register("marble", ModBlocks::rock);

    /**
     * Returns a new builder on each call, so the setters one caller chains on never reach another
     * block's properties.
     */
    private static BlockBehaviour.Properties soil() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283748_).m_60978_(0.5F);
    }

    /**
     * The ore and rock helpers differ only in their m_60913_ arguments: 3.0 and 3.0 for ores, 1.5
     * and 6.0 for rocks.
     */
    private static Block ore() {
        return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3.0F));
    }

    private static Block rock() {
        return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F));
    }
}
