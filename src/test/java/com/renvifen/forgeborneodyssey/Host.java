package com.renvifen.forgeborneodyssey;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

/** Loads the mod once for the whole test run, as the host does, and makes what the host hands to the mod. */
public final class Host {
    /**
     * Built when Host is first touched, so the mod loads once per JVM and all tests share its
     * registries. Host.load() has an empty body; calling it just forces this field to be built.
     */
    public static final FMLModContainer MOD = new FMLModContainer(ForgeborneOdyssey.class);

    private Host() {
    }

    /** Makes sure the mod is loaded. */
    public static void load() {
    }

    /**
     * Tests pass fixed seeds so their random outcomes repeat from run to run.
     */
    public static ServerLevel level(long seed) {
        return new ServerLevel(seed);
    }

    public static Player player(Level level, ItemStack held, boolean creative) {
        Player player = new Player(level);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        player.m_150110_().f_35937_ = creative;
        return player;
    }

    /** Reads one of the mod's data files, e.g. "worldgen/placed_feature/mud". */
    public static JsonObject data(String path) {
        // A path with no matching file gives a null stream, and the reader then throws instead of
        // returning an empty object.
        return JsonParser.parseReader(new InputStreamReader(
                Host.class.getResourceAsStream("/data/forgeborneodyssey/" + path + ".json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /**
     * An id written without a namespace falls under "minecraft", the ResourceLocation default.
     */
    public static Holder<Biome> biome(String id, int grassColor) {
        return new Holder<>(ResourceKey.create(Registries.BIOME, new ResourceLocation(id)), new Biome(grassColor, true));
    }
}
