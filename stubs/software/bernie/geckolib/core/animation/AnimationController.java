// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected RawAnimation currentRawAnimation;
    protected GeoModel<T> lastModel;

    /**
     * transitionTickTime is ignored; GeckoLib blends over that many ticks when switching
     * animations.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        // GeckoLib stops on a null or empty animation and skips this lookup until a model is
        // known; this stub checks neither.
        for (RawAnimation.Stage stage : rawAnimation.getAnimationStages()) {
            if (lastModel.getAnimation(animatable, stage.animationName()) == null) {
                System.out.println("Unable to find animation: " + stage.animationName() + " for " + animatable.getClass().getSimpleName());
                currentRawAnimation = null;
                return;
            }
        }
        currentRawAnimation = rawAnimation;
    }

    public void process(GeoModel<T> model, AnimationState<T> state) {
        lastModel = model;
        stateHandler.handle(state.withController(this));
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
