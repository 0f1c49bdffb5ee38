package com.lanrero.core;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Builds three keywords from single-letter arrays and checks the class names in the context class
 * loader's dex files for any of them, setting a flag on a match. Two keyword rows are filled in
 * the constructor and the third only in scanForHooks. The reflective field on the loader's dex
 * array is resolved once and shared by all instances. Callers scan first, then read getFound.
 */
public class HookDetector {
    private static final String TAG = HookDetector.class.getSimpleName();
    private boolean found = false;
    private static Field dexArrayField;
    /**
     * Three rows, one per keyword. Row 2 stays null until scanForHooks fills it.
     */
    private String[][] keywordParts = new String[3][];

    static {
        try {
            dexArrayField = PathClassLoader.class.getDeclaredField("mDexs");
            dexArrayField.setAccessible(true);
        } catch (Exception ex) {
        }
    }

    public HookDetector() {
        keywordParts[0] = new String[]{"l", "o", "h", "a", "n"};
        keywordParts[1] = new String[]{"h", "o", "o", "k"};
    }

    /**
     * Joins the split letters of one keyword back into a single string.
     *
     * @param partsIdx index of the keyword in the split table.
     * @return the joined keyword.
     */
    private String createRegexKeyword(int partsIdx) {
        // Concatenates the letters in array order, so {"a","b"} gives "ab". An unfilled row throws
        // NullPointerException.
        String stringFrag = "";

        for (int inner = 0; inner < keywordParts[partsIdx].length; inner++) {
            stringFrag = stringFrag + keywordParts[partsIdx][inner];
        }

        return stringFrag;
    }

    /**
     * Walks the loaded dex class table looking for hook chunks.
     */
    public final void scanForHooks() {
        // Filled before the keywords are built, because createRegexKeyword(2) would otherwise read
        // a null row.
        keywordParts[2] = new String[]{"s", "m", "a", "l", "i"};

        ArrayList<String> matchKeywords = new ArrayList<String>();

        matchKeywords.add(createRegexKeyword(0));
        matchKeywords.add(createRegexKeyword(1));
        matchKeywords.add(createRegexKeyword(2));

        try {
            PathClassLoader classLoader = (PathClassLoader) Thread
                    .currentThread().getContextClassLoader();
            DexFile[] dexFiles = (DexFile[]) dexArrayField.get(classLoader);

            for (DexFile dexFile : dexFiles) {
                Enumeration<String> entries = dexFile.entries();

                while (entries.hasMoreElements()) {
                    // Names and keywords are both lowercased, so matching ignores case. Any
                    // exception while reading the loader or a dex file ends the scan with found at
                    // its current value.
                    String className = entries.nextElement().toLowerCase();

                    for (int mkIdx = 0; mkIdx < matchKeywords.size(); mkIdx++) {
                        if (className.contains(matchKeywords.get(mkIdx)
                                .toLowerCase())) {
                            // Only ever set, never cleared.
                            found = true;
                        }
                    }

                    dexFile.loadClass(className, classLoader);
                }
            }
        } catch (Exception ex) {
        }
    }

    public final boolean getFound() {
        return found;
    }
}
