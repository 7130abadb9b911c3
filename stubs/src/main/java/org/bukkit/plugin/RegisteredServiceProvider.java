// Stand-in for Bukkit's RegisteredServiceProvider: hands on a registered service.
package org.bukkit.plugin;

public interface RegisteredServiceProvider<T> {

	T getProvider();
}
