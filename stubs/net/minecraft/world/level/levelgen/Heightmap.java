// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        /**
         * All types share this one test here, while Minecraft gives each type its own.
         */
        private final Predicate<BlockState> isOpaque = state -> !state.m_60795_();

        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }
}
