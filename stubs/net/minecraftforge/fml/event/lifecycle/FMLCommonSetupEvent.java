// Stand-in for Forge holding only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final CompletableFuture<Void> done = new CompletableFuture<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        work.add(runnable);
        // Every call shares one future, which completes only after all queued work has run; Forge
        // gives each task its own.
        return done;
    }

    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
        done.complete(null);
    }
}
