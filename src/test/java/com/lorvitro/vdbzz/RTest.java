/*
 * Builds the app's resource package with aapt, dumps its resource table, and checks that each
 * field of R's nested classes except styleable appears there with the same hex id, type and name.
 */
package com.lorvitro.vdbzz;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void packagedTableHoldsEveryId() throws Exception {
        // A nonzero aapt exit fails the test before any dump is read.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.apk").inheritIO().start().waitFor());
        Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/app.apk").start();
        // Dots become underscores so table names match R field names and the package reads
        // com_lorvitro_vdbzz.
        String table = new String(dump.getInputStream().readAllBytes()).replace('.', '_');
        // styleable is skipped because its fields hold arrays and attribute indexes rather than
        // resource ids.
        for (Class<?> type : R.class.getClasses())
            if (type != R.styleable.class)
                for (Field f : type.getFields())
                    assertTrue(f.getName(), table.contains(String.format("0x%08x com_lorvitro_vdbzz:%s/%s:",
                            f.getInt(null), type.getSimpleName(), f.getName())));
    }
}
