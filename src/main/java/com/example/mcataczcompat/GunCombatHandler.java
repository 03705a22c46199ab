/*
 * On every living tick, a villager holding a gun with a live target inside 48 blocks turns toward
 * that target and fires in random bursts, and it reuses the combat state kept in four concurrent
 * maps keyed by the villager's UUID: next shot time, shots left in the burst, and recoil pitch and
 * yaw. aimAt decays the stored recoil and writes the rotation that the shot then reads, and a
 * successful shot adds kick through applyRecoilKick, so the next tick's aim lands off target.
 * Losing the target clears all four entries. Separately, attacks whose source is a gun-holding
 * villager are cancelled.
 */
package com.example.mcataczcompat;

import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ShootResult;
import com.tacz.guns.api.item.IGun;

import forge.net.mca.entity.VillagerEntityMCA;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MCATaCZCompat.MODID)
public class GunCombatHandler {

    // Delay between shots inside a burst.
    private static final long RAPID_FIRE_INTERVAL_MS = 110;
    // Pause after a burst ends.
    private static final long BURST_PAUSE_MIN_MS = 350;
    /**
     * The pause is drawn from 350 to 1100 ms inclusive, because the upper bound of nextLong is
     * exclusive and so gets the +1.
     */
    private static final long BURST_PAUSE_MAX_MS = 1100;
    // Number of shots per burst, picked at random in this range.
    private static final int BURST_MIN_SHOTS = 1;
    private static final int BURST_MAX_SHOTS = 5;

    /**
     * This is compared against its square, 2304, so no square root is taken each tick.
     */
    private static final double MAX_ENGAGE_RANGE = 48.0;

    /**
     * Holds a System.currentTimeMillis value before which the villager won't fire; a missing entry
     * means it may fire at once.
     */
    private static final Map<UUID, Long> nextShotTime = new ConcurrentHashMap<>();
    // Rounds left until the next pause, for each villager's burst fire.
    private static final Map<UUID, Integer> shotsLeftInBurst = new ConcurrentHashMap<>();

    // Per-villager recoil offset: each shot pushes the aim angle off target,
    // and the offset decays back toward the target on every tick.
    private static final Map<UUID, Float> recoilPitch = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> recoilYaw = new ConcurrentHashMap<>();
    /**
     * Each shot adds 4 degrees of pitch, capped at 18, while every tick multiplies the offset by
     * 0.75, so a single kick of 4 decays to 3, then 2.25, then 1.69.
     */
    private static final float RECOIL_KICK_PITCH = 4.0f;
    private static final float RECOIL_KICK_YAW_MAX = 1.5f;
    private static final float RECOIL_MAX_PITCH = 18.0f;
    private static final float RECOIL_RECOVERY = 0.75f;

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof VillagerEntityMCA villager)) return;
        if (villager.m_9236_().m_5776_()) return;

        ItemStack mainHand = villager.m_21205_();
        if (!(mainHand.m_41720_() instanceof IGun)) return;

        LivingEntity target = getAttackTarget(villager).orElse(null);
        UUID id = villager.m_20148_();

        // Clearing every map here means the next target starts with a fresh burst and no leftover
        // recoil.
        if (target == null || !target.m_6084_()) {
            nextShotTime.remove(id);
            shotsLeftInBurst.remove(id);
            recoilPitch.remove(id);
            recoilYaw.remove(id);
            return;
        }
        // This returns before aiming or touching any map, so the burst and recoil state survive
        // while the target is out of range.
        if (villager.m_20280_(target) > MAX_ENGAGE_RANGE * MAX_ENGAGE_RANGE) return;

        // Stop walking toward the target while shooting at it.
        villager.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        // Aiming runs on every in-range tick, including ticks between shots, which is what lets
        // recoil recover.
        aimAt(villager, target, id);

        long now = System.currentTimeMillis();
        Long next = nextShotTime.get(id);
        if (next != null && now < next) return;

        // The gun is refilled before every attempt, so the villager never runs dry.
        GunEquipHandler.topUpAmmo(mainHand);
        IGunOperator operator = IGunOperator.fromLivingEntity(villager);
        // Fire along the rotation set by aimAt.
        float pitch = villager.m_146909_();
        float yaw = villager.m_146908_();
        ShootResult result = operator.shoot(() -> pitch, () -> yaw);
        villager.m_6674_(InteractionHand.MAIN_HAND);

        if (result == ShootResult.SUCCESS) {
            applyRecoilKick(id);
            // With no entry yet, a fresh length is drawn and then decremented: a draw of 3 leaves
            // 2, so the next shot comes 110 ms later, and when 0 is reached the pause starts and
            // the next burst length is stored in advance.
            int left = shotsLeftInBurst.getOrDefault(id, randomBurstLength()) - 1;
            if (left <= 0) {
                long pause = ThreadLocalRandom.current().nextLong(BURST_PAUSE_MIN_MS, BURST_PAUSE_MAX_MS + 1);
                nextShotTime.put(id, now + pause);
                shotsLeftInBurst.put(id, randomBurstLength());
            } else {
                shotsLeftInBurst.put(id, left);
                nextShotTime.put(id, now + RAPID_FIRE_INTERVAL_MS);
            }
        } else {
            // Retry shortly after a failed shot.
            nextShotTime.put(id, now + 150);
        }
    }

    private static int randomBurstLength() {
        return ThreadLocalRandom.current().nextInt(BURST_MIN_SHOTS, BURST_MAX_SHOTS + 1);
    }

    // A villager holding a gun never makes melee attacks.
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Only the source's m_7640_ entity is checked, so only attacks caused by a villager
        // holding an IGun are cancelled.
        if (!(event.getSource().m_7640_() instanceof VillagerEntityMCA villager)) return;
        if (villager.m_21205_().m_41720_() instanceof IGun) {
            event.setCanceled(true);
        }
    }

    private static Optional<LivingEntity> getAttackTarget(VillagerEntityMCA villager) {
        return villager.m_6274_().m_21952_(MemoryModuleType.f_26372_);
    }

    private static void aimAt(VillagerEntityMCA villager, LivingEntity target, UUID id) {
        Vec3 from = villager.m_146892_();
        Vec3 diff = target.m_146892_().m_82546_(from);
        double horizontalDist = Math.sqrt(diff.f_82479_ * diff.f_82479_ + diff.f_82481_ * diff.f_82481_);
        // Yaw is atan2(z, x) less 90 degrees, so a target straight along +z gives 90 − 90 = 0.
        float baseYaw = (float) (Math.toDegrees(Math.atan2(diff.f_82481_, diff.f_82479_)) - 90.0);
        // The sign is flipped, so a target above the villager (positive y difference) gives a
        // negative pitch.
        float basePitch = (float) -Math.toDegrees(Math.atan2(diff.f_82480_, horizontalDist));

        // Recoil recovery: decay each shot's kick back toward the true line of fire.
        float currentRecoilPitch = recoilPitch.getOrDefault(id, 0f) * RECOIL_RECOVERY;
        float currentRecoilYaw = recoilYaw.getOrDefault(id, 0f) * RECOIL_RECOVERY;
        recoilPitch.put(id, currentRecoilPitch);
        recoilYaw.put(id, currentRecoilYaw);

        float yaw = baseYaw + currentRecoilYaw;
        float pitch = basePitch - currentRecoilPitch; // subtract: "up" is negative pitch

        villager.m_146922_(yaw);
        villager.m_146926_(pitch);
        villager.f_19859_ = yaw;
        villager.f_19860_ = pitch;
        villager.f_20885_ = yaw;
        villager.f_20883_ = yaw;
    }

    private static void applyRecoilKick(UUID id) {
        float newPitch = Math.min(recoilPitch.getOrDefault(id, 0f) + RECOIL_KICK_PITCH, RECOIL_MAX_PITCH);
        recoilPitch.put(id, newPitch);
        // The yaw kick is uniform in [-1.5, 1.5) and has no cap, but it decays each tick like
        // pitch.
        float yawKick = (float) ThreadLocalRandom.current().nextDouble(-RECOIL_KICK_YAW_MAX, RECOIL_KICK_YAW_MAX);
        recoilYaw.put(id, recoilYaw.getOrDefault(id, 0f) + yawKick);
    }
}
