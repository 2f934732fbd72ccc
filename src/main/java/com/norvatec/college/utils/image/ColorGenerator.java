/*
 * Picks ARGB colors from a fixed list, either at random or from a key's hashCode so equal keys
 * always get the same color. MATERIAL is a shared ten-color palette.
 */
package com.norvatec.college.utils.image;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ColorGenerator {
    private final List<Integer> mColors;
    private final Random mRandom;

    public static final ColorGenerator MATERIAL = create(Arrays.asList(
            0xFFFF7182,
            0xFFFFC561, 0xFFFF9F7C, 0xFF92CF72, 0xFF6E90F2,
            0xFF7DC9F7, 0xFF8F84DF, 0xFFBA9388, 0xFFAB7CC7,
            0xFFBFB876));

    public static ColorGenerator create(List<Integer> colorList) {
        return new ColorGenerator(colorList);
    }


    private ColorGenerator(List<Integer> colorList) {
        mColors = colorList;
        // Seeding from the clock makes getRandomColor vary between runs; an empty list makes
        // nextInt throw.
        mRandom = new Random(System.currentTimeMillis());
    }

    public int getRandomColor() {
        return mColors.get(mRandom.nextInt(mColors.size()));
    }


    /**
     * Example: hash -23 with ten colors gives 23 % 10 = index 3. An empty list returns the first
     * MATERIAL color.
     */
    public int getColor(Object key) {
        if(mColors.size() < 1){
            return 0xFFFF7182;
        }
        int index = 0;
        int hash = key.hashCode();
        // Math.abs(Integer.MIN_VALUE) stays negative, so that hash maps to the first color
        if(hash != Integer.MIN_VALUE) index = Math.abs(hash) % mColors.size();

        return mColors.get(index);
    }
}
