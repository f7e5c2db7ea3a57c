package com.renvifen.forgeborneodyssey;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvifen.forgeborneodyssey.events.DeadTurfTrampleHandler;

import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.Test;

/** Surefire runs each test class in its own JVM, so this is the mod's only load here, as a dedicated server. */
class DedicatedServerLoadingTest {
    @Test
    void aDedicatedServerPutsOnlyTheTrampleHandlerOnABus() {
        // The dist must be set before the container is built, because the subscriber map is fixed
        // while loading. On a dedicated server only the trample handler should be in it.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        FMLModContainer server = new FMLModContainer(ForgeborneOdyssey.class);
        assertEquals(Map.of(DeadTurfTrampleHandler.class, Mod.EventBusSubscriber.Bus.FORGE), server.getSubscribers());
    }
}
