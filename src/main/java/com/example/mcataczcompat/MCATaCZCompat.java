/*
 * Mod entry point, naming the mod id that both event handlers subscribe under and logging one line
 * on construction.
 */
package com.example.mcataczcompat;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(MCATaCZCompat.MODID)
public class MCATaCZCompat {
    public static final String MODID = "mcataczcompat";

    private static final Logger LOGGER = LoggerFactory.getLogger(MCATaCZCompat.class);

    public MCATaCZCompat() {
        LOGGER.info("MCA <-> TaCZ gun compat loaded.");
    }
}
