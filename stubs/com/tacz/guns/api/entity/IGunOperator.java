// Stand-in for TaCZ's IGunOperator, which every living entity has.
package com.tacz.guns.api.entity;

import com.tacz.guns.api.item.IGun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class IGunOperator {
    private static final Map<LivingEntity, IGunOperator> OPERATORS = new HashMap<>();

    private final LivingEntity shooter;
    private ItemStack drawnGun = ItemStack.f_41583_;
    public final List<Shot> shots = new ArrayList<>();

    private IGunOperator(LivingEntity shooter) { this.shooter = shooter; }

    public static IGunOperator fromLivingEntity(LivingEntity entity) {
        return OPERATORS.computeIfAbsent(entity, IGunOperator::new);
    }

    public void initialData() { drawnGun = shooter.m_21205_(); }

    /**
     * Fires whenever a round is chambered; no cooldown or draw time is checked, unlike TaCZ.
     */
    public ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw) {
        IGun iGun = IGun.getIGunOrNull(drawnGun);
        if (iGun == null || shooter.m_21205_() != drawnGun) return ShootResult.NOT_DRAW;
        if (!iGun.hasBulletInBarrel(drawnGun)) return ShootResult.NO_AMMO;
        int ammo = iGun.getCurrentAmmoCount(drawnGun);
        iGun.setBulletInBarrel(drawnGun, ammo > 0);
        iGun.setCurrentAmmoCount(drawnGun, Math.max(ammo - 1, 0));
        shots.add(new Shot(pitch.get(), yaw.get()));
        return ShootResult.SUCCESS;
    }

    public record Shot(float pitch, float yaw) {}
}
