// Stand-in for the host (Minecraft 1.20.1): an item made of a tool tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public Tier m_43314_() {
        return tier;
    }
}
