// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.core.animation;

import java.util.LinkedList;
import java.util.Queue;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final GeoModel<T> model;

    public AnimationProcessor(GeoModel<T> model) {
        this.model = model;
    }

    public Queue<QueuedAnimation> buildAnimationQueue(T animatable, RawAnimation rawAnimation) {
        LinkedList<QueuedAnimation> animations = new LinkedList<>();
        boolean error = false;
        for (RawAnimation.Stage stage : rawAnimation.getAnimationStages()) {
            Animation animation = model.getAnimation(animatable, stage.animationName());
            if (animation == null) {
                System.out.println("Unable to find animation: " + stage.animationName() + " for " + animatable.getClass().getSimpleName());
                error = true;
            } else {
                animations.add(new QueuedAnimation(animation, stage.loopType()));
            }
        }
        return error ? null : animations;
    }

    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
