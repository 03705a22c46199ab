// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final Map<String, Object> tag = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return count > 0 ? item : null; }

    public boolean m_41619_() { return count <= 0; }

    public int getCount() { return count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41774_(int amount) { count -= amount; }

    /**
     * Never null and live here; Minecraft's getTag returns null for a stack without data.
     */
    public Map<String, Object> getTag() { return tag; }

    @Override
    public String toString() { return count + " " + item + " " + tag; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag.putAll(tag);
        return copy;
    }
}
