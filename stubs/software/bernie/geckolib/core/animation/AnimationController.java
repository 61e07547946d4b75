// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.core.animation;

import java.util.LinkedList;
import java.util.Queue;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final double transitionLength;
    protected Queue<AnimationProcessor.QueuedAnimation> animationQueue = new LinkedList<>();
    protected RawAnimation currentRawAnimation;
    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected State animationState = State.STOPPED;
    protected GeoModel<T> lastModel;
    private boolean shouldResetTick;
    private double tickOffset;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public void stop() {
        animationState = State.STOPPED;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (!rawAnimation.equals(currentRawAnimation)) {
            if (lastModel != null) {
                Queue<AnimationProcessor.QueuedAnimation> animations = lastModel.getAnimationProcessor().buildAnimationQueue(animatable, rawAnimation);
                if (animations != null) {
                    animationQueue = animations;
                    currentRawAnimation = rawAnimation;
                    currentAnimation = animationQueue.poll();
                    shouldResetTick = true;
                    animationState = State.TRANSITIONING;
                    return;
                }
            }
            stop();
        }
    }

    public void process(GeoModel<T> model, AnimationState<T> state, double seekTime) {
        lastModel = model;
        state.withController(this);
        PlayState playState = stateHandler.handle(state);
        if (playState == PlayState.STOP || currentAnimation == null) {
            animationState = State.STOPPED;
            shouldResetTick = true;
            return;
        }
        if (shouldResetTick) {
            shouldResetTick = false;
            tickOffset = seekTime;
            animationState = State.TRANSITIONING;
        }
        double time = seekTime - tickOffset;
        while (true) {
            if (animationState == State.TRANSITIONING) {
                if (time < transitionLength) {
                    return;
                }
                time -= transitionLength;
                tickOffset += transitionLength;
                animationState = State.RUNNING;
            }
            if (animationState != State.RUNNING) {
                return;
            }
            double length = currentAnimation.animation().length();
            if (time < length) {
                return;
            }
            Animation.LoopType loopType = currentAnimation.loopType() == Animation.LoopType.DEFAULT
                    ? currentAnimation.animation().loopType() : currentAnimation.loopType();
            if (loopType == Animation.LoopType.LOOP) {
                if (length > 0) {
                    double played = Math.floor(time / length) * length;
                    tickOffset += played;
                }
                return;
            }
            if (loopType == Animation.LoopType.HOLD_ON_LAST_FRAME) {
                animationState = State.PAUSED;
                return;
            }
            AnimationProcessor.QueuedAnimation next = animationQueue.poll();
            if (next == null) {
                animationState = State.STOPPED;
                return;
            }
            currentAnimation = next;
            time -= length;
            tickOffset += length;
            animationState = State.TRANSITIONING;
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }
}
