/*
 * Checks that DataUtile.serialize and DataUtile.parse carry values in the MyApplication tables
 * through an XML file. It then checks that parse leaves the values untouched and shows a toast
 * when the file's text is altered in two ways.
 */
package com.ixreno.hbms.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DataUtileTest {

    @Test
    public void serializeThenParseRestoresLocalValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("HBCU100", ".xml");
        // Values go into three tables at different indices, one of them 0xFFFF, the largest
        // unsigned 16-bit value.
        MyApplication.local_2000.set(3, 77);
        MyApplication.local_3500.set(241, 1234);
        MyApplication.local_2500.set(469, 0xFFFF);
        DataUtile.serialize(file);
        // newConfig runs between serialize and parse, and the asserts after parse still expect the
        // values set before it.
        MyApplication.newConfig();
        DataUtile.parse(new FileInputStream(file), context);
        assertEquals(77, MyApplication.local_2000.get(3).intValue());
        assertEquals(1234, MyApplication.local_3500.get(241).intValue());
        assertEquals(0xFFFF, MyApplication.local_2500.get(469).intValue());

        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The value is set to 5 before each altered file, so a 5 still there afterwards shows that
        // parse wrote nothing from that file.
        MyApplication.local_2000.set(3, 5);
        DataUtile.parse(new ByteArrayInputStream(xml.replace("1.2.1.2", "1.2.1.1").getBytes(StandardCharsets.UTF_8)), context);
        assertEquals(5, MyApplication.local_2000.get(3).intValue());
        assertEquals(context.getString(R.string.label_versionlow), ShadowToast.getTextOfLatestToast());
        // HBCU100 swapped for HBCU200 must likewise keep the 5 and show label_modulewrong.
        DataUtile.parse(new ByteArrayInputStream(xml.replace("HBCU100", "HBCU200").getBytes(StandardCharsets.UTF_8)), context);
        assertEquals(5, MyApplication.local_2000.get(3).intValue());
        assertEquals(context.getString(R.string.label_modulewrong), ShadowToast.getTextOfLatestToast());
    }
}
