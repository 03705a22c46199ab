// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;

public class LivingEntity extends Entity {
    private final ItemStack[] equipment = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final Brain<LivingEntity> brain = new Brain<>();
    private float health = 20;
    public boolean swinging;
    public float f_20885_;
    public float f_20883_;

    public LivingEntity(Level level) { super(level); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment[slot.ordinal()]; }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21120_(InteractionHand hand) { return equipment[hand.ordinal()]; }

    // Posted at once; the game posts it on its next tick.
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = equipment[slot.ordinal()];
        equipment[slot.ordinal()] = stack;
        if (old != stack) MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, stack));
    }

    public void m_6674_(InteractionHand hand) { swinging = true; }

    public Brain<?> m_6274_() { return brain; }

    public boolean m_6084_() { return health > 0; }

    public float getHealth() { return health; }

    /**
     * There are no armor, invulnerability or death checks, so a dead entity still takes damage and
     * health may go negative, whereas Minecraft's hurt returns false once dying.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        health -= amount;
        return true;
    }
}
