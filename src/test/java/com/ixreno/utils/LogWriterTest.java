/*
 * Checks that LogWriter appends each line to the named file in the given folder, after a stamp of
 * the form dd-dd hh:mm:ss.mmm and " — ".
 */
package com.ixreno.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogWriterTest {

    @Test
    public void appendsTimeStampedLinesOnItsThread() throws Exception {
        File dir = Files.createTempDirectory("log").toFile();
        LogWriter writer = new LogWriter(dir.getPath(), "ttc_ble_log.txt");
        File file = new File(dir, "ttc_ble_log.txt");
        // lines appended before the thread runs its looper are dropped
        for (int i = 0; i < 100 && file.length() == 0; i++) {
            // Appending goes on until the file has content, up to 100 tries 50 ms apart, so the
            // first line written is one of these.
            writer.append("0103000000");
            Thread.sleep(50);
        }
        // A distinct marker line, polled for until its E8 appears, so it is in the file before
        // close.
        writer.append("01030203E8");
        for (int i = 0; i < 100 && !new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("E8"); i++) {
            Thread.sleep(50);
        }
        writer.close();
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // Only the first and last lines are checked, because the number of copies of the first
        // line varies from run to run.
        assertTrue(lines.get(0), lines.get(0).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} — 0103000000"));
        assertTrue(lines.get(lines.size() - 1).endsWith(" — 01030203E8"));
    }
}
