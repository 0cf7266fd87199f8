/*
 * Lazily creates a single Observable under the class lock, so every caller of getInstance gets the
 * same object.
 */
package com.garvavia.manager;

import java.util.Observable;

public class UiManager extends Observable {
	private static UiManager uiManager;

	public static synchronized UiManager getInstance() {
		if (uiManager == null) {
			uiManager = new UiManager();
		}
		return uiManager;
	}
}
