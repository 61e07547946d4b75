/*
 * Registers the /woodconfig command tree with Brigadier, behind a requires check at level 2. Its
 * branches move players between TestWorld stage dimensions, report the stored stage, switch the
 * portal timer, fire scripted events and report a stage's door position. Most executors act only
 * when the source's entity is a ServerPlayer and return 0 otherwise, so those branches do nothing
 * from the console; the portal timer branches need no player. Stage state lives in StageManager,
 * event logic in WoodlandEvents, WoodMinerEvent and WoodPortalEvent, and door positions in
 * DoorGenerator. This class only parses arguments, looks up levels and sends feedback.
 */
package com.tortatia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.oak.OakAttackerEntity;
import com.tortatia.entity.wood.WoodAttackerEntity;
import com.tortatia.event.WoodMinerEvent;
import com.tortatia.event.WoodPortalEvent;
import com.tortatia.event.WoodlandEvents;
import com.tortatia.sound.ModSounds;
import com.tortatia.worldgen.DoorGenerator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;

/**
 * Holds only the static register method and keeps no state between command runs.
 */
public class WoodConfigCommand {

    /**
     * Builds the whole tree in one chained expression, so each then(...) nests under the node its
     * parentheses close on; the locate branch hangs off the woodconfig root, not off event,
     * despite its indentation.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("woodconfig")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("stage")
                    .then(Commands.m_82129_("number", IntegerArgumentType.integer(1, 14))
                        .executes(context -> {
                            // The integer argument's bounds of 1 to 14 are enforced while parsing,
                            // so values outside that range never reach this lambda, and the switch
                            // below always hits a case.
                            int stage = IntegerArgumentType.getInteger(context, "number");
                            CommandSourceStack source = context.getSource();
                            Entity entity = source.m_81373_();

                            // A source with no player entity, such as the console, skips
                            // everything here and gets result 0.
                            if (entity instanceof ServerPlayer player) {
                                // Set the stage
                                StageManager.setPlayerStage(player, stage);

                                // Teleport to correct dimension and position
                                ServerLevel targetLevel = null;
                                // The stage is stored before any level lookup, so a player whose
                                // target dimension is missing still keeps the new stage. Both
                                // values start null and the switch fills them together; the null
                                // check below covers a lookup that returns no level.
                                BlockPos spawnPos = null;

                                // Stage number and dimension key share a number for stages 1 to
                                // 12, while stage 13 looks up TESTWORLD_STAGE14 and stage 14 looks
                                // up TESTWORLD_STAGE15.
                                switch (stage) {
                                    case 1 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE1);
                                        spawnPos = new BlockPos(6, 64, 6);
                                    }
                                    case 2 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE2);
                                        spawnPos = new BlockPos(6, 64, 6);
                                    }
                                    case 3 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE3);
                                        spawnPos = new BlockPos(0, 64, 0);
                                    }
                                    case 4 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE4);
                                        spawnPos = new BlockPos(32, 79, 73);
                                    }
                                    case 5 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE5);
                                        spawnPos = new BlockPos(6, 64, 6);
                                    }
                                    case 6 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE6);
                                        spawnPos = new BlockPos(0, 101, 2);
                                    }
                                    case 7 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE7);
                                        spawnPos = new BlockPos(18, 65, 13);
                                    }
                                    case 8 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE8);
                                        spawnPos = new BlockPos(8, 65, 10);
                                    }
                                    case 9 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE9);
                                        spawnPos = new BlockPos(0, 74, 4);
                                    }
                                    case 10 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE10);
                                        spawnPos = new BlockPos(8, 66, 7);
                                    }
                                    case 11 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE11);
                                        spawnPos = new BlockPos(0, 65, 2);
                                    }
                                    case 12 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE12);
                                        spawnPos = new BlockPos(0, 151, 0);
                                    }
                                    case 13 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE14);
                                        spawnPos = new BlockPos(272, 3, 51);
                                    }
                                    case 14 -> {
                                        targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE15);
                                        spawnPos = new BlockPos(11, 52, -97);
                                    }
                                }

                                // The player moves only when both values are set. In the move
                                // call, x and z get +0.5 and y is used as is, so stage 4's (32,
                                // 79, 73) becomes 32.5, 79, 73.5, the middle of that block column.
                                if (targetLevel != null && spawnPos != null) {
                                    // Create a platform at the spawn position, except for stages 7-11, 13 and 14
                                    if (stage != 7 && stage != 8 && stage != 9 && stage != 10 && stage != 11 && stage != 13 && stage != 14) {
                                        // For stages 1 to 6 and 12, three writes with flag 3 go to
                                        // spawnPos and to the two positions derived from it by
                                        // m_7495_ and m_7494_. The other stages skip them and use
                                        // whatever the dimension already holds there.
                                        targetLevel.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                                        targetLevel.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                                        targetLevel.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                                    }

                                    // Move the player into the target dimension
                                    player.m_8999_(targetLevel, spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());

                                    // The feedback text comes from a supplier lambda, which can
                                    // capture stage because it is effectively final.
                                    source.m_288197_(() -> Component.m_237113_("Teleported to Stage " + stage), true);
                                } else {
                                    // Sent as an error when the dimension lookup fails; the stage
                                    // set earlier stays in place.
                                    source.m_81352_(Component.m_237113_("Stage " + stage + " dimension not found!"));
                                }
                                // Returned after either branch, so any player source yields 1.
                                return 1;
                            }
                            return 0;
                        })))
                .then(Commands.m_82127_("info")
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        Entity entity = source.m_81373_();

                        if (entity instanceof ServerPlayer player) {
                            // Reads whatever StageManager holds for this player, which the stage
                            // branch sets even when its teleport fails.
                            int stage = StageManager.getPlayerStage(player);
                            source.m_288197_(() -> Component.m_237113_("Current stage: " + stage), false);
                            return 1;
                        }
                        return 0;
                    }))
                .then(Commands.m_82127_("tp")
                    .then(Commands.m_82127_("testworld")
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            Entity entity = source.m_81373_();

                            if (entity instanceof ServerPlayer player) {
                                // Always targets stage 1 at the same position as the stage
                                // branch's case 1. Unlike that branch, it leaves the player's
                                // stored stage in StageManager unchanged.
                                ServerLevel targetLevel = source.m_81377_().m_129880_(ModDimensions.TESTWORLD_STAGE1);

                                if (targetLevel != null) {
                                    BlockPos spawnPos = new BlockPos(6, 64, 6);
                                    // Create safe spawn area
                                    targetLevel.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                                    targetLevel.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                                    targetLevel.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);

                                    // Move the player into the target dimension
                                    player.m_8999_(targetLevel, 6.5, 64.0, 6.5, player.m_146908_(), player.m_146909_());

                                    source.m_288197_(() -> Component.m_237113_("Teleported to TestWorld Stage 1"), true);
                                    return 1;
                                } else {
                                    source.m_81352_(Component.m_237113_("TestWorld dimension not found!"));
                                    return 0;
                                }
                            }
                            // Sources with no player entity reach here with result 0.
                            return 0;
                        })))
                .then(Commands.m_82127_("event")
                    .then(Commands.m_82127_("portaltimer")
                        .then(Commands.m_82127_("on").executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // Takes no player, so the setting is not tied to whoever ran the
                            // command, and this branch works from any source that passes the
                            // permission check.
                            WoodPortalEvent.setPortalTimerEnabled(true);
                            source.m_288197_(() -> Component.m_237113_("§aPortal timer enabled"), true);
                            return 1;
                        }))
                        .then(Commands.m_82127_("off").executes(context -> {
                            CommandSourceStack source = context.getSource();
                            WoodPortalEvent.setPortalTimerEnabled(false);
                            source.m_288197_(() -> Component.m_237113_("§aPortal timer disabled"), true);
                            return 1;
                        }))
                    )
                    .then(Commands.m_82129_("eventName", StringArgumentType.string())
                        .executes(context -> {
                            // StringArgumentType.string() accepts a single word or a quoted
                            // string, and the match below is case-insensitive because of
                            // toLowerCase, so VIRUS and Event1 both work.
                            String eventName = StringArgumentType.getString(context, "eventName");
                            CommandSourceStack source = context.getSource();
                            Entity entity = source.m_81373_();

                            if (entity instanceof ServerPlayer player) {
                                // Each event has two accepted names. Unknown names fall to
                                // default, which lists the valid ones, and the method still
                                // returns 1 for any player source.
                                switch (eventName.toLowerCase()) {
                                    case "virus", "event1" -> {
                                        WoodlandEvents.triggerVirusInjection(player);
                                        source.m_288197_(() -> Component.m_237113_("§aTriggered: Virus Injection"), true);
                                    }
                                    case "dialogue", "event2" -> {
                                        WoodlandEvents.triggerDialogue(player);
                                        source.m_288197_(() -> Component.m_237113_("§aTriggered: Dialogue"), true);
                                    }
                                    case "dream", "event3" -> {
                                        WoodlandEvents.triggerDreamWorld(player);
                                        source.m_288197_(() -> Component.m_237113_("§aTriggered: Dream World"), true);
                                    }
                                    case "spawn", "event4" -> {
                                        WoodlandEvents.triggerWoodenSpawn(player);
                                        source.m_288197_(() -> Component.m_237113_("§aTriggered: Wooden Spawn"), true);
                                    }
                                    // Plays one attack sound, then spawns up to ten attackers,
                                    // five WoodAttackerEntity and five OakAttackerEntity, on
                                    // interleaved rings around the player.
                                    case "woodattack", "attack" -> {
                                        // Trigger Wood and Oak attack - spawn 5 of each
                                        ServerLevel level = (ServerLevel) player.m_9236_();

                                        // Play attack sound
                                        level.m_5594_(null, player.m_20183_(),
                                            ModSounds.WOOD_ATTACK.get(),
                                            SoundSource.HOSTILE, 1.0F, 1.0F);

                                        // Spawn 5 Wood entities in a circle
                                        for (int i = 0; i < 5; i++) {
                                            WoodAttackerEntity woodAttacker =
                                                ModEntities.WOOD_ATTACKER.get().m_20615_(level);
                                            // Creation can yield null; that slot is then skipped
                                            // and fewer than five spawn.
                                            if (woodAttacker != null) {
                                                // (i / 5.0) times 2π spaces the five at 72 degree
                                                // steps, so i = 0 to 4 gives 0, 72, 144, 216 and 288
                                                // degrees.
                                                double angle = (i / 5.0) * Math.PI * 2;
                                                // Each entity gets its own radius, 15 plus the value
                                                // m_188503_(10) returns, drawn once per spawn. With
                                                // a radius of 20 and i = 1, x is offset by
                                                // cos(72°)·20 ≈ 6.18 and z by sin(72°)·20 ≈ 19.02.
                                                double distance = 15 + player.m_217043_().m_188503_(10);
                                                double x = player.m_20185_() + Math.cos(angle) * distance;
                                                double z = player.m_20189_() + Math.sin(angle) * distance;
                                                woodAttacker.m_7678_(x, player.m_20186_(), z, 0.0F, 0.0F);
                                                level.m_7967_(woodAttacker);
                                            }
                                        }

                                        // Spawn 5 Oak entities in another circle
                                        for (int i = 0; i < 5; i++) {
                                            OakAttackerEntity oakAttacker =
                                                ModEntities.OAK_ATTACKER.get().m_20615_(level);
                                            if (oakAttacker != null) {
                                                // The extra π/5, which is 36 degrees, puts each oak
                                                // halfway between two wood attackers, at 36, 108,
                                                // 180, 252 and 324 degrees.
                                                double angle = (i / 5.0) * Math.PI * 2 + (Math.PI / 5); // Offset from wood
                                                double distance = 15 + player.m_217043_().m_188503_(10);
                                                double x = player.m_20185_() + Math.cos(angle) * distance;
                                                double z = player.m_20189_() + Math.sin(angle) * distance;
                                                oakAttacker.m_7678_(x, player.m_20186_(), z, 0.0F, 0.0F);
                                                level.m_7967_(oakAttacker);
                                            }
                                        }

                                        // This message goes only to the triggering player, while
                                        // the next line's feedback goes to the command source.
                                        player.m_5661_(Component.m_237113_("§4The Great Hunt begins..."), false);
                                        source.m_288197_(() -> Component.m_237113_("§aTriggered: Wood Attack"), true);
                                    }
                                    case "woodminer", "miner" -> {
                                        ServerLevel level = (ServerLevel) player.m_9236_();
                                        // Starts the miner event in the player's current level at
                                        // the BlockPos taken from the player; WoodMinerEvent runs
                                        // the event from there.
                                        WoodMinerEvent.startMiningEvent(level, player, player.m_20183_());
                                        source.m_288197_(() -> Component.m_237113_("§aTriggered: Wood Miner"), true);
                                    }
                                    default -> {
                                        // Reports go out as three error lines, and the event name
                                        // is echoed as typed, before lowercasing.
                                        source.m_81352_(Component.m_237113_("§cUnknown event: " + eventName));
                                        source.m_81352_(Component.m_237113_("§cAvailable: virus, dialogue, dream, spawn, woodattack, woodminer"));
                                        source.m_81352_(Component.m_237113_("§c(or event1, event2, event3, event4, attack, miner)"));
                                    }
                                }
                                return 1;
                            }
                            return 0;
                        })))
                    .then(Commands.m_82127_("locate")
                        .then(Commands.m_82127_("door")
                            .executes(context -> {
                                CommandSourceStack source = context.getSource();
                                Entity entity = source.m_81373_();

                                if (entity instanceof ServerPlayer player) {
                                    // Works on the level the player is in now, so it only answers
                                    // for that one dimension.
                                    ServerLevel level = (ServerLevel) player.m_9236_();

                                    // Check if in a TestWorld dimension
                                    if (!ModDimensions.isTestWorldStage(level.m_46472_())) {
                                        source.m_81352_(Component.m_237113_("§cYou must be in a TestWorld stage to locate doors!"));
                                        return 0;
                                    }

                                    // Get door position from the tracker
                                    BlockPos doorPos = DoorGenerator.getDoorPosition(level.m_46472_());

                                    if (doorPos == null) {
                                        source.m_81352_(Component.m_237113_("§cNo door found in this dimension yet. Try exploring more!"));
                                        return 0;
                                    }

                                    // Calculate distance
                                    double distance = Math.sqrt(player.m_20183_().m_123331_(doorPos));

                                    // The distance is the square root of the value m_123331_
                                    // returns for the door position, printed with one decimal, so
                                    // a returned 2500.0 shows as 50.0 blocks away; coordinates
                                    // print as whole numbers through %d.
                                    source.m_288197_(() -> Component.m_237113_(
                                        String.format("§aNearest Wood Door: [%d, %d, %d] (%.1f blocks away)",
                                            doorPos.m_123341_(), doorPos.m_123342_(), doorPos.m_123343_(), distance)
                                    ), false);
                                    return 1;
                                }
                                return 0;
                            })))
        );
    }
}
