/*
 * Places one door in each test-world stage dimension and remembers where it went in a static map
 * that all levels share. The position comes from the level's m_7328_() value and the dimension's
 * name. generateDoorForStage is the only method that adds entries. It returns early for dimensions
 * that are not stages and for dimensions already recorded, picks coordinates by stage number,
 * builds the door through placeDoor and then records the spot. getDoorPosition and hasDoor read
 * that spot. The map lives only in memory, so clearDoors has to run between worlds before doors
 * are placed again.
 */
package com.tortatia.worldgen;

import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * Генератор дверей в стадиях testworld.
 * Двери генерируются случайно на основе seed + измерение
 */
public class DoorGenerator {
    
    /**
     * Keyed by dimension. A key is present only after that dimension's door was placed, and
     * nothing here removes a single entry.
     */
    private static final Map<ResourceKey<Level>, BlockPos> DOOR_POSITIONS = new HashMap<>();
    
    public static void generateDoorForStage(ServerLevel level) {
        ResourceKey<Level> dimension = level.m_46472_();
        
        if (!ModDimensions.isTestWorldStage(dimension)) {
            return;
        }
        
        // Stops a second door being placed when this is called again for the same dimension.
        if (DOOR_POSITIONS.containsKey(dimension)) {
            return;
        }
        
        // The int hashCode widens to long before the add. The same m_7328_() value and dimension
        // name always give the same random sequence, and so the same door spot.
        Random random = new Random(level.m_7328_() + dimension.m_135782_().toString().hashCode());
        
        int x, y, z;
        int stage = ModDimensions.getStageNumber(dimension);
        
        switch (stage) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
                // nextInt(250) gives 0..249, so distance is 250..499 blocks from the origin.
                // distance and angle are declared here and reused by later cases because the whole
                // switch body is one scope. For example, angle 0 with distance 400 gives x 400 and
                // z 0.
                int distance = 250 + random.nextInt(250);
                double angle = random.nextDouble() * Math.PI * 2;
                // The int cast truncates toward zero: a cosine of -0.5 at distance 301 gives
                // -150.5, which is stored as -150.
                x = (int) (Math.cos(angle) * distance);
                z = (int) (Math.sin(angle) * distance);
                y = 65;
                break;
                
            case 4: // stage4 - 250-500 блоков от спавна
                distance = 250 + random.nextInt(250);
                angle = random.nextDouble() * Math.PI * 2;
                x = (int) (Math.cos(angle) * distance);
                z = (int) (Math.sin(angle) * distance);
                y = 72;
                break;
                
            case 6:
                // A narrower range for this stage: 250..399.
                distance = 250 + random.nextInt(150);
                angle = random.nextDouble() * Math.PI * 2;
                x = (int) (Math.cos(angle) * distance);
                z = (int) (Math.sin(angle) * distance);
                y = 102;
                break;
                
            case 9:
                // Stages 9 to 13 all use 250..449 and differ only in height.
                distance = 250 + random.nextInt(200);
                angle = random.nextDouble() * Math.PI * 2;
                x = (int) (Math.cos(angle) * distance);
                z = (int) (Math.sin(angle) * distance);
                y = 65;
                break;
                
            case 10:
                distance = 250 + random.nextInt(200);
                angle = random.nextDouble() * Math.PI * 2;
                x = (int) (Math.cos(angle) * distance);
                z = (int) (Math.sin(angle) * distance);
                y = 66;
                break;
                
            case 11:
                distance = 250 + random.nextInt(200);
                angle = random.nextDouble() * Math.PI * 2;
                x = (int) (Math.cos(angle) * distance);
                z = (int) (Math.sin(angle) * distance);
                y = 65;
                break;
                
            case 12:
                distance = 250 + random.nextInt(200);
                angle = random.nextDouble() * Math.PI * 2;
                x = (int) (Math.cos(angle) * distance);
                z = (int) (Math.sin(angle) * distance);
                y = 151;
                break;
                
            case 13:
                distance = 250 + random.nextInt(200);
                angle = random.nextDouble() * Math.PI * 2;
                x = (int) (Math.cos(angle) * distance);
                z = (int) (Math.sin(angle) * distance);
                y = 65;
                break;
                
            case 14:// stage14
                // A fixed spot; this case draws nothing from random.
                x = -291;
                y = 50;
                z = 44;
                break;
                
            default:
                // Any stage number not listed, such as 15, puts the door at the origin.
                x = 0;
                z = 0;
                y = 65;
                break;
        }
        
        BlockPos doorPos = new BlockPos(x, y, z);
        // The door is placed before it is recorded. If placeDoor throws, the dimension stays
        // unrecorded and the next call tries again.
        placeDoor(level, doorPos);
        DOOR_POSITIONS.put(dimension, doorPos);
    }
    
    private static void placeDoor(ServerLevel level, BlockPos pos) {
        // Подложка из деревянных досок
        BlockPos below = pos.m_7495_();
        // The block at below is changed only when m_60795_() holds for its current state.
        if (level.m_8055_(below).m_60795_()) {
            level.m_7731_(below, Blocks.f_50705_.m_49966_(), 3);
        }
        
        // Расчистка двух блоков для двери
        BlockPos doorPos = pos;
        level.m_7731_(doorPos, Blocks.f_50016_.m_49966_(), 3); // воздух
        level.m_7731_(doorPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3); // воздух
        
        // Устанавливаю нижнюю часть двери
        BlockState doorState = ModBlocks.WOOD_DOOR.get().m_49966_()
            .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
        // Each half is set as its own state, with DoorBlock.f_52730_ chosen explicitly: the lower
        // half first, then the upper half one block up.
        level.m_7731_(doorPos, doorState, 3);
        
        // Устанавливаю верхнюю часть двери
        BlockState doorStateUpper = ModBlocks.WOOD_DOOR.get().m_49966_()
            .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
        level.m_7731_(doorPos.m_7494_(), doorStateUpper, 3);
    }
    
    public static BlockPos getDoorPosition(ResourceKey<Level> dimension) {
        // Returns null for a dimension with no recorded door.
        return DOOR_POSITIONS.get(dimension);
    }
    
    public static boolean hasDoor(ResourceKey<Level> dimension) {
        return DOOR_POSITIONS.containsKey(dimension);
    }
    
    /**
     * Forgets every recorded door, so a world opened next in the same game places its own.
     */
    public static void clearDoors() {
        DOOR_POSITIONS.clear();
    }
}
