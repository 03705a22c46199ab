/*
 * Drives the gun handlers only through the event bus: each test builds a player, an MCA villager
 * and a target, posts interact or tick events, and then checks the villager's hand, inventory,
 * ammo data, brain memories and recorded shots. Handlers and the rifle index are registered once
 * in the static block. JUnit makes fresh instance fields for every test, so each test gets a new
 * villager and an empty shot list.
 */
package com.example.mcataczcompat;

import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.item.IGun.GunItem;

import forge.net.mca.entity.VillagerEntityMCA;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class GunHandlersTest {
    static final GunItem GUN = new GunItem("tacz:rifle");
    static final Level SERVER = new Level(false);

    static {
        // This runs once per class because the bus keeps duplicate registrations, so each repeat
        // would run every handler again on each post.
        MinecraftForge.EVENT_BUS.register(GunEquipHandler.class);
        MinecraftForge.EVENT_BUS.register(GunCombatHandler.class);
        TimelessAPI.loadGunIndex("tacz:rifle", 30);
    }

    final VillagerEntityMCA villager = new VillagerEntityMCA(SERVER);
    final LivingEntity target = new LivingEntity(SERVER);
    final ItemStack guns = new ItemStack(GUN, 2);
    final ItemStack stick = new ItemStack(new Item(), 1);
    final ItemStack unindexed = new ItemStack(new GunItem("tacz:unknown"), 1);
    final List<IGunOperator.Shot> shots = IGunOperator.fromLivingEntity(villager).shots;

    /**
     * Returns true only if the main-hand interaction was canceled with its result set to SUCCESS.
     */
    static boolean handOver(ItemStack held, LivingEntity clicked, boolean creative) {
        Player player = new Player(SERVER);
        player.m_150110_().f_35937_ = creative;
        player.m_8061_(EquipmentSlot.MAINHAND, held);
        var event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, clicked);
        return MinecraftForge.EVENT_BUS.post(event) && event.getCancellationResult() == InteractionResult.SUCCESS;
    }

    void tick() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(villager));
    }

    /**
     * The eyes sit at (0, 1.62, 0) and (0, y + 1.62, z), so the offset is exactly (0, y, z); the
     * gun waits in inventory slot 0, not in hand.
     */
    void tickArmedAt(double y, double z) {
        target.setPos(0, y, z);
        villager.m_35311_().set(0, guns);
        villager.m_6274_().setMemory(MemoryModuleType.f_26372_, target);
        villager.m_6274_().setMemory(MemoryModuleType.f_26370_, target.m_146892_());
        tick();
    }

    boolean walkTargetKept() {
        return villager.m_6274_().m_21952_(MemoryModuleType.f_26370_).isPresent();
    }

    @Test
    void handingOverAGunEquipsTheVillager() {
        villager.m_35311_().set(0, unindexed);
        assertTrue(handOver(guns, villager, false));
        assertEquals(30, GUN.getCurrentAmmoCount(villager.m_21205_()));
        assertEquals(0f, villager.getEquipmentDropChance(EquipmentSlot.MAINHAND));
        assertEquals(1, guns.getCount());
        tick();
        // Slot 0 holds the unindexed gun, so slot 1 is the first empty one; the string is the
        // count, the gun id and the tag map.
        assertEquals("1 tacz:rifle {}", "" + villager.m_35311_().get(1));
    }

    @Test
    void handingOverSparesACreativeStackAndSkipsNonGunsClientsAndOthers() {
        assertTrue(handOver(guns, villager, true));
        assertFalse(handOver(stick, villager, false));
        assertFalse(handOver(guns, new VillagerEntityMCA(new Level(true)), false));
        assertFalse(handOver(guns, target, false));
        // All 27 slots now hold the stick, so no slot is free.
        villager.m_35311_().replaceAll(slot -> stick);
        assertFalse(handOver(guns, villager, false));
        // Still two, because the creative handover took none and the rest failed.
        assertEquals(2, guns.getCount());
    }

    @Test
    void aTickEquipsACopyOfTheInventoryGunUnlessTheSameGunIsHeld() {
        // Offset (0, 0, 60), a squared distance of 3600.
        tickArmedAt(0, 60);
        ItemStack held = villager.m_21205_();
        assertEquals(1, held.getCount());
        assertEquals(2, guns.getCount());
        GUN.setCurrentAmmoCount(held, 7);
        tick();
        assertSame(held, villager.m_21205_());
    }

    @Test
    void switchingToANonGunPutsTheGunBack() {
        tickArmedAt(0, 60);
        ItemStack gun = villager.m_21205_();
        // The change event fires inside this call, so the gun is already back.
        villager.m_8061_(EquipmentSlot.MAINHAND, stick);
        assertSame(gun, villager.m_21205_());
    }

    @Test
    void aTickShootsAlongTheAimThenWaitsWithRecoilDecaying() {
        tickArmedAt(10, 10);
        // A rise of 10 over 10 level is 45° upward, giving pitch -45 and yaw 0 at a squared
        // distance of 200.
        assertEquals(List.of(new IGunOperator.Shot(-45, 0)), shots);
        assertTrue(villager.swinging);
        assertFalse(walkTargetKept());
        tick();
        assertEquals(1, shots.size());
        // Still one shot, and xRot ends three degrees past the aim.
        assertEquals(-48f, villager.m_146909_(), 1e-4);
    }

    @Test
    void noShotAtATargetOutOfRangeOrDead() {
        tickArmedAt(0, 49);
        assertTrue(walkTargetKept());
        // Health 20 - 20 = 0 makes m_6084_ false, so moving the target to distance 10 brings no
        // shot.
        target.hurt(new DamageSource(null), 20);
        target.setPos(0, 0, 10);
        tick();
        assertTrue(shots.isEmpty());
    }

    @Test
    void aVillagerWithAGunMakesNoMeleeAttack() {
        // Unarmed, the hit lands and takes health from 20 to 15; once armed, the same hit is
        // canceled.
        assertTrue(target.hurt(new DamageSource(villager), 5));
        handOver(guns, villager, false);
        assertFalse(target.hurt(new DamageSource(villager), 5));
        assertEquals(15f, target.getHealth());
    }

    @Test
    void topUpAmmoFillsTheMagazineAndChambersARound() {
        GunEquipHandler.topUpAmmo(unindexed);
        GunEquipHandler.topUpAmmo(stick);
        // The ammo getters read only the stack's tag, so GUN can read any stack.
        assertEquals(9999, GUN.getCurrentAmmoCount(unindexed));
        assertTrue(GUN.hasBulletInBarrel(unindexed));
        assertTrue(stick.getTag().isEmpty());
    }
}
