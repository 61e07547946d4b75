// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen;

public class RandomState {
    private final long seed;

    public RandomState(long seed) {
        this.seed = seed;
    }
}
