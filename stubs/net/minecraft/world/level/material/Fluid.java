// Stand-in for the host (Minecraft 1.20.1): a kind of fluid.
package net.minecraft.world.level.material;

public class Fluid {
}
