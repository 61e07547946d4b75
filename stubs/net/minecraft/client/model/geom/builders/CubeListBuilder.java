// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    private int cubes;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int xTexOffs, int yTexOffs) {
        return this;
    }

    /**
     * Only counts boxes; Minecraft keeps each box's geometry.
     */
    public CubeListBuilder m_171481_(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ) {
        cubes++;
        return this;
    }

    public int m_171557_() {
        return cubes;
    }
}
