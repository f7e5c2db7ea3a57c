// Stand-in for the host (Forge 47): loads one mod as FML does. It constructs the @Mod class with its mod bus in the
// loading context, fires the registry events in Forge's order (blocks, items, then the rest), and puts each
// @Mod.EventBusSubscriber class of the mod's package that names this side (FMLEnvironment.dist) on the bus its
// annotation names.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class FMLModContainer {
    /**
     * Only these five registries get an event; FML fires one for every registry.
     */
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(ForgeRegistries.Keys.BLOCKS,
            ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.Keys.FEATURES,
            Registries.f_256843_);
    private final String modId;
    private final IEventBus modEventBus = new EventBus();
    private final Map<Class<?>, Mod.EventBusSubscriber.Bus> subscribers = new LinkedHashMap<>();

    public FMLModContainer(Class<?> modClass) {
        this.modId = modClass.getAnnotation(Mod.class).value();
        new FMLJavaModLoadingContext(modEventBus);
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + modClass.getName(), e);
        }
        // These fire before the subscribers below join the mod bus, so their registry handlers
        // never run; FML puts subscribers on at construction and fires registry events in a later
        // stage.
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            modEventBus.post(new RegisterEvent(key));
        }
        // Found by package, with the modid attribute ignored; FML reads the mod file's scan data
        // and matches the modid.
        for (Class<?> subscriber : findSubscribers(modClass)) {
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(subscriber);
            subscribers.put(subscriber, bus);
        }
    }

    private static List<Class<?>> findSubscribers(Class<?> modClass) {
        try {
            Path location = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                return files.map(f -> root.relativize(f).toString())
                        .filter(f -> f.endsWith(".class"))
                        .<Class<?>>map(f -> load(f.substring(0, f.length() - 6).replace('/', '.'), modClass.getClassLoader()))
                        .filter(c -> c.isAnnotationPresent(Mod.EventBusSubscriber.class))
                        .filter(c -> Arrays.asList(c.getAnnotation(Mod.EventBusSubscriber.class).value())
                                .contains(FMLEnvironment.dist))
                        .sorted((a, b) -> a.getName().compareTo(b.getName()))
                        .toList();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public Map<Class<?>, Mod.EventBusSubscriber.Bus> getSubscribers() {
        return subscribers;
    }
}
