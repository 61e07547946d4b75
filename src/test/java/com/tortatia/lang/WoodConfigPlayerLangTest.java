/*
 * Shows that PlayerLang lowercases a stored code and that setting "de" reads back as "en". A "pl"
 * written straight into persistent data reads back unchanged, and an empty value reads back as
 * "en".
 */
package com.tortatia.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tortatia.TestHost;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class WoodConfigPlayerLangTest {
    @Test
    void storedLanguageOrEnglish() {
        ServerPlayer p = TestHost.login();
        assertEquals("en", PlayerLang.get(p));
        PlayerLang.set(p, "RU");
        assertEquals("ru", PlayerLang.get(p));
        PlayerLang.set(p, "de");
        assertEquals("en", PlayerLang.get(p));
        p.getPersistentData().m_128359_("WoodlandLang", "pl");
        assertEquals("pl", PlayerLang.get(p));
        p.getPersistentData().m_128359_("WoodlandLang", "");
        assertEquals("en", PlayerLang.get(p));
    }
}
