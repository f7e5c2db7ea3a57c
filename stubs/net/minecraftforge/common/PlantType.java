// Stand-in for the host (Forge 47): kinds of plant.
package net.minecraftforge.common;

public enum PlantType {
    PLAINS, DESERT, BEACH, CROP
}
