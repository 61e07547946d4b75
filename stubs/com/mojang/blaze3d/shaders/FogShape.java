// Stand-in for Minecraft holding only what the mod calls.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE,
    CYLINDER
}
