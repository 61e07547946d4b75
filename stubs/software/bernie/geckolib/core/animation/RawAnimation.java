// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        animationList.add(new Stage(animationName));
        return this;
    }

    /**
     * Same as thenPlay here; GeckoLib marks this stage as looping.
     */
    public RawAnimation thenLoop(String animationName) {
        animationList.add(new Stage(animationName));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return Collections.unmodifiableList(animationList);
    }

    public record Stage(String animationName) {
    }
}
