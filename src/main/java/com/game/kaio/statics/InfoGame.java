/*
 * Global multiplier, 100 by default, shared through a static field.
 */
package com.game.kaio.statics;

public class InfoGame {

	public static int heSo = 100;
}
