// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final int cubes;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(int cubes) {
        this.cubes = cubes;
    }

    /**
     * Ignores partPose, which Minecraft bakes into the part's position and rotation.
     */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose partPose) {
        PartDefinition child = new PartDefinition(cubes.m_171557_());
        children.put(name, child);
        return child;
    }

    public ModelPart m_171583_() {
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        children.forEach((name, child) -> bakedChildren.put(name, child.m_171583_()));
        return new ModelPart(cubes, bakedChildren);
    }
}
