/*
 * Declares resource keys in the "woodland" namespace: fourteen stage levels, each paired with a
 * dimension type key, a dream world pair, and two aliases for stage one. Static helpers treat the
 * stage keys as an ordered run: isTestWorldStage tests membership, getNextStage gives the
 * following key, getStageNumber a display number and both getStageName overloads a title. The keys
 * named 12, 14 and 15 are adjacent in that run, so from the key named 14 on the shown number is
 * one below the name's. Each helper repeats the list by hand, so adding a stage means editing all
 * five.
 */
package com.tortatia.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ModDimensions {
    /**
     * Every stage has two keys with the same path stem: the level key in Registries.f_256858_ and
     * a type key ending in "_type" in Registries.f_256787_.
     */
    public static final ResourceKey<Level> TESTWORLD_STAGE1 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage1"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE1_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage1_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE2 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage2"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE2_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage2_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE3 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage3"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE3_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage3_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE4 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage4"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE4_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage4_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE5 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage5"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE5_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage5_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE6 = ResourceKey.m_135785_(Registries.f_256858_,new ResourceLocation("woodland", "woodworld_stage6"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE6_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage6_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE7 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage7"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE7_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage7_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE8 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage8"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE8_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage8_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE9 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage9"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE9_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage9_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE10 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage10"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE10_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage10_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE11 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage11"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE11_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage11_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE12 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage12"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE12_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage12_type"));
    
    /**
     * No stage13 key exists; this key comes straight after stage12 in getNextStage and is shown as
     * stage 13 by getStageNumber and getStageName.
     */
    public static final ResourceKey<Level> TESTWORLD_STAGE14 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage14"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE14_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage14_type"));
    
    public static final ResourceKey<Level> TESTWORLD_STAGE15 = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage15"));
    public static final ResourceKey<DimensionType> TESTWORLD_STAGE15_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "woodworld_stage15_type"));
    
    /**
     * None of the helpers lists this key: isTestWorldStage gives false, getNextStage null,
     * getStageNumber 1 and getStageName "Unknown stage".
     */
    public static final ResourceKey<Level> DREAM_WORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "dream_world"));
    public static final ResourceKey<DimensionType> DREAM_WORLD_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("woodland", "dream_world_type"));
    
    /**
     * These aliases hold the same objects as the stage-one keys, so every helper treats
     * TESTWORLD_LEVEL exactly like TESTWORLD_STAGE1, e.g. getStageNumber returns 1 and
     * getNextStage returns TESTWORLD_STAGE2.
     */
    public static final ResourceKey<Level> TESTWORLD_LEVEL = TESTWORLD_STAGE1;
    public static final ResourceKey<DimensionType> TESTWORLD_TYPE = TESTWORLD_STAGE1_TYPE;
    
    /**
     * Each comparison calls equals on the constant, so a null argument yields false rather than an
     * exception; the result is true for the fourteen stage keys and false for DREAM_WORLD.
     */
    public static boolean isTestWorldStage(ResourceKey<Level> dimension) {
        return TESTWORLD_STAGE1.equals(dimension) || 
               TESTWORLD_STAGE2.equals(dimension) || 
               TESTWORLD_STAGE3.equals(dimension) || 
               TESTWORLD_STAGE4.equals(dimension) || 
               TESTWORLD_STAGE5.equals(dimension) || 
               TESTWORLD_STAGE6.equals(dimension) || 
               TESTWORLD_STAGE7.equals(dimension) || 
               TESTWORLD_STAGE8.equals(dimension) || 
               TESTWORLD_STAGE9.equals(dimension) || 
               TESTWORLD_STAGE10.equals(dimension) ||
               TESTWORLD_STAGE11.equals(dimension) ||
               TESTWORLD_STAGE12.equals(dimension) ||
               TESTWORLD_STAGE14.equals(dimension) ||
               TESTWORLD_STAGE15.equals(dimension);
    }
    
    /**
     * Walks the run 1 to 12, then 14 and 15, and ends at Level.f_46428_ after the last stage; any
     * other key, null included, falls through to null, so a caller has to handle null before using
     * the result.
     */
    public static ResourceKey<Level> getNextStage(ResourceKey<Level> current) {
        if (TESTWORLD_STAGE1.equals(current)) return TESTWORLD_STAGE2;
        if (TESTWORLD_STAGE2.equals(current)) return TESTWORLD_STAGE3;
        if (TESTWORLD_STAGE3.equals(current)) return TESTWORLD_STAGE4;
        if (TESTWORLD_STAGE4.equals(current)) return TESTWORLD_STAGE5;
        if (TESTWORLD_STAGE5.equals(current)) return TESTWORLD_STAGE6;
        if (TESTWORLD_STAGE6.equals(current)) return TESTWORLD_STAGE7;
        if (TESTWORLD_STAGE7.equals(current)) return TESTWORLD_STAGE8;
        if (TESTWORLD_STAGE8.equals(current)) return TESTWORLD_STAGE9;
        if (TESTWORLD_STAGE9.equals(current)) return TESTWORLD_STAGE10;
        if (TESTWORLD_STAGE10.equals(current)) return TESTWORLD_STAGE11;
        if (TESTWORLD_STAGE11.equals(current)) return TESTWORLD_STAGE12;
        // Skips over the missing stage13 key, so stage 12 leads straight to the key named 14.
        if (TESTWORLD_STAGE12.equals(current)) return TESTWORLD_STAGE14;
        if (TESTWORLD_STAGE14.equals(current)) return TESTWORLD_STAGE15;
        // The last stage leads to the Level constant f_46428_ instead of to a key declared in this
        // class.
        if (TESTWORLD_STAGE15.equals(current)) return net.minecraft.world.level.Level.f_46428_;
        return null;
    }
    
    /**
     * Returns the displayed number 1 to 14, not the number in the key's name. The fallback is also
     * 1, so a result of 1 cannot tell stage one from an unknown or null key; isTestWorldStage is
     * needed to separate them.
     */
    public static int getStageNumber(ResourceKey<Level> dimension) {
        if (TESTWORLD_STAGE1.equals(dimension)) return 1;
        if (TESTWORLD_STAGE2.equals(dimension)) return 2;
        if (TESTWORLD_STAGE3.equals(dimension)) return 3;
        if (TESTWORLD_STAGE4.equals(dimension)) return 4;
        if (TESTWORLD_STAGE5.equals(dimension)) return 5;
        if (TESTWORLD_STAGE6.equals(dimension)) return 6;
        if (TESTWORLD_STAGE7.equals(dimension)) return 7;
        if (TESTWORLD_STAGE8.equals(dimension)) return 8;
        if (TESTWORLD_STAGE9.equals(dimension)) return 9;
        if (TESTWORLD_STAGE10.equals(dimension)) return 10;
        if (TESTWORLD_STAGE11.equals(dimension)) return 11;
        if (TESTWORLD_STAGE12.equals(dimension)) return 12;
        // The key named 14 gives 13 and the key named 15 gives 14, matching the titles "Stage 13"
        // and "Stage 14" in getStageName.
        if (TESTWORLD_STAGE14.equals(dimension)) return 13;
        if (TESTWORLD_STAGE15.equals(dimension)) return 14;
        // Any key not listed, DREAM_WORLD and null included, lands here.
        return 1;
    }
    
    /**
     * Each title starts with the same number getStageNumber returns for that key, e.g.
     * TESTWORLD_STAGE15 gives 14 there and "Stage 14: ???" here; unlisted keys give "Unknown
     * stage".
     */
    public static String getStageName(ResourceKey<Level> dimension) {
        if (TESTWORLD_STAGE1.equals(dimension)) return "Stage 1: Wooden Walls";
        if (TESTWORLD_STAGE2.equals(dimension)) return "Stage 2: Labyrinth";
        if (TESTWORLD_STAGE3.equals(dimension)) return "Stage 3: Tunnels";
        if (TESTWORLD_STAGE4.equals(dimension)) return "Stage 4: Wooden Overworld";
        if (TESTWORLD_STAGE5.equals(dimension)) return "Stage 5: Houses";
        if (TESTWORLD_STAGE6.equals(dimension)) return "Stage 6: Plank Maze (7 Levels)";
        if (TESTWORLD_STAGE7.equals(dimension)) return "Stage 7: Corridors";
        if (TESTWORLD_STAGE8.equals(dimension)) return "Stage 8: City";
        if (TESTWORLD_STAGE9.equals(dimension)) return "Stage 9: Grid";
        if (TESTWORLD_STAGE10.equals(dimension)) return "Stage 10: Vertical Structures";
        if (TESTWORLD_STAGE11.equals(dimension)) return "Stage 11: Cube Pyramids";
        if (TESTWORLD_STAGE12.equals(dimension)) return "Stage 12: Three Levels";
        if (TESTWORLD_STAGE14.equals(dimension)) return "Stage 13: Corridors & Cubes";
        if (TESTWORLD_STAGE15.equals(dimension)) return "Stage 14: ???";
        return "Unknown stage";
    }
    
    /**
     * Returns, key by key, the same titles as the one-argument overload, so a title changed in one
     * list has to be changed in the other for the two to stay in agreement.
     */
    public static String getStageName(ResourceKey<Level> dimension, String lang) {
        if (TESTWORLD_STAGE1.equals(dimension)) return "Stage 1: Wooden Walls";
        if (TESTWORLD_STAGE2.equals(dimension)) return "Stage 2: Labyrinth";
        if (TESTWORLD_STAGE3.equals(dimension)) return "Stage 3: Tunnels";
        if (TESTWORLD_STAGE4.equals(dimension)) return "Stage 4: Wooden Overworld";
        if (TESTWORLD_STAGE5.equals(dimension)) return "Stage 5: Houses";
        if (TESTWORLD_STAGE6.equals(dimension)) return "Stage 6: Plank Maze (7 Levels)";
        if (TESTWORLD_STAGE7.equals(dimension)) return "Stage 7: Corridors";
        if (TESTWORLD_STAGE8.equals(dimension)) return "Stage 8: City";
        if (TESTWORLD_STAGE9.equals(dimension)) return "Stage 9: Grid";
        if (TESTWORLD_STAGE10.equals(dimension)) return "Stage 10: Vertical Structures";
        if (TESTWORLD_STAGE11.equals(dimension)) return "Stage 11: Cube Pyramids";
        if (TESTWORLD_STAGE12.equals(dimension)) return "Stage 12: Three Levels";
        if (TESTWORLD_STAGE14.equals(dimension)) return "Stage 13: Corridors & Cubes";
        if (TESTWORLD_STAGE15.equals(dimension)) return "Stage 14: ???";
        return "Unknown stage";
    }
}
