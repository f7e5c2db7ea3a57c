// Stand-in for the host (Minecraft 1.20.1): a sword (its attack modifiers are not modelled).
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
    }
}
