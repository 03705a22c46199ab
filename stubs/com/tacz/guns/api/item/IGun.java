// Stand-in for TaCZ's IGun and gun items; ammo lives in the stack's data.
package com.tacz.guns.api.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    static IGun getIGunOrNull(ItemStack stack) { return stack.m_41720_() instanceof IGun gun ? gun : null; }

    String getGunId(ItemStack stack);

    default int getCurrentAmmoCount(ItemStack stack) { return (int) stack.getTag().getOrDefault("ammo", 0); }

    default void setCurrentAmmoCount(ItemStack stack, int ammo) { stack.getTag().put("ammo", ammo); }

    default boolean hasBulletInBarrel(ItemStack stack) { return stack.getTag().get("barrel") == Boolean.TRUE; }

    default void setBulletInBarrel(ItemStack stack, boolean bullet) { stack.getTag().put("barrel", bullet); }

    class GunItem extends Item implements IGun {
        private final String gunId;

        public GunItem(String gunId) { this.gunId = gunId; }

        /**
         * Ignores the stack, whereas TaCZ reads the gun id from stack data.
         */
        public String getGunId(ItemStack stack) { return gunId; }

        @Override
        public String toString() { return gunId; }
    }
}
