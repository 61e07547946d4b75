// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.core.animation;

public record Animation(String name) {
}
