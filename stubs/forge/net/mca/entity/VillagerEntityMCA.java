// Stand-in for MCA's villager.
package forge.net.mca.entity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class VillagerEntityMCA extends LivingEntity {
    private final Container inventory = new Container(27);
    /**
     * Only the hands have drop chances here; Minecraft mobs also keep them for armor.
     */
    private final float[] dropChances = {0.085f, 0.085f};

    public VillagerEntityMCA(Level level) { super(level); }

    public Container m_35311_() { return inventory; }

    public void m_21409_(EquipmentSlot slot, float chance) { dropChances[slot.ordinal()] = chance; }

    public float getEquipmentDropChance(EquipmentSlot slot) { return dropChances[slot.ordinal()]; }
}
