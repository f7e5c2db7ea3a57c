// Stand-in for the host (Minecraft 1.20.1): who asks for a shape; the stand-in's shapes do not depend on it.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
