/*
 * Stand-in for the Bukkit server API: the registered listeners and the dispatch of events to them.
 * An event goes to every method marked with the tag, of any visibility, whose one parameter accepts
 * it, over a copy of the registrations, since handlers register and unregister while it runs.
 */
package org.bukkit.event;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class HandlerList {
	public static final Map<Listener, Plugin> registered = new LinkedHashMap<>();

	public static void register(Listener listener, Plugin plugin) {
		registered.put(listener, plugin);
	}

	public static void unregisterAll(Plugin plugin) {
		registered.values().removeIf(plugin::equals);
	}

	public static void unregisterAll(Listener listener) {
		registered.remove(listener);
	}

	public static void call(Object event) {
		dispatch(registered.keySet(), EventHandler.class, event);
	}

	public static void dispatch(Collection<?> listeners, Class<? extends Annotation> tag, Object event) {
		for (Object listener : new ArrayList<>(listeners)) {
			for (Method m : listener.getClass().getDeclaredMethods()) {
				if (m.isAnnotationPresent(tag) && m.getParameterCount() == 1
						&& m.getParameterTypes()[0].isInstance(event)) {
					m.setAccessible(true);
					try {
						m.invoke(listener, event);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
