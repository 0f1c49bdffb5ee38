package com.lanrero.core;

import android.content.Context;

import com.lanrero.crawlbeta.R;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Reads comma-separated keywords from the raw engine resource, then walks the class names in the
 * dex files held by the context class loader and sets a flag when a name contains any keyword. The
 * reflective handle on the loader's internal dex array is resolved once in the static block and
 * shared by all instances. Callers run scanDexForEngine first and then read getFound.
 */
public class EngineScanner {
    private static final String TAG = EngineScanner.class.getSimpleName();
    private Context context;
    private boolean found = false;
    /**
     * Resolved once when the class loads. If the lookup throws, it stays null, the later get call
     * throws inside the scan's catch, and found keeps its current value.
     */
    private static Field dexArrayField;

    static {
        try {
            dexArrayField = PathClassLoader.class.getDeclaredField("mDexs");
            dexArrayField.setAccessible(true);
        } catch (Exception ex) {
        }
    }

    public EngineScanner(Context context) {
        this.context = context;
    }

    /**
     * Walks the loaded dex class table looking for engine identifier keyword chunks.
     */
    public final void scanDexForEngine() {
        // Each comma-separated piece of each line becomes its own keyword, so a line "a,b" adds
        // two entries. An IOException stops the reading, but the scan below still runs with
        // whatever was collected.
        ArrayList<String> matchKeywords = new ArrayList<String>();

        try {
            BufferedReader file = new BufferedReader(new InputStreamReader(context.getResources()
                    .openRawResource(R.raw.engine)));
            String line;
            while ((line = file.readLine()) != null) {
                String[] breakOut = line.split(",");
                for (int inner = 0; inner < breakOut.length; inner++) {
                    matchKeywords.add(breakOut[inner]);
                }
            }
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            PathClassLoader classLoader = (PathClassLoader) Thread
                    .currentThread().getContextClassLoader();
            DexFile[] dexFiles = (DexFile[]) dexArrayField.get(classLoader);

            for (DexFile dexFile : dexFiles) {
                Enumeration<String> entries = dexFile.entries();

                while (entries.hasMoreElements()) {
                    // Both the class name and each keyword are lowercased, so the match ignores
                    // case.
                    String className = entries.nextElement().toLowerCase();

                    for (int mkIdx = 0; mkIdx < matchKeywords.size(); mkIdx++) {
                        if (className.contains(matchKeywords.get(mkIdx)
                                .toLowerCase())) {
                            // The flag is only ever set here and never cleared, so a later scan
                            // cannot turn a true result back to false.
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
