// Stand-in for Minecraft's Player and its Abilities.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(level); }

    public Abilities m_150110_() { return abilities; }

    /**
     * Holds one flag only; Minecraft's Abilities holds several.
     */
    public static class Abilities {
        public boolean f_35937_;
    }
}
