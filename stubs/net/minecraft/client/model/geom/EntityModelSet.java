// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.client.ForgeHooksClient;

public class EntityModelSet {
    private Map<ModelLayerLocation, LayerDefinition> roots = Map.of();

    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.m_171564_();
    }

    /**
     * Only the Forge hook fills layers here; Minecraft's reload also adds its vanilla layers.
     */
    public void reload() {
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        ForgeHooksClient.loadLayerDefinitions(layers);
        roots = Map.copyOf(layers);
    }
}
