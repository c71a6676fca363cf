// Stand-in for Forge's EventBus (Forge can't be had here): calls the @SubscribeEvent methods of the registered
// objects whose parameter type fits the posted event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Object> listeners = new ArrayList<>();

    public void register(Object target) {
        if (!this.listeners.contains(target)) this.listeners.add(target);
    }

    public void unregister(Object target) {
        this.listeners.remove(target);
    }

    public void post(Object event) {
        for (Object target : new ArrayList<>(this.listeners)) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
    }
}
