// Stand-in for the host (Minecraft 1.20.1): the vanilla items the mod names, under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    /**
     * Water bucket and bone meal are plain Items here, unlike vanilla's BucketItem and
     * BoneMealItem, which act when used.
     */
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42499_ = register("bone_meal", new Item(new Item.Properties()));

    private static Item register(String id, Item item) {
        Registry.of(ForgeRegistries.Keys.ITEMS).register(new ResourceLocation(id), item);
        return item;
    }
}
