// Stand-in for the host (Minecraft 1.20.1): the vanilla enchantments the mod names.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44985_ = new Enchantment();
}
