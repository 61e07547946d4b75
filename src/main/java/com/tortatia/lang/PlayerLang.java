/*
 * Stores a player's chosen language under the WoodlandLang key in their persistent data; set keeps
 * only ru, en or pl, and get returns en when nothing is stored.
 */
package com.tortatia.lang;

import net.minecraft.world.entity.player.Player;

public class PlayerLang {
    private static final String TAG = "WoodlandLang";

    public static String get(Player player) {
        String lang = player.getPersistentData().m_128461_(TAG);
        if (lang == null || lang.isEmpty()) return "en";
        return lang;
    }

    public static void set(Player player, String lang) {
        // Unsupported or null languages fall back to English
        if (!"ru".equalsIgnoreCase(lang) && !"en".equalsIgnoreCase(lang) && !"pl".equalsIgnoreCase(lang)) {
            lang = "en";
        }
        // Lowercasing makes input such as RU store as ru, which get then returns unchanged.
        player.getPersistentData().m_128359_(TAG, lang.toLowerCase());
    }
}
