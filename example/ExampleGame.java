// The example: does the game's part (loads the mod, posts the events), printing what the mod did.
import com.example.mcataczcompat.GunCombatHandler;
import com.example.mcataczcompat.GunEquipHandler;
import com.example.mcataczcompat.MCATaCZCompat;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.item.IGun.GunItem;

import forge.net.mca.entity.VillagerEntityMCA;

import net.minecraft.world.InteractionHand;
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

public class ExampleGame {
    public static void main(String[] args) throws InterruptedException {
        // mvn -q would quiet the mod's log.
        System.setProperty("org.slf4j.simpleLogger.log.com.example", "info");
        new MCATaCZCompat();
        // The bus keeps each public @SubscribeEvent method and calls it with no instance, so these
        // listeners must be static.
        MinecraftForge.EVENT_BUS.register(GunEquipHandler.class);
        MinecraftForge.EVENT_BUS.register(GunCombatHandler.class);
        // Loads an index with 30 rounds; the test expects a handed-over gun to hold this amount.
        TimelessAPI.loadGunIndex("tacz:ak47", 30);
        Level level = new Level(false);
        Player player = new Player(level);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(new GunItem("tacz:ak47"), 2));
        VillagerEntityMCA villager = new VillagerEntityMCA(level);
        LivingEntity target = new LivingEntity(level);
        // The eyes end at (3, 3.62, 12) and (0, 1.62, 0), a squared distance of 9 + 4 + 144 = 157,
        // nearer than the test's firing case at 200.
        target.setPos(3, 2, 12);
        villager.m_6274_().setMemory(MemoryModuleType.f_26372_, target);
        villager.m_6274_().setMemory(MemoryModuleType.f_26370_, target.m_146892_());

        var click = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, villager);
        MinecraftForge.EVENT_BUS.post(click);
        System.out.println("Gun handed over: canceled " + click.isCanceled() + ", " + click.getCancellationResult()
                + "; villager holds " + villager.m_21205_() + ", drop chance "
                + villager.getEquipmentDropChance(EquipmentSlot.MAINHAND) + "; player has " + player.m_21205_());
        // The sleep runs in the update clause, so each of the 30 ticks is followed by 50 ms.
        for (int tick = 0; tick < 30; tick++, Thread.sleep(50)) {
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(villager));
        }
        // fromLivingEntity caches one operator per entity, so this is the villager's own shot
        // list.
        System.out.println("30 ticks: " + IGunOperator.fromLivingEntity(villager).shots + "; walk target gone "
                + villager.m_6274_().m_21952_(MemoryModuleType.f_26370_).isEmpty());
        // The test expects the gun to come back, because the change event fires at once.
        villager.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(new Item(), 1));
        System.out.println("Main hand set to another item; villager holds " + villager.m_21205_());
        // hurt gives false when the attack event is canceled, so the negation prints true for a
        // blocked hit and health stays at 20.
        System.out.println("Villager hits the target: canceled " + !target.hurt(new DamageSource(villager), 5)
                + ", target health " + target.getHealth());
    }
}
