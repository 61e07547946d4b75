// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

/**
 * GeckoLib's BakedGeoModel is a record that also holds model properties; this stub keeps only the
 * top-level bones.
 */
public class BakedGeoModel {
    private final List<GeoBone> topLevelBones;

    public BakedGeoModel(List<GeoBone> topLevelBones) {
        this.topLevelBones = topLevelBones;
    }

    public List<GeoBone> topLevelBones() {
        return topLevelBones;
    }

    public Optional<GeoBone> getBone(String name) {
        for (GeoBone bone : topLevelBones) {
            GeoBone found = searchForChildBone(bone, name);
            if (found != null) {
                return Optional.of(found);
            }
        }
        return Optional.empty();
    }

    private static GeoBone searchForChildBone(GeoBone parent, String name) {
        if (parent.getName().equals(name)) {
            return parent;
        }
        for (GeoBone child : parent.getChildBones()) {
            GeoBone found = searchForChildBone(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
