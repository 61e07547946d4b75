// Stand-in for Minecraft holding only what the mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.add(new Pose(0, 0, 0, 1, 1, 1));
    }

    public void m_85837_(double x, double y, double z) {
        Pose pose = poseStack.getLast();
        pose.x += pose.scaleX * x;
        pose.y += pose.scaleY * y;
        pose.z += pose.scaleZ * z;
    }

    public void m_252880_(float x, float y, float z) {
        m_85837_(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.scaleX *= x;
        pose.scaleY *= y;
        pose.scaleZ *= z;
    }

    public void m_85836_() {
        poseStack.addLast(poseStack.getLast().copy());
    }

    public void m_85849_() {
        poseStack.removeLast();
    }

    public Pose m_85850_() {
        return poseStack.getLast();
    }

    /**
     * Holds only a translation and per-axis scale, not the pose and normal matrices of Minecraft's
     * Pose, so translate just adds the offset times the current scale.
     */
    public static final class Pose {
        private double x, y, z;
        private float scaleX, scaleY, scaleZ;

        Pose(double x, double y, double z, float scaleX, float scaleY, float scaleZ) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.scaleZ = scaleZ;
        }

        public Pose copy() {
            return new Pose(x, y, z, scaleX, scaleY, scaleZ);
        }

        public double x() {
            return x;
        }

        public double y() {
            return y;
        }

        public double z() {
            return z;
        }

        public float scaleX() {
            return scaleX;
        }

        public float scaleY() {
            return scaleY;
        }

        public float scaleZ() {
            return scaleZ;
        }

        @Override
        public String toString() {
            return "Pose[translate=(" + x + ", " + y + ", " + z + "), scale=(" + scaleX + ", " + scaleY + ", " + scaleZ + ")]";
        }
    }
}
