/*
 * A plain item built from default Item.Properties, with no behavior of its own.
 */
package com.renvifen.forgeborneodyssey.items;

import net.minecraft.world.item.Item;

public class IlluvialClayBallItem extends Item {

    /**
     * 构造方法：定义物品属性
     */
    public IlluvialClayBallItem() {
        super(new Item.Properties());
    }
}
