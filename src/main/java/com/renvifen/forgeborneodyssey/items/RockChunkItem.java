/*
 * A stackable item capped by m_41487_(64) whose only override is m_7373_, which keeps the
 * inherited tooltip and appends one line.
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
 * 石块物品
 * 最大堆叠：64
 */
public class RockChunkItem extends Item {
    public RockChunkItem() {
        super(new Properties()
                .m_41487_(64)  // 最大堆叠 64
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // With Screen.m_96638_() true the rock_chunk key is shown; otherwise the same
        // shift_for_details hint as the other items.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("item.forgeborneodyssey.rock_chunk.tooltip"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.forgeborneodyssey.shift_for_details"));
        }
    }
}
