package com.example.mcataczcompat;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.item.IGun;

import forge.net.mca.entity.VillagerEntityMCA;
import forge.net.mca.util.InventoryUtils;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MCATaCZCompat.MODID)
public class GunEquipHandler {

    // Ammo count used when the gun's data can't be found.
    private static final int NPC_AMMO_RESERVE = 9999;

    // ---- Taking a gun from the player ----

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof VillagerEntityMCA villager)) return;

        Player player = event.getEntity();
        InteractionHand hand = event.getHand();
        ItemStack held = player.m_21120_(hand);

        if (!(held.m_41720_() instanceof IGun)) return;
        if (villager.m_9236_().m_5776_()) return;
        // Kept in the inventory, where the tick finds it; none if it is full.
        ItemStack kept = held.m_41777_();
        kept.m_41764_(1);
        if (!villager.m_35311_().m_19173_(kept).m_41619_()) return;

        // Cancelling with SUCCESS stops the villager's usual interaction from also running.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);

        // equipGun copies the stack, so the shrink below leaves the villager's gun untouched.
        equipGun(villager, held);

        // The held stack loses one item only when this flag is unset.
        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
        }
    }

    // ---- Re-equipping from their own inventory ----

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof VillagerEntityMCA villager)) return;
        if (villager.m_9236_().m_5776_()) return;

        Container inventory = villager.m_35311_();

        // Use the first gun found anywhere in the inventory.
        Optional<ItemStack> firstGun = InventoryUtils.stream(inventory)
                .filter(stack -> stack.m_41720_() instanceof IGun)
                .findFirst();

        ItemStack current = villager.m_6844_(EquipmentSlot.MAINHAND);

        if (firstGun.isPresent()) {
            // This stack stays in the inventory; equipGun copies it.
            ItemStack gun = firstGun.get();
            // Only re-equip when the held item isn't already the same gun item.
            boolean alreadyHoldingSameGun = current.m_41720_() instanceof IGun
                    && current.m_41720_() == gun.m_41720_();
            // Compared by item rather than by stack, so differing ammo data does not trigger a
            // re-equip and reset on every tick.
            if (!alreadyHoldingSameGun) {
                equipGun(villager, gun);
            }
        } else if (current.m_41720_() instanceof IGun) {
            villager.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
    }

    // ---- Dropping what they shouldn't ----

    // Put the gun back if the main hand is switched from a gun to a non-gun item.
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (event.getSlot() != EquipmentSlot.MAINHAND) return;
        if (!(event.getEntity() instanceof VillagerEntityMCA)) return;

        ItemStack from = event.getFrom();
        ItemStack to = event.getTo();
        // Putting the gun back raises a change from non-gun to gun, which fails this test, so it
        // does not recurse.
        if (from.m_41720_() instanceof IGun && !(to.m_41720_() instanceof IGun)) {
            event.getEntity().m_8061_(EquipmentSlot.MAINHAND, from);
        }
    }

    // ---- Shared helpers ----

    private static void equipGun(VillagerEntityMCA villager, ItemStack gunStack) {
        // Copied with count 1, so the villager holds one gun whatever the source stack count.
        ItemStack toEquip = gunStack.m_41777_();
        toEquip.m_41764_(1);
        topUpAmmo(toEquip);
        villager.m_8061_(EquipmentSlot.MAINHAND, toEquip);
        villager.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
        // initialData runs only after the gun is in the main hand.
        IGunOperator.fromLivingEntity(villager).initialData();
    }

    /**
     * Called before every villager shot, so the magazine is refilled to capacity and a round
     * chambered each time.
     */
    public static void topUpAmmo(ItemStack gunStack) {
        IGun iGun = IGun.getIGunOrNull(gunStack);
        if (iGun == null) return;

        int maxAmmo = TimelessAPI.getCommonGunIndex(iGun.getGunId(gunStack))
                .map(index -> index.getGunData().getAmmoAmount())
                // fall back to a large reserve when the gun's index is missing
                .orElse(NPC_AMMO_RESERVE);
        iGun.setCurrentAmmoCount(gunStack, maxAmmo);
        iGun.setBulletInBarrel(gunStack, true);
    }
}
