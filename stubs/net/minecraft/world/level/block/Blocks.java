// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

public class Blocks {
    /**
     * Air, water, lava, grass, torches, fire, the end portal and its frame are plain Block objects
     * in this stub, without the behaviour of Minecraft's dedicated block classes.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().replaceable().m_60910_().m_222994_().air()));
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)
            .m_60916_(f_50652_)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56739_)));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F)
            .m_60918_(SoundType.f_56740_).m_60916_(f_50493_)));
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().replaceable().m_60910_()
            .m_60978_(100.0F).m_222994_().liquid()));
    public static final Block f_49999_ = register("oak_log", new RotatedPillarBlock(wood().m_60978_(2.0F)));
    public static final Block f_50705_ = register("oak_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_50741_ = register("spruce_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_50742_ = register("birch_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_50743_ = register("jungle_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_50744_ = register("acacia_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_50745_ = register("dark_oak_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_220865_ = register("mangrove_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_271304_ = register("cherry_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_244477_ = register("bamboo_planks", new Block(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F).m_222994_()));
    public static final Block f_49991_ = register("lava", new Block(Properties.m_284310_().replaceable().m_60910_()
            .m_60978_(100.0F).m_60953_(state -> 15).m_222994_().liquid()));
    public static final Block f_50074_ = register("gold_block", new Block(Properties.m_284310_().m_60999_().m_60913_(3.0F, 6.0F)
            .m_60918_(SoundType.f_56743_)));
    public static final Block f_50081_ = register("torch", new Block(Properties.m_284310_().m_60910_().m_60966_()
            .m_60953_(state -> 14).m_60918_(SoundType.f_56736_)));
    public static final Block f_50082_ = register("wall_torch", new Block(Properties.m_284310_().m_60910_().m_60966_()
            .m_60953_(state -> 14).m_60918_(SoundType.f_56736_).m_60916_(f_50081_)));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().replaceable().m_60910_().m_60966_()
            .m_60953_(state -> 15).m_60918_(SoundType.f_56745_).m_222994_()));
    public static final Block f_50084_ = register("soul_fire", new Block(Properties.m_284310_().replaceable().m_60910_().m_60966_()
            .m_60953_(state -> 10).m_60918_(SoundType.f_56745_).m_222994_()));
    public static final Block f_50087_ = register("chest", new ChestBlock(wood().m_60978_(2.5F)));
    public static final Block f_50132_ = register("oak_fence", new FenceBlock(wood().m_60913_(2.0F, 3.0F)));
    public static final Block f_50142_ = register("nether_portal", new NetherPortalBlock(Properties.m_284310_().m_60910_()
            .m_60978_(-1.0F).m_60918_(SoundType.f_56744_).m_60953_(state -> 11).m_222994_()));
    public static final Block f_50154_ = register("oak_door", new DoorBlock(wood().m_60978_(3.0F).m_60955_(), BlockSetType.f_271198_));
    public static final Block f_50257_ = register("end_portal", new Block(Properties.m_284310_().m_60910_()
            .m_60953_(state -> 15).m_60913_(-1.0F, 3600000.0F).m_222994_()));
    public static final Block f_50258_ = register("end_portal_frame", new Block(Properties.m_284310_().m_60918_(SoundType.f_56744_)
            .m_60955_().m_60953_(state -> 1).m_60913_(-1.0F, 3600000.0F).m_222994_()));
    /**
     * Light is always 15 and there are no states here; Minecraft's campfire gives 15 only while
     * lit.
     */
    public static final Block f_50683_ = register("campfire", new Block(wood().m_60978_(2.0F).m_60953_(state -> 15).m_60955_()));

    /**
     * Every wooden block here shares one map colour, while Minecraft gives each wood type its own.
     */
    private static Properties wood() {
        return Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60918_(SoundType.f_56736_);
    }

    /**
     * Writes straight into the Forge registry entries map rather than Minecraft's built-in block
     * registry.
     */
    private static Block register(String id, Block block) {
        RegistryManager.entries(ForgeRegistries.BLOCKS.getRegistryKey()).put(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
