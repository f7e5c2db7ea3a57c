/*
 * A single-stack, 32-use sword-type tool on Tiers.WOOD that shows its remaining durability in the
 * detailed tooltip and supplies its own bar width and color. The tooltip and both bar methods read
 * the same two stack values: m_41776_() as the maximum and m_41773_() as the damage taken.
 */
package com.renvifen.forgeborneodyssey.items.tools;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * 撬棍物品类
 */
public class CrowbarItem extends SwordItem {

    public CrowbarItem() {
        super(Tiers.WOOD, 2, -1.8f,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41503_(32)  // 耐久度
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("item.forgeborneodyssey.crowbar.tooltip"));

            if (stack.m_41776_() > 0) {
                // Remaining equals maximum minus damage. For example, m_41776_() 32 and m_41773_()
                // 8 show 24/32; the m_41776_() > 0 check skips the line when there is no maximum.
                int durability = stack.m_41776_() - stack.m_41773_();
                tooltip.add(Component.m_237113_("§7耐久度: " + durability + "/" + stack.m_41776_()));
            }
        } else {
            tooltip.add(Component.m_237115_("tooltip.forgeborneodyssey.shift_for_details"));
        }
    }

    // 耐久相关方法
    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar appears only after at least one point of damage.
        return stack.m_41773_() > 0;
    }

    /**
     * Width shrinks from 13 as damage grows. Damage 8 of 32 gives 13 - 3.25 = 9.75, which rounds
     * to 10.
     */
    @Override
    public int m_142158_(ItemStack stack) {
        // 耐久条宽度13像素
        return Math.round(13.0F - stack.m_41773_() * 13.0F / stack.m_41776_());
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // Math.max stops remaining from going below 0 when damage exceeds the maximum, which would
        // push red past 255 into the other channels.
        float remaining = Math.max(0.0F, (float) (stack.m_41776_() - stack.m_41773_()) / stack.m_41776_());
        // Wear drives red and the remaining fraction drives green, each scaled to 0..255. Example:
        // remaining = 0.5 gives (127 << 16) | (127 << 8).
        return (int) ((1.0F - remaining) * 255.0F) << 16 | (int) (remaining * 255.0F) << 8;
    }

    /**
     * Matches the Tiers.WOOD passed to the constructor.
     */
    @Override
    public Tier m_43314_() {
        return Tiers.WOOD;
    }
}
