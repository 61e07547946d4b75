/*
 * Checks that a first login puts exactly one guide book in the player's inventory, with a fixed
 * title, author and three pages, and that posting the login event again adds no copy.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class EventsTutorialBookTest {
    /**
     * Counts matching stacks, not items in them.
     */
    private static List<ItemStack> books(ServerPlayer p) {
        return p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42615_)).toList();
    }

    @Test
    void theFirstLoginGivesTheGuideOnce() {
        ServerPlayer p = TestHost.login();
        List<ItemStack> books = books(p);
        assertEquals(1, books.size());
        CompoundTag tag = books.get(0).m_41783_();
        assertEquals("Woodland Guide", tag.m_128461_("title"));
        assertEquals("???", tag.m_128461_("author"));
        // NBT tag type 8 is the string type, so pages is read as a list of strings.
        assertEquals(3, tag.m_128437_("pages", 8).size());
        assertTrue(tag.m_128437_("pages", 8).m_128778_(0).contains("Welcome to the Woodland dimension"));
        assertTrue(tag.m_128437_("pages", 8).m_128778_(1).contains("Door Map Recipe"));
        // A repeated login event for the same player must not give a second book.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        assertEquals(1, books(p).size());
        p.m_146870_();
    }
}
