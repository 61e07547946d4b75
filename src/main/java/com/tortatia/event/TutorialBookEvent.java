/*
 * Gives each player a one-time guide item when they log in on the server side. The handler first
 * checks a boolean stored under GIVEN_TAG in the player's persistent data. If it is unset, the
 * handler builds a stack of Items.f_42615_ with three pages of styled text, a title, an author and
 * a "resolved" flag. It then offers the stack to the player's inventory and records the flag only
 * if m_36054_ accepts it.
 */
package com.tortatia.event;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TutorialBookEvent {

    private static final String GIVEN_TAG = "WoodlandBookGiven";

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Events whose entity is not a ServerPlayer end here, so the book is built and the flag is
        // written only for server players.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // The flag lives in getPersistentData, so once it is set every later login returns here
        // without building anything.
        if (player.getPersistentData().m_128471_(GIVEN_TAG)) {
            return;
        }

        ItemStack book = new ItemStack(Items.f_42615_);

        CompoundTag tag = book.m_41784_();
        // Each page is a StringTag holding the string that Component.Serializer.m_130703_ makes
        // from a chain of literal parts, and the list keeps insertion order, so page1 is shown
        // first.
        var pages = new ListTag();

        // The heading takes its two formats through m_130944_. Each part appended with m_7220_
        // carries its own m_130940_ or m_130944_ formatting, so one page mixes several colours.
        var page1 = Component.Serializer.m_130703_(
                Component.m_237113_("Woodland Guide\n\n")
                        .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD)
                        .m_7220_(Component.m_237113_(
                                "Welcome to the Woodland dimension. To survive, you must find the exit door in each stage.\n\n"
                        ).m_130940_(ChatFormatting.BLACK))
                        .m_7220_(Component.m_237113_(
                                "Craft a Door Map to locate the exit."
                        ).m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD))
        );
        pages.add(StringTag.m_129297_(page1));

        // The three rows form a 3x3 crafting grid read top to bottom, and the legend below maps P,
        // L and S to items. This text only describes the pattern.
        var page2 = Component.Serializer.m_130703_(
                Component.m_237113_("Door Map Recipe\n\n")
                        .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD)
                        .m_7220_(Component.m_237113_("Craft pattern:\n").m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_(
                                "PPL\n" +
                                        "PPL\n" +
                                        "SSS\n\n"
                        ).m_130940_(ChatFormatting.BLACK))
                        .m_7220_(Component.m_237113_(
                                "P=Oak Planks\nL=Oak Log\nS=Stick\n\n"
                        ).m_130940_(ChatFormatting.BLACK))
                        .m_7220_(Component.m_237113_("Warning: Map may be corrupted!").m_130940_(ChatFormatting.DARK_RED))
        );
        pages.add(StringTag.m_129297_(page2));

        var page3 = Component.Serializer.m_130703_(
                Component.m_237113_("Portal Creation\n\n")
                        .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD)
                        .m_7220_(Component.m_237113_(
                                "Build a portal frame using regular Oak Planks (like Nether portal shape).\n\n"
                        ).m_130940_(ChatFormatting.BLACK))
                        .m_7220_(Component.m_237113_(
                                "Use the Wood Key to activate it.\n\n"
                        ).m_130940_(ChatFormatting.BLACK))
                        .m_7220_(Component.m_237113_(
                                "Break the new block to proceed to the next stage."
                        ).m_130940_(ChatFormatting.DARK_PURPLE))
        );
        pages.add(StringTag.m_129297_(page3));

        // All four keys go onto the stack's own tag before the inventory call, so the stack the
        // player receives already carries its pages and title.
        tag.m_128365_("pages", pages);
        tag.m_128359_("title", "Woodland Guide");
        tag.m_128359_("author", "???");
        tag.m_128379_("resolved", true);

        // The flag is written only after the book is handed over, so a login that stops earlier
        // or finds the inventory full leaves the player eligible next time.
        if (player.m_150109_().m_36054_(book)) {
            player.getPersistentData().m_128379_(GIVEN_TAG, true);
        }
    }
}
