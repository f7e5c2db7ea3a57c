/*
 * A plain stackable item with no use behavior: the constructor passes m_41487_(64), and m_7373_
 * keeps the inherited tooltip lines, then appends exactly one more.
 */
package com.renvifen.forgeborneodyssey.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * 枯草物品
 * 最大堆叠数：64
 */
public class DeadGrassItem extends Item {
    public DeadGrassItem() {
        super(new Properties()
                .m_41487_(64)  // 最大堆叠 64
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // Screen.m_96638_() picks which key is added. True gives the dead_grass tooltip key, and
        // false gives the shared shift_for_details key that the other items here also use.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("item.forgeborneodyssey.dead_grass.tooltip"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.forgeborneodyssey.shift_for_details"));
        }
    }
}
