/*
 * Observable that passes a map to its observers on each publish.
 */
package de.ixravan.mobile;

import java.util.Map;
import java.util.Observable;

class MapObservable extends Observable {

	public String name = "KMA Observable";

	public void publish(Map map) {
        // Without marking the change first, notifyObservers would not notify anyone.
        setChanged();
		notifyObservers(map);
	}
	
}
