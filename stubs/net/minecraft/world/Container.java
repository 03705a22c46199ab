// Stand-in for Minecraft's Container: item stack slots.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.world.item.ItemStack;

public class Container extends ArrayList<ItemStack> {
    public Container(int size) { super(Collections.nCopies(size, ItemStack.f_41583_)); }
}
