// Stand-in for Forge's @Mod annotations.
package net.minecraftforge.fml.common;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Retention;

@Retention(RUNTIME)
public @interface Mod {
    String value();

    @Retention(RUNTIME)
    @interface EventBusSubscriber {
        String modid();
    }
}
