// Stand-in for the host (Minecraft 1.20.1): the block tags the mod names, with vanilla's members.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    public static final TagKey<Block> f_144266_ = new TagKey<>("stone_ore_replaceables",
            Blocks.f_50069_, Blocks.f_50122_, Blocks.f_50228_, Blocks.f_50334_);
    public static final TagKey<Block> f_144267_ = new TagKey<>("deepslate_ore_replaceables",
            Blocks.f_152550_, Blocks.f_152496_);
}
