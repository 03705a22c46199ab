// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 eyes = new Vec3(0, 1.62, 0);
    private float yRot;
    private float xRot;
    public float f_19859_;
    public float f_19860_;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public UUID m_20148_() { return uuid; }

    /**
     * Keeps only an eye point 1.62 above y; Minecraft stores the feet position, and eye height
     * varies by entity.
     */
    public void setPos(double x, double y, double z) { eyes = new Vec3(x, y + 1.62, z); }

    public Vec3 m_146892_() { return eyes; }

    public double m_20280_(Entity other) {
        Vec3 d = other.eyes.m_82546_(eyes);
        return d.f_82479_ * d.f_82479_ + d.f_82480_ * d.f_82480_ + d.f_82481_ * d.f_82481_;
    }

    public float m_146908_() { return yRot; }

    public void m_146922_(float yaw) { yRot = yaw; }

    public float m_146909_() { return xRot; }

    public void m_146926_(float pitch) { xRot = pitch; }
}
