/*
 * Maps names to NamedResource objects: put calls onCleared on any entry it replaces, and clearAll
 * calls clear on every entry before emptying the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ResourceRegistry {
	public final HashMap<String,NamedResource> entries = new HashMap<>();
	
	public final void clearAll() {
		for(NamedResource entry : entries.values()) {
			entry.clear();
		}
		entries.clear();
	}
	
	public final NamedResource getResource(String name) {
		return entries.get(name);
	}
	
	public Set<String> getKeys() {
		// Returns a copy, so later changes to the registry do not show up in the returned set.
		return new HashSet<>(entries.keySet());
	}
	
	public final void put(String key, NamedResource value) {
		NamedResource prev = entries.put(key, value);
		if(prev != null) {
			prev.onCleared();
		}
	}
}
