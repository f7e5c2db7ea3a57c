// Stand-in for the host (Forge 47): a plant, which says what kind of plant it is.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public interface IPlantable {
    PlantType getPlantType(BlockGetter level, BlockPos pos);
}
