// Plays the host for one run: loads the mod through its @Mod class as Forge would (the stand-in in stubs/ fires the
// registry events and puts the event subscribers on their buses), fires the client's colour registration, and prints
// what the mod registered.
package host;

import com.renvifen.forgeborneodyssey.ForgeborneOdyssey;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Prints only what this mod added. Subscribers, colours and messages come from the loaded
 * container, the posted event and the channel, not from any list kept here.
 */
public class ExampleHost {
    public static void main(String[] args) {
        FMLModContainer mod = new FMLModContainer(ForgeborneOdyssey.class);
        System.out.println("Loaded mod " + mod.getModId());

        // REGISTRY_ORDER visits each registry once. The namespace filter drops entries that other
        // mods or the game put in the same registries.
        for (ResourceKey<? extends Registry<?>> key : FMLModContainer.REGISTRY_ORDER) {
            Registry.of(key).entries().keySet().stream()
                    .filter(id -> id.namespace().equals(mod.getModId()))
                    .forEach(id -> System.out.println(key.location().m_135815_() + ": " + id));
        }
        mod.getSubscribers().forEach((subscriber, bus) ->
                System.out.println("subscriber on the " + bus + " bus: " + subscriber.getName()));

        // This event is built and posted by hand on the mod bus only. A block is printed only if
        // some handler there gave it a colour.
        RegisterColorHandlersEvent.Block colors = new RegisterColorHandlersEvent.Block();
        mod.getModEventBus().post(colors);
        Registry.of(ForgeRegistries.Keys.BLOCKS).entries().forEach((id, block) -> {
            if (colors.getBlockColors().containsKey(block)) {
                System.out.println("block colour: " + id + " -> " + colors.getBlockColors().get(block).getClass().getName());
            }
        });

        // These indices are the ones passed to registerMessage, so index 0 is the sync packet.
        ForgeborneOdyssey.CHANNEL.getMessageIndices().forEach((type, index) -> System.out.println("network message #"
                + index + " on " + ForgeborneOdyssey.CHANNEL.getName() + ": " + type.getName()));
    }
}
