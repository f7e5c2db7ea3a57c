// Stand-in for the host (Minecraft 1.20.1): an enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
