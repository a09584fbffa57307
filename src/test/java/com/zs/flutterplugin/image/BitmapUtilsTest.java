/*
 * Checks the image helpers under native graphics. It covers where watermarks and text land,
 * resized and zoomed sizes, and upload compression scaling to 1400x1050 and lowering quality until
 * the file fits or quality hits zero. It also covers written image files, file and folder sizes,
 * and transparent rounded corners.
 */
package com.zs.flutterplugin.image;

import static com.zs.fang.PluginChannelTest.decode;
import static com.zs.fang.PluginChannelTest.solid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.flutterplugin.util.FileSizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Random;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The box around the pixels that are not white. */
    private static Rect ink(Bitmap bitmap) {
        // right starts at -1, so an all-white bitmap keeps right at -1. After ink is found, right
        // and bottom hold the coordinates of the last ink pixel, not one past it.
        Rect box = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    box.union(x, y);
                }
            }
        }
        return box;
    }

    /** A picture whose pixels the rule gives, row by row. */
    private static Bitmap picture(int width, int height, IntBinaryOperator pixel) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            // The rule is called in row-then-column order, so a seeded Random yields the same
            // picture each run.
            for (int x = 0; x < width; x++) {
                row[x] = pixel.applyAsInt(x, y);
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
        return bitmap;
    }

    private static void assertInside(Rect outer, Rect box) {
        // right >= 0 keeps an empty box, which Rect.contains might accept, from passing.
        assertTrue(box + " in " + outer, box.right >= 0 && outer.contains(box));
    }

    @Test
    public void watermarkAndTextGoWhereTheySay() {
        Bitmap src = solid(200, 100, Color.WHITE);
        Rect mark = ink(BitmapUtils.AddImageWaterMark(src, solid(10, 10, Color.RED), 20, 30));
        // A 10x10 mark at (20, 30) covers columns 20 to 29 and rows 30 to 39.
        assertEquals(new Rect(20, 30, 29, 39), mark);
        // AddImageText's top is the baseline; AddImageText2's is the top of the block
        assertInside(new Rect(10, 30, 80, 61), ink(BitmapUtils.AddImageText(context, src, "Hi", 30, Color.BLACK, 10, 60)));
        assertInside(new Rect(10, 40, 160, 100), ink(BitmapUtils.AddImageText2(context, src, "Hi", 30, Color.BLACK, 10, 40, 150)));
        // density 1: dp and sp are pixels; margins of 10 from the named corner
        assertInside(new Rect(100, 50, 191, 91), ink(BitmapUtils.drawTextToRightBottom(context, src, "Hi", 20, Color.BLACK, 10, 10)));
        assertInside(new Rect(100, 9, 191, 50), ink(BitmapUtils.drawTextToRightTop(context, src, "Hi", 20, Color.BLACK, 10, 10)));
        assertInside(new Rect(10, 50, 100, 91), ink(BitmapUtils.drawTextToLeftBottom(context, src, "Hi", 20, Color.BLACK, 10, 10)));
        // The text may sit up to 3 px off the centre (100, 50).
        Rect centre = ink(BitmapUtils.drawTextToCenter(context, src, "Hi", 20, Color.BLACK));
        assertTrue(centre.toString(), Math.abs(centre.centerX() - 100) <= 3 && Math.abs(centre.centerY() - 50) <= 3);
        // src is still all white, so every helper drew on a new bitmap rather than on the source.
        assertEquals(-1, ink(src).right);
    }

    @Test
    public void resizeAndZoomGiveTheAskedSize() {
        Bitmap resized = BitmapUtils.resizeImage(solid(200, 100, Color.BLUE), 50, 20);
        assertEquals("50x20", resized.getWidth() + "x" + resized.getHeight());
        // ZoomImage ignores aspect ratio: 200x100 becomes 30x40.
        Bitmap zoomed = BitmapUtils.ZoomImage(solid(200, 100, Color.BLUE), 30, 40);
        assertEquals("30x40", zoomed.getWidth() + "x" + zoomed.getHeight());
    }

    @Test
    public void uploadCompressionScalesAndLowersQuality() {
        Random random = new Random(7);
        // A noisy gradient makes the JPEG output large enough that quality must drop below 100.
        Bitmap photo = picture(2000, 1500,
                (x, y) -> Color.rgb(x / 8 + random.nextInt(40), y / 6 + random.nextInt(40), random.nextInt(40) + 100));
        ImageView view = new ImageView(context);
        view.setImageBitmap(photo);
        TextView info = new TextView(context);
        // Returns the final quality; the view gets the scaled bitmap, and the text view gets the
        // file size and dimensions.
        int quality = BitmapUtils.ZoomImageExec(view, info, null);
        assertTrue(String.valueOf(quality), quality < 100 && quality > 0);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // 2000x1500 comes out as 1400x1050, a factor of 0.7 on both sides.
        assertEquals("1400x1050", shown.getWidth() + "x" + shown.getHeight());
        Matcher text = Pattern.compile("大小:(\\d+\\.\\d\\d)K 尺寸:1400\\*1050").matcher(info.getText());
        assertTrue(info.getText().toString(), text.matches());
        File tmp = new File(android.os.Environment.getExternalStorageDirectory(), "uploadimage.tmp");
        // The size shown equals the temp file's length over 1024 to two decimals, so the text
        // describes the written file.
        assertEquals(String.format("%.2f", tmp.length() / 1024.0), text.group(1));
        assertTrue(tmp.length() <= 520 * 1024);
    }

    @Test
    public void compressionStopsAtQualityZero() {
        // black and white noise stays above 500 KB even at quality 0
        Random random = new Random(7);
        Bitmap noise = picture(1400, 3000, (x, y) -> random.nextBoolean() ? Color.WHITE : Color.BLACK);
        ImageView view = new ImageView(context);
        view.setImageBitmap(noise);
        // Quality stops at 0 when the file still will not fit, and 0 is returned.
        assertEquals(0, BitmapUtils.ZoomImageExec(view, new TextView(context), null));
    }

    @Test
    public void imageFilesHoldThePicture() throws Exception {
        ImageView view = new ImageView(context);
        view.setImageBitmap(solid(100, 60, Color.BLUE));
        view.layout(0, 0, 100, 60);
        // Writes to the same uploadimage.tmp that the compression test reads.
        File file = BitmapUtils.getImageFile(80, view);
        assertEquals("uploadimage.tmp", file.getName());
        assertEquals(100, decode(file).getWidth());
        File stored = new File(context.getFilesDir(), "stored.jpg");
        new BitmapUtils().storeImage(solid(30, 20, Color.BLUE), stored.getPath());
        assertEquals(20, decode(stored).getHeight());
        // sizeType 2 divides by 1024 once, so a 2048-byte file gives 2.0.
        assertEquals(stored.length() / 1024.0, FileSizeUtil.getFileOrFilesSize(stored.getPath(), 2), 0.001);
        // The folder total equals this one file, since nothing else with bytes is in the files
        // folder here.
        assertEquals(stored.length() / 1024.0, FileSizeUtil.getFileOrFilesSize(context.getFilesDir().getPath(), 2), 0.001);
    }

    @Test
    public void roundedCornersAreTransparent() {
        Bitmap rounded = BitmapUtils.getRoundedCornerBitmap(solid(100, 100, Color.BLUE), 20, 20);
        // The corners at (0,0) and (99,99) turn transparent, while the centre and the top edge's
        // midpoint keep opaque blue.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(0, Color.alpha(rounded.getPixel(99, 99)));
        assertEquals(Color.BLUE, rounded.getPixel(50, 50));
        assertEquals(Color.BLUE, rounded.getPixel(50, 0));
    }
}
