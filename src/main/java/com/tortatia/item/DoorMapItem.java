/*
 * Defines a single-stack item that, used on the server in a TestWorld stage dimension, looks up
 * the door position DoorGenerator holds for that dimension and reports its coordinates, distance
 * and compass direction. The checks run in order: client side or a non-ServerPlayer user, wrong
 * dimension, no stored door, then a 30% corruption roll, and only then the reading.
 */
package com.tortatia.item;

import com.tortatia.dimension.ModDimensions;
import com.tortatia.worldgen.DoorGenerator;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DoorMapItem extends Item {
    
    public DoorMapItem() {
        // m_41487_(1) limits a stack to one map.
        super(new Properties().m_41487_(1));
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Here and after a reading it returns m_19090_, while the dimension and no-door refusals
        // return m_19100_.
        if (level.f_46443_ || !(player instanceof ServerPlayer)) {
            return InteractionResultHolder.m_19090_(player.m_21120_(hand));
        }
        
        ServerPlayer serverPlayer = (ServerPlayer) player;
        
        if (!ModDimensions.isTestWorldStage(level.m_46472_())) {
            serverPlayer.m_5661_(Component.m_237113_("§cThis map only works in TestWorld stages!"), true);
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }
        
        BlockPos doorPos = DoorGenerator.getDoorPosition(level.m_46472_());
        
        if (doorPos == null) {
            serverPlayer.m_5661_(Component.m_237113_("§cNo door found in this dimension yet!"), true);
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }
        
        // 30% chance that the map gives no coordinates
        if (player.m_217043_().m_188503_(100) < 30) {
            serverPlayer.m_5661_(Component.m_237113_("§cThe map is corrupted... coordinates are unreadable."), false);
            return InteractionResultHolder.m_19090_(player.m_21120_(hand));
        }
        
        // Distance is measured between block positions, while dx and dz use the player's exact
        // coordinates: a player at (0.5, 64, 0.5) and a door at (10, 64, 0) give distance 10, dx
        // 9.5 and dz -0.5, which reads East.
        double distance = Math.sqrt(player.m_20183_().m_123331_(doorPos));
        double dx = doorPos.m_123341_() - player.m_20185_();
        double dz = doorPos.m_123343_() - player.m_20189_();
        
        String direction = getDirection(dx, dz);
        
        String message = String.format(
            "§6Door Location: §f[%d, %d, %d]\n§6Distance: §f%.1f blocks %s",
            doorPos.m_123341_(), doorPos.m_123342_(), doorPos.m_123343_(),
            distance, direction
        );
        
        serverPlayer.m_5661_(Component.m_237113_(message), false);
        
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }
    
    private String getDirection(double dx, double dz) {
        // The angle runs from +x toward +z and is moved into 0 to 360, then split into eight
        // 45-degree sectors centred on East 0, South 90, West 180 and North 270; dx -10, dz 10
        // gives 135, Southwest, and standing on the door's column gives atan2(0, 0) = 0, East.
        double angle = Math.toDegrees(Math.atan2(dz, dx));
        if (angle < 0) angle += 360;
        
        if (angle >= 337.5 || angle < 22.5) return "§e→ East";
        if (angle >= 22.5 && angle < 67.5) return "§e↘ Southeast";
        if (angle >= 67.5 && angle < 112.5) return "§e↓ South";
        if (angle >= 112.5 && angle < 157.5) return "§e↙ Southwest";
        if (angle >= 157.5 && angle < 202.5) return "§e← West";
        if (angle >= 202.5 && angle < 247.5) return "§e↖ Northwest";
        if (angle >= 247.5 && angle < 292.5) return "§e↑ North";
        if (angle >= 292.5 && angle < 337.5) return "§e↗ Northeast";
        
        return "";
    }
}
