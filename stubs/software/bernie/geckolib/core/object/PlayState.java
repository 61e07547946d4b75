// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
