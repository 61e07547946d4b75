/*
 * Draws every mod entity through the client render dispatcher and checks how each is drawn: the
 * buffer source records each draw call, and the tests inspect its scale, texture, parts and head
 * rotation. Animation controllers only pick a clip while being drawn, so the tests read each
 * controller's current animation after a render. Entities are built without being added to a
 * level, except where thieves must tick on the server to reach their steal poses.
 */
package com.tortatia.entity.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tortatia.TestHost;
import com.tortatia.entity.AbstractWoodlandEntity;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.WoodenEntity;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ClientRenderersTest {
    /**
     * Draws the entity at the origin into a fresh buffer source and expects exactly one recorded
     * draw, which it returns.
     */
    private static MultiBufferSource.Draw render(Entity entity) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 0, 0, 0, 0, 1.0F, new PoseStack(), buffers, 0xF000F0);
        assertEquals(1, buffers.draws().size(), entity.toString());
        return buffers.draws().get(0);
    }

    /**
     * Builds an entity of the registered type and runs the setup on it, without adding it to the
     * level.
     */
    private static <T extends Entity> T make(RegistryObject<? extends EntityType<T>> type, Level level, Consumer<T> setup) {
        T entity = type.get().m_20615_(level);
        setup.accept(entity);
        return entity;
    }

    private static String anim(Entity entity, String controller) {
        // Reads the controller's current raw animation for this entity's id and returns the name
        // of its first stage, or null when no animation is set.
        RawAnimation raw = ((GeoEntity) entity).getAnimatableInstanceCache().getManagerForId(entity.m_19879_())
            .getAnimationControllers().get(controller).getCurrentRawAnimation();
        return raw == null ? null : raw.getAnimationStages().get(0).animationName();
    }

    private static String rendered(Entity entity, String controller) {
        // Drawing runs the controllers, so the animation can only be read after this call.
        render(entity);
        return anim(entity, controller);
    }

    @Test
    void everyEntityTypeHasARendererThatDrawsIt() throws Exception {
        Level level = TestHost.level(Level.f_46428_);
        int types = 0;
        // Scans every public field and counts only those holding a registry entry for an entity
        // type; any other field is skipped.
        for (var field : ModEntities.class.getFields()) {
            if (field.get(null) instanceof RegistryObject<?> object && object.get() instanceof EntityType<?> type) {
                types++;
                Entity entity = type.m_20615_(level);
                @SuppressWarnings("unchecked")
                EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) Minecraft.m_91087_().m_91290_().m_114382_(entity);
                assertNotNull(renderer, field.getName());
                MultiBufferSource.Draw draw = render(entity);
                if (type == ModEntities.WOOD_PORTAL.get()) {
                    assertEquals(List.of("body"), draw.parts());
                }
            }
        }
        // Exactly 33 entity types must be registered and drawable.
        assertEquals(33, types);
    }

    @Test
    void oakRendererScalesByKindAndTurnsTheHead() {
        Level level = TestHost.level(Level.f_46428_);
        // Each row holds a registered type, the scale expected on both x and y, and the texture
        // file name.
        Object[][] cases = {
            {ModEntities.OAK_STANDER, 1.0F, "oak_one"}, {ModEntities.OAK_GIANT, 3.0F, "oak_one"},
            {ModEntities.WOOD_GIANT, 3.0F, "wooden_one"}, {ModEntities.WOOD_BIG, 8.0F, "wooden_one"},
            {ModEntities.WOOD_STALKER, 1.0F, "wooden_one"}, {ModEntities.WOOD_ATTACKER, 1.0F, "wooden_one"},
            {ModEntities.SPIDER, 4.0F, "spider"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Entity entity = ((RegistryObject<EntityType<?>>) c[0]).get().m_20615_(level);
            MultiBufferSource.Draw draw = render(entity);
            assertEquals((float) c[1], draw.pose().scaleX(), entity.toString());
            assertEquals((float) c[1], draw.pose().scaleY(), entity.toString());
            assertEquals("woodland:textures/entity/" + c[2] + ".png", draw.renderType().texture().toString());
        }
        OakModel model = new OakModel();
        AbstractWoodlandEntity big = ModEntities.WOOD_BIG.get().m_20615_(level);
        AbstractWoodlandEntity stander = ModEntities.OAK_STANDER.get().m_20615_(level);
        assertEquals("woodland:animations/woodbig.animation.json", model.getAnimationResource(big).toString());
        assertEquals("woodland:animations/wooden.animation.json", model.getAnimationResource(stander).toString());

        // These angles give expected head turns of 30 degrees sideways (90 minus 60) and -20
        // degrees up and down.
        stander.f_20885_ = 90.0F;
        stander.f_20886_ = 90.0F;
        stander.f_20883_ = 60.0F;
        stander.m_146926_(20.0F);
        stander.f_19860_ = 20.0F;
        MultiBufferSource.Draw draw = render(stander);
        // Only the body and head parts are drawn for the stander.
        assertEquals(List.of("body", "head"), draw.parts());
        @SuppressWarnings("unchecked")
        GeoEntityRenderer<AbstractWoodlandEntity> renderer = (GeoEntityRenderer<AbstractWoodlandEntity>) Minecraft.m_91087_().m_91290_().m_114382_(stander);
        // The head bone of the baked model carries the rotation set during the draw above.
        GeoBone head = renderer.getGeoModel().getBakedModel(renderer.getGeoModel().getModelResource(stander)).getBone("head").orElseThrow();
        assertEquals(Math.toRadians(30.0), head.getRotY(), 1.0E-5);
        assertEquals(Math.toRadians(-20.0), head.getRotX(), 1.0E-5);
    }

    @Test
    void controllersPickTheirAnimationWhenRendered() {
        Level level = TestHost.level(Level.f_46428_);
        // This velocity of 0.1 along x is enough to count as walking.
        Vec3 walking = new Vec3(0.1, 0.0, 0.0);
        AbstractWoodlandEntity oak = make(ModEntities.OAK_STANDER, level, e -> { });
        assertEquals("animation.wooden.idle", rendered(oak, "controller"));
        oak.m_20256_(walking);
        assertEquals("animation.wooden.walk", rendered(oak, "controller"));
        Entity big = make(ModEntities.WOOD_BIG, level, e -> e.m_20256_(walking));
        assertEquals("animation.woodbig.crawl", rendered(big, "big_controller"));
        big.m_20256_(Vec3.f_82478_);
        assertEquals("animation.woodbig.idle", rendered(big, "big_controller"));
        Entity wooddie = make(ModEntities.WOODDIE, level, e -> e.m_20256_(walking));
        // The wooddie stays idle even while moving, and the slep runs even while standing still.
        assertEquals("animation.wooddie.idle", rendered(wooddie, "wooddie_controller"));
        Entity slep = make(ModEntities.SLEP, level, e -> { });
        assertEquals("animation.slep.run", rendered(slep, "controller"));
        WoodenEntity dead = make(ModEntities.WOODEN, level, e -> e.m_20256_(walking));
        assertEquals("animation.wooden.walk", rendered(dead, "controller"));
        dead.setDead(true);
        // Setting the dead flag takes over from walking even while the wooden still has velocity.
        assertEquals("animation.wooden.lying_dead", rendered(dead, "controller"));
    }

    @Test
    void woodenShowsItsStealPoses() {
        ServerPlayer player = TestHost.login();
        ServerLevel level = TestHost.level(Level.f_46428_);
        // The player stands on the surface far from spawn, with every inventory slot full of
        // planks.
        BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(7040, 0, -7040));
        player.m_8999_(level, ground.m_123341_() + 0.5, ground.m_123342_(), ground.m_123343_() + 0.5, 0.0F, 0.0F);
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            player.m_150109_().m_6836_(i, new ItemStack(Items.f_42647_, 64));
        }
        // The thief starts on the player's own spot, so one tick is expected to be enough for it
        // to start stealing.
        WoodenEntity thief = make(ModEntities.WOODEN, level, e -> e.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_()));
        level.m_7967_(thief);
        TestHost.tick(1);
        assertEquals("animation.wooden.stealinventory", rendered(thief, "controller"));

        // The chest is placed 400 blocks along z, so the first thief cannot interfere with it.
        BlockPos chestPos = ground.m_7918_(0, 0, 400);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(chestPos);
        chest.m_6836_(0, new ItemStack(Items.f_42647_, 64));
        WoodenEntity chestThief = make(ModEntities.WOODEN, level, e -> e.m_6034_(chestPos.m_123341_() + 1.5, chestPos.m_123342_(), chestPos.m_123343_() + 0.5));
        level.m_7967_(chestThief);
        // Ticks until one plank leaves the chest, up to 400 ticks.
        for (int i = 0; i < 400 && chest.m_8020_(0).m_41613_() == 64; i++) {
            TestHost.tick(1);
        }
        assertEquals(63, chest.m_8020_(0).m_41613_());
        assertEquals("animation.wooden.stealchest", rendered(chestThief, "controller"));
        chestThief.setDead(true);
        assertEquals("animation.wooden.lying_dead", rendered(chestThief, "controller"));
        // The dead state belongs to each wooden on its own: flagging the chest thief leaves the
        // first thief alive.
        assertFalse(thief.isDeadState());
        assertTrue(chestThief.isDeadState());
    }
}
