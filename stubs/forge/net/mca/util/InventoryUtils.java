// Stand-in for MCA's InventoryUtils.
package forge.net.mca.util;

import java.util.stream.Stream;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class InventoryUtils {
    public static Stream<ItemStack> stream(Container container) { return container.stream(); }
}
