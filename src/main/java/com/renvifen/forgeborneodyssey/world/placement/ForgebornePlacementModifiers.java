/*
 * Registers the "exclusive" placement modifier type under the mod's namespace through a deferred
 * register. Its factory returns ExclusivePlacement's codec, so worldgen data can name the
 * modifier.
 */
package com.renvifen.forgeborneodyssey.world.placement;

import com.renvifen.forgeborneodyssey.ForgeborneOdyssey;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ForgebornePlacementModifiers {
    public static final DeferredRegister<PlacementModifierType<?>> PLACEMENT_MODIFIERS =
            DeferredRegister.create(Registries.f_256843_, ForgeborneOdyssey.MODID);

    public static final RegistryObject<PlacementModifierType<ExclusivePlacement>> EXCLUSIVE =
            PLACEMENT_MODIFIERS.register("exclusive", () -> () -> ExclusivePlacement.CODEC);

    /**
     * Attaches the register to the given bus, and EXCLUSIVE holds a value only after that bus runs
     * registration.
     */
    public static void register(IEventBus eventBus) {
        PLACEMENT_MODIFIERS.register(eventBus);
    }
}
