/*
 * Stand-in for com.amulyakhare.textdrawable.util.ColorGenerator, which no registry here serves:
 * only the members this app calls. MATERIAL picks at random from a few material design colours.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
            0xFF009688, 0xFF4CAF50, 0xFFFF9800, 0xFF795548, 0xFF607D8B});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    /**
     * Only random picks here; the library also maps a key to a colour with getColor.
     */
    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
