/*
 * JUnit checks that the mod loads whole and that its host console session behaves. The first test
 * counts static RegistryObject fields per holder class by reflection, resolves each, then creates
 * every entity type in the overworld to check attributes and spawn placement; the second feeds a
 * scripted stdin to HostStart.main and reads back its stdout. Both rely on TestHost.server(),
 * which loads the mod through ModLoader.
 */
package com.tortatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.block.ModBlocks;
import com.tortatia.entity.ModEntities;
import com.tortatia.item.ModCreativeTabs;
import com.tortatia.item.ModItems;
import com.tortatia.sound.ModSounds;
import com.tortatia.worldgen.ModChunkGenerators;
import com.tortatia.worldgen.ModFeatures;
import com.tortatia.worldgen.ModStructureProcessors;
import com.tortatia.worldgen.ModStructures;
import com.tortatia.worldgen.WoodlandStructurePiece;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.server.HostStart;

import org.junit.jupiter.api.Test;

class LoadingTest {
    /**
     * Only fields whose declared type is exactly RegistryObject count; field.get(null) reads them
     * because they are static, and a holder with none yields an empty list.
     */
    private static List<RegistryObject<?>> entries(Class<?> holder) throws IllegalAccessException {
        List<RegistryObject<?>> found = new ArrayList<>();
        for (Field field : holder.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == RegistryObject.class) {
                found.add((RegistryObject<?>) field.get(null));
            }
        }
        return found;
    }

    @Test
    void everyDeferredRegisterEntryIsInPlace() throws Exception {
        TestHost.server();
        Class<?>[] holders = {ModEntities.class, ModBlocks.class, ModSounds.class, ModChunkGenerators.class, ModCreativeTabs.class,
            ModStructures.class, WoodlandStructurePiece.class, ModFeatures.class, ModStructureProcessors.class, ModItems.class};
        // Counts line up with holders by index, so ModEntities must declare exactly 33 entries and
        // ModItems 38; reordering one array without the other breaks the test.
        int[] counts = {33, 6, 8, 12, 1, 1, 1, 1, 1, 38};
        for (int i = 0; i < holders.length; i++) {
            List<RegistryObject<?>> found = entries(holders[i]);
            assertEquals(counts[i], found.size(), holders[i].getSimpleName());
            for (RegistryObject<?> entry : found) {
                assertNotNull(entry.get(), entry.getId().toString());
            }
        }
        Level overworld = TestHost.level(Level.f_46428_);
        int placed = 0;
        for (RegistryObject<?> entry : entries(ModEntities.class)) {
            // The cast to LivingEntity throws for any non-living type, so every ModEntities entry
            // must be a living entity with f_22279_ among its attributes.
            Entity entity = ((EntityType<?>) entry.get()).m_20615_(overworld);
            assertNotNull(((LivingEntity) entity).m_21051_(Attributes.f_22279_), entry.getId() + " has no attributes");
            placed += SpawnPlacements.m_21752_(entity.m_6095_()) == SpawnPlacements.Type.ON_GROUND ? 1 : 0;
        }
        // 21 of the 33 entity types must register the ON_GROUND placement type, and the woodconfig
        // command must be present.
        assertEquals(21, placed);
        assertNotNull(TestHost.server().m_129892_().m_82094_().getRoot().getChild("woodconfig"));
    }

    @Test
    void theStartRunsATypedSessionAndGoesOnAfterAMistypedLine() {
        // The fourth line lacks its slash yet still expects the range error for 99 over the limit
        // of 14, and the stage stays 4, so the session keeps reading after a rejected line.
        String input = "/woodconfig info\n/woodconfig stage 4\n/woodconfig info\nwoodconfig stage 99\n/woodconfig info\n";
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.in and System.out are swapped for the run and restored in finally, even when
        // HostStart.main throws.
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            HostStart.main(new String[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Lines starting with "> " are dropped, then lines starting with "§" go too, leaving only
        // plain answers in input order.
        List<String> lines = printed.toString(StandardCharsets.UTF_8).lines().filter(line -> !line.startsWith("> ")).toList();
        List<String> answers = lines.stream().filter(line -> !line.startsWith("§")).toList();
        assertEquals("Current stage: 1", answers.get(0));
        assertEquals("Teleported to Stage 4", answers.get(1));
        assertEquals("Current stage: 4", answers.get(2));
        assertTrue(answers.get(3).startsWith("Integer must not be more than 14, found 99"), answers.get(3));
        assertEquals("Current stage: 4", answers.get(4));
        // Counted over lines, which still hold the "§" lines, so exactly one printed line may end
        // with that text.
        assertEquals(1, lines.stream().filter(line -> line.endsWith("search wooden.jar")).count());
    }
}
