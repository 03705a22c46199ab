// Stand-in for Forge's @SubscribeEvent.
package net.minecraftforge.eventbus.api;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Retention;

/**
 * Has no priority or receiveCanceled elements.
 */
@Retention(RUNTIME)
public @interface SubscribeEvent {
}
