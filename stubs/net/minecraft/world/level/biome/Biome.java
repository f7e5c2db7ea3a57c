// Stand-in for the host (Minecraft 1.20.1): a biome, with its grass colour and whether it rains there.
package net.minecraft.world.level.biome;

public record Biome(int grassColor, boolean hasPrecipitation) {
}
