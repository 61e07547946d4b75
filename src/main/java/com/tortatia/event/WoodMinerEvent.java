/*
 * Makes fake mining sounds and block removals around players who break blocks in stages that
 * ModDimensions.isTestWorldStage accepts. A break with no active event has a 5% chance to start
 * one, recorded per player UUID in ACTIVE_EVENTS. Later breaks either end the event, if they are
 * 10 or more blocks from its start, or feed continueMiningEvent. Sounds and removals are not run
 * at once: they are queued in DELAYED_TASKS under a server tick number, and onServerTick runs each
 * task once its tick is reached. All state is static and shared by every player.
 */
package com.tortatia.event;

import com.tortatia.dimension.ModDimensions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "woodland")
public class WoodMinerEvent {

    /**
     * The presence of an entry means an event is running for that player. Entries leave only
     * through a distant break or through cleanupOldEvents.
     */
    private static final Map<UUID, MinerEventData> ACTIVE_EVENTS = new HashMap<>();
    private static final Random RANDOM = new Random();
    /**
     * nextDouble() lies in [0, 1), so a value below 0.05 starts an event on about one break in
     * twenty.
     */
    private static final double EVENT_CHANCE = 0.05;
    private static final double STOP_DISTANCE = 10.0;
    /**
     * Delayed sounds and breaks, each with the server tick it is due on. They run at the end of
     * that tick, so the server thread never waits for them.
     */
    private static final List<Map.Entry<Integer, Runnable>> DELAYED_TASKS = new ArrayList<>();

    private static class MinerEventData {
        BlockPos startPos;
        /**
         * Wall-clock milliseconds, read only by cleanupOldEvents for its 30-second age limit.
         */
        long startTime;
        /**
         * Counts the breaks after the starting one; the break that started the event is not
         * counted.
         */
        int blocksDestroyed;

        MinerEventData(BlockPos pos) {
            this.startPos = pos;
            this.startTime = System.currentTimeMillis();
            this.blocksDestroyed = 0;
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        ServerLevel level = (ServerLevel) player.m_9236_();

        if (!ModDimensions.isTestWorldStage(level.m_46472_())) return;

        UUID playerId = player.m_20148_();

        if (ACTIVE_EVENTS.containsKey(playerId)) {
            MinerEventData data = ACTIVE_EVENTS.get(playerId);
            // The square root of m_123331_ between this break and startPos is the value compared
            // with STOP_DISTANCE. At exactly 10.0 the event already ends.
            double distance = Math.sqrt(event.getPos().m_123331_(data.startPos));

            if (distance >= STOP_DISTANCE) {
                ACTIVE_EVENTS.remove(playerId);
                player.m_5661_(Component.m_237113_("§7The mining sounds stopped..."), true);
                return;
            }

            continueMiningEvent(level, player, event.getPos(), data);
        } else {
            if (RANDOM.nextDouble() < EVENT_CHANCE) {
                startMiningEvent(level, player, event.getPos());
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        int tick = event.getServer().m_129921_();
        List<Runnable> due = new ArrayList<>();
        // add always returns true, so the predicate equals the tick test. Runnables are collected
        // first and run after removeIf finishes, so a task that queues more work never changes the
        // list while it is being iterated.
        DELAYED_TASKS.removeIf(task -> task.getKey() <= tick && due.add(task.getValue()));
        due.forEach(Runnable::run);
    }

    public static void startMiningEvent(ServerLevel level, ServerPlayer player, BlockPos startPos) {
        ACTIVE_EVENTS.put(player.m_20148_(), new MinerEventData(startPos));

        // Each offset is an m_188503_ result minus a fixed amount, 15 on the horizontal axes and 5
        // on the vertical one, which places the noise around startPos rather than on it.
        BlockPos soundPos = startPos.m_7918_(
                player.m_217043_().m_188503_(30) - 15,
                player.m_217043_().m_188503_(10) - 5,
                player.m_217043_().m_188503_(30) - 15
        );

        playMiningSounds(level, soundPos);
        breakNearbyBlocks(level, soundPos, 0);
    }

    private static void continueMiningEvent(ServerLevel level, ServerPlayer player, BlockPos currentPos, MinerEventData data) {
        // For example, the 3rd, 6th and 9th breaks after the start each trigger a burst, passing
        // 1, 2 and 3 as the iteration.
        data.blocksDestroyed++;

        // Every third broken block triggers another burst of mining
        if (data.blocksDestroyed % 3 == 0) {
            BlockPos soundPos = currentPos.m_7918_(
                    player.m_217043_().m_188503_(30) - 15,
                    player.m_217043_().m_188503_(10) - 5,
                    player.m_217043_().m_188503_(30) - 15
            );

            playMiningSounds(level, soundPos);
            breakNearbyBlocks(level, soundPos, data.blocksDestroyed / 3);
        }
    }

    private static void playMiningSounds(ServerLevel level, BlockPos pos) {
        for (int i = 0; i < 5; i++) {
            // Two ticks (100 ms) apart
            final int delay = i * 2;
            // The first sound has delay 0, so it runs at the end of the current tick. The other
            // four follow two ticks apart.
            DELAYED_TASKS.add(Map.entry(level.m_7654_().m_129921_() + delay,
                    () -> level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.BLOCKS, 1.0f, 1.5f)));
        }
    }

    private static void breakNearbyBlocks(ServerLevel level, BlockPos center, int iteration) {
        int direction = RANDOM.nextInt(6);

        for (int i = 1; i <= 3; i++) {
            BlockPos targetPos = switch (direction) {
                case 0 -> center.m_7918_(i, 0, 0);
                case 1 -> center.m_7918_(-i, 0, 0);
                case 2 -> center.m_7918_(0, i, 0);
                case 3 -> center.m_7918_(0, -i, 0);
                case 4 -> center.m_7918_(0, 0, i);
                case 5 -> center.m_7918_(0, 0, -i);
                default -> center;
            };

            // The three steps are staggered at 4, 8 and 12 ticks (200, 400 and 600 ms).
            final int delay = i * 4;

            DELAYED_TASKS.add(Map.entry(level.m_7654_().m_129921_() + delay, () -> {
                // The block is read when the task runs, not when it is queued. Only the two listed
                // Blocks are removed, each with a sound at that spot; any other block is left
                // alone.
                BlockState state = level.m_8055_(targetPos);
                if (state.m_60713_(Blocks.f_50705_) || state.m_60713_(Blocks.f_49999_)) {
                    level.m_46961_(targetPos, false);
                    level.m_5594_(null, targetPos, SoundEvents.f_12630_, SoundSource.BLOCKS, 1.0f, 1.0f);
                }
            }));
        }
    }

    public static void cleanupOldEvents() {
        long currentTime = System.currentTimeMillis();
        // 30000 ms is 30 seconds. Dropping an old entry lets the player's next qualifying break
        // roll for a new event.
        ACTIVE_EVENTS.entrySet().removeIf(entry -> (currentTime - entry.getValue().startTime) > 30000L);
    }
}
