// Stand-in for Minecraft's Container: item stack slots.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.world.item.ItemStack;

public class Container extends ArrayList<ItemStack> {
    public Container(int size) { super(Collections.nCopies(size, ItemStack.f_41583_)); }

    // addItem: the first empty slot takes the gun; returns what is left.
    public ItemStack m_19173_(ItemStack stack) {
        int slot = indexOf(ItemStack.f_41583_);
        if (slot >= 0) set(slot, stack);
        return slot < 0 ? stack : ItemStack.f_41583_;
    }
}
