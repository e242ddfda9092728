// Stand-in for Bukkit's PluginManager: hands each event to the registered @EventHandler methods that take it, in the order they were registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	public void registerEvents(Listener listener, Plugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class)){
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	public void callEvent(Event event){
		for(int i = 0; i < handlers.size(); i++){
			if(handlers.get(i).getParameterTypes()[0].isInstance(event)){
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				}
				catch (ReflectiveOperationException e) {
					// Bukkit logs a failing handler; this stub rethrows.
					throw new RuntimeException(e);
				}
			}
		}
	}
}
