/*
 * Declared as CENTER, LEFT, RIGHT, giving ordinals 0, 1 and 2.
 */
package com.jalredor.viewpager.model;

/**
 * How the indicator dots line up: attribute loop_indicator_location 1 = CENTER, 2 = LEFT, 3 = RIGHT.
 */
public enum IndicatorLocation {
	CENTER, LEFT, RIGHT
}
