// Stand-in for Forge's event bus, MinecraftForge.EVENT_BUS.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final MinecraftForge EVENT_BUS = new MinecraftForge();

    private final List<Method> listeners = new ArrayList<>();

    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.add(method);
        }
    }

    /**
     * Later listeners still get canceled events; Forge skips them unless receiveCanceled is set.
     */
    public boolean post(Event event) {
        for (Method listener : listeners) {
            try {
                if (listener.getParameterTypes()[0].isInstance(event)) listener.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
