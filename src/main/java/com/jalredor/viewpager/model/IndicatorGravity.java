/*
 * BOTTOM is declared before TOP, giving ordinals 0 and 1.
 */
package com.jalredor.viewpager.model;

/**
 * Where the indicator strip sits: attribute loop_indicator_gravity 1 = BOTTOM, 2 = TOP.
 */
public enum IndicatorGravity {
	BOTTOM, TOP
}
