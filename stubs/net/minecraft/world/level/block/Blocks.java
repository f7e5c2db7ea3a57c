// Stand-in for the host (Minecraft 1.20.1): the vanilla blocks the mod names, under their vanilla ids and classes.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * A plain Block, so its outline shape is a full cube; vanilla's AirBlock has an empty shape.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, liquid()));
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.LAVA, liquid()));
    public static final Block f_50069_ = plain("stone");
    public static final Block f_50122_ = plain("granite");
    public static final Block f_50228_ = plain("diorite");
    public static final Block f_50334_ = plain("andesite");
    /**
     * These are plain Blocks, not vanilla's own classes: here sand and gravel never fall, grass
     * and mycelium never spread, and no snowy or moisture states exist.
     */
    public static final Block f_50440_ = plain("grass_block");
    public static final Block f_50493_ = plain("dirt");
    public static final Block f_50546_ = plain("coarse_dirt");
    public static final Block f_50599_ = plain("podzol");
    public static final Block f_50195_ = plain("mycelium");
    public static final Block f_152549_ = plain("rooted_dirt");
    public static final Block f_152544_ = plain("moss_block");
    public static final Block f_50093_ = plain("farmland");
    public static final Block f_50129_ = plain("clay");
    public static final Block f_49992_ = plain("sand");
    public static final Block f_49993_ = plain("red_sand");
    public static final Block f_49994_ = plain("gravel");
    public static final Block f_152550_ = plain("deepslate");
    public static final Block f_152496_ = plain("tuff");
    public static final Block f_50127_ = plain("snow_block");
    /**
     * A plain Block with no layers state; vanilla's SnowLayerBlock has 1 to 8 layers.
     */
    public static final Block f_50125_ = register("snow", new Block(Properties.m_284310_().replaceable().forceSolidOff()));
    public static final Block f_50034_ = register("grass", new BushBlock(plant().replaceable()));
    public static final Block f_50035_ = register("fern", new BushBlock(plant().replaceable()));
    public static final Block f_50036_ = register("dead_bush", new DeadBushBlock(plant().replaceable()));
    public static final Block f_50359_ = register("tall_grass", new DoublePlantBlock(plant().replaceable()));
    public static final Block f_50360_ = register("large_fern", new DoublePlantBlock(plant().replaceable()));
    public static final Block f_50111_ = flower("dandelion");
    public static final Block f_50112_ = flower("poppy");
    public static final Block f_50113_ = flower("blue_orchid");
    public static final Block f_50114_ = flower("allium");
    public static final Block f_50115_ = flower("azure_bluet");
    public static final Block f_50116_ = flower("red_tulip");
    public static final Block f_50117_ = flower("orange_tulip");
    public static final Block f_50118_ = flower("white_tulip");
    public static final Block f_50119_ = flower("pink_tulip");
    public static final Block f_50120_ = flower("oxeye_daisy");
    public static final Block f_50121_ = flower("cornflower");
    public static final Block f_50071_ = flower("lily_of_the_valley");
    public static final Block f_50050_ = leaves("oak_leaves");
    public static final Block f_50051_ = leaves("spruce_leaves");
    public static final Block f_50052_ = leaves("birch_leaves");
    public static final Block f_50053_ = leaves("jungle_leaves");
    public static final Block f_50054_ = leaves("acacia_leaves");
    public static final Block f_50055_ = leaves("dark_oak_leaves");
    public static final Block f_220838_ = leaves("mangrove_leaves");

    private static Properties liquid() {
        return Properties.m_284310_().noCollision().replaceable();
    }

    private static Properties plant() {
        return Properties.m_284310_().noCollision();
    }

    private static Block plain(String id) {
        return register(id, new Block(Properties.m_284310_()));
    }

    private static Block flower(String id) {
        return register(id, new FlowerBlock(plant()));
    }

    private static Block leaves(String id) {
        // Only occlusion is turned off; vanilla leaves also tick randomly.
        return register(id, new LeavesBlock(Properties.m_284310_().m_60955_()));
    }

    private static Block register(String id, Block block) {
        Registry.of(ForgeRegistries.Keys.BLOCKS).register(new ResourceLocation(id), block);
        return block;
    }
}
