/*
 * Each constant carries its attribute value, read through getValue: -1 for Empty and 1 to 3 for
 * the transformers.
 */
package com.jalredor.viewpager.model;

/**
 * The page transformer, as the value of attribute loop_style: 1 depth, 2 zoom out, 3 scale, -1 none.
 */
public enum LoopStyle {
	Empty(-1), Depth(1), ZoomOut(2), Scale(3);

	private final int value;

	LoopStyle(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
