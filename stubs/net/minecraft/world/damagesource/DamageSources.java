// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269264_() {
        // A new source on each call, whereas Minecraft returns one cached instance.
        return new DamageSource(new ResourceLocation("generic"), "generic", null, null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(new ResourceLocation("mob_attack"), "mob", mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(new ResourceLocation("player_attack"), "player", player, player);
    }
}
