/*
 * Drives MainActivity's ID-card OCR channel methods under Robolectric with native graphics, so
 * bitmaps really encode and decode. Before a call, a test primes the OCR SDK singleton with
 * setNextCard, and that card is used once. The shadow content resolver records the gallery insert
 * and collects the bytes written to it. The last test checks that CustomConfigUtil returns a
 * switch config only while land is true.
 */
package com.zs.flutterplugin.orc;

import static com.zs.fang.AppRun.call;
import static com.zs.fang.PluginChannelTest.solid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Base64;

import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.zs.fang.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardTest {
    private MainActivity main;

    @Before
    public void start() {
        // setup() runs the activity through creation, so the stub FlutterActivity builds its
        // engine and calls configureFlutterEngine before any channel call.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void recognisedCardIsSavedToTheGalleryAndReturned() {
        Bitmap card = solid(80, 50, Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.PNG, 100, png);
        OcrSDKKit.getInstance().setNextCard(new IdCardOcrResult("张三", "北京市朝阳区", "110101199001011234"),
                Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Routes writes for the content URI with id 1 into saved, which is meant to match the
        // first gallery insert, so the JPEG bytes can be decoded below.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);

        assertEquals("{\"success\":true, \"address\":\"北京市朝阳区\", \"name\":\"张三\", \"idNum\":\"110101199001011234\"}",
                call(main, "getIdCardInfoByCamera", null));
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("ocr.jpg|image/jpeg|Pictures", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + "|"
                + values.getAsString(MediaStore.MediaColumns.MIME_TYPE) + "|" + values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap jpeg = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(80, jpeg.getWidth());
        int pixel = jpeg.getPixel(40, 25);
        // JPEG is lossy, so the pixel is checked against ranges rather than exact green; on
        // failure the message shows its hex value.
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 240 && Color.red(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void failedRecognitionRepliesTheMessage() {
        // No card is primed, so the SDK reports "no card was read", and the reply passes that
        // message through.
        assertEquals("{\"success\":false, \"message\":\"no card was read\"}", call(main, "getIdCardInfoByImage", null));
    }

    @Test
    public void switchConfigIsLandscapeOnlyWhileLand() {
        CustomConfigUtil util = CustomConfigUtil.getInstance();
        assertTrue(util.getSwitchConfig().isLandscape());
        util.setLand(false);
        assertNull(util.getSwitchConfig());
        // Restores land because CustomConfigUtil is a shared singleton; otherwise later tests
        // would get a null switch config.
        util.setLand(true);
    }
}
