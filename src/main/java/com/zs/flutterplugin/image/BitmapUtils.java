/*
 * Static helpers that draw onto Android bitmaps: they overlay watermark images or text at computed
 * positions, rescale, and round corners, and an upload path rescales an ImageView's bitmap to 1400
 * px wide, re-encodes it as JPEG under about 500 KB, and reports its size and dimensions in a
 * TextView. The single-line text helpers compute a baseline (x, y) from the measured text bounds
 * and margins converted through ScreenUtil, then hand off to drawTextToBitmap, which draws on a
 * mutable copy and leaves the input bitmap unchanged. The static mCompressOption is shared between
 * calls: ZoomImageExec resets it, compressBmpFromBmp stores the quality it reached, GetImageSize
 * encodes with it, and ZoomImageExec returns it, so the steps must run in that order.
 */
package com.zs.flutterplugin.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.flutterplugin.util.FileSizeUtil;
import com.zs.flutterplugin.util.ScreenUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
	 * JPEG quality of the latest upload compression, from 0 to 100 in steps of 10.
	 */
	private static int mCompressOption = 100;
	
	/**
	 * 在图片中央添加缩放后的水印
	 * @param src
	 * @param watermark
	 * @return
	 */
    public static Bitmap AddWaterMark(Bitmap src, Bitmap watermark)
    {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBmp);
        //在画布上绘制打开的原图
        cv.drawBitmap(src, 0, 0, null);
        Paint p = new Paint();
        if (watermark != null)
        {
        	// The watermark becomes one fifth of the source width and keeps its aspect ratio. For
        	// a 1000x800 source and a 200x100 watermark, scaled_w = 200, scaled_h = 200*100/200 =
        	// 100, left = 400, top = 350.
        	int scaled_w = w / 5;
        	int scaled_h = scaled_w * watermark.getHeight() / watermark.getWidth();
        	        	
        	watermark = ZoomImage(watermark, scaled_w, scaled_h);
        	
            int left = (w - scaled_w) / 2;
            int top = (h - scaled_h) / 2;
            cv.drawBitmap(watermark, left, top, p);
        }

        // 保存
        cv.save();
        return newBmp;
    }
    
	/**
	 * 在图片指定位置添加水印
	 * @param src
	 * @param watermark
	 * @return
	 */
    public static Bitmap AddImageWaterMark(Bitmap src, Bitmap watermark, int left, int top)
    {
        // The watermark is drawn at its own size at pixel (left, top), and any part past the
        // source edges is clipped.
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBmp);
        //在画布上绘制打开的原图
        cv.drawBitmap(src, 0, 0, null);
        Paint p = new Paint();
        if (watermark != null)
        {
            cv.drawBitmap(watermark, left, top, p);
        }

        // 保存
        cv.save();
        return newBmp;
    }

    /**
     * The parameter named background becomes the paint color, so it sets the text color. top is
     * the text baseline, and font_size is used as raw pixels.
     */
    public static Bitmap AddImageText(Context ctx, Bitmap src, String text, int font_size, int background, int left, int top)
    {
		final Paint paintL = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintL.setColor(background);
		paintL.setTextSize(font_size);
		Rect bounds = new Rect();
		paintL.getTextBounds(text, 0, text.length(), bounds);

		return drawTextToBitmap(ctx,src, text, paintL, bounds, left, top);
    }
    
    public static Bitmap AddImageText2(Context ctx, Bitmap src, String text, int font_size, int background, int left, int top, int width)
    {
        TextPaint myTextPaint = new TextPaint();
        
        myTextPaint.setColor(background);
        myTextPaint.setTextSize(font_size);
        myTextPaint.setStyle(Paint.Style.FILL);
        myTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        myTextPaint.setAntiAlias(true);
        
        Rect bounds  = new Rect();
        myTextPaint.getTextBounds(text, 0, text.length(),  bounds);
        
        if (bounds.width() > width)
        {
        	bounds.right = bounds.left + width;
        	bounds.bottom += font_size * 2;
        }
        
        Bitmap.Config bitmapConfig =
        	    src.getConfig();
        	// set default bitmap config if none
        	if(bitmapConfig == null) {
        	    bitmapConfig = Bitmap.Config.ARGB_8888;
        	}
        	// resource bitmaps are imutable,
        	// so we need to convert it to mutable one
        	myTextPaint.setDither(true);
        	myTextPaint.setFilterBitmap(true);
        	
        	// The copy is mutable and is assigned to the parameter, so the caller's bitmap is not
        	// drawn on.
        	src = src.copy(bitmapConfig, true);
        
        
        Canvas canvas = new Canvas(src);
        
        // StaticLayout wraps the text at width pixels with a line spacing of 1x plus 0 and with
        // font padding included. After the translate, (left, top) is the top-left corner of the
        // text block, not a baseline as in the other text helpers.
        StaticLayout myStaticLayout = new StaticLayout(
                text, myTextPaint,  width,
                Layout.Alignment.ALIGN_NORMAL,
                1, 0, true);
        
        canvas.translate(left, top);
        myStaticLayout.draw(canvas);
        
        return src;
    }
	
	/**
	 * 绘制文本到右下方
	 * @param context
	 * @param bitmap
	 * @param gText
	 * @param gTextSize
	 */
	public static Bitmap drawTextToRightBottom(Context context,Bitmap bitmap, String gText,
			int gTextSize,int color,int MarginRight,int MarginBottom) {    
		
        
		final Paint paintL = new Paint(Paint.ANTI_ALIAS_FLAG); 
        paintL.setColor(color);
        paintL.setTextSize(ScreenUtil.dip2px(context, gTextSize));
        Rect bounds = new Rect();  
        paintL.getTextBounds(gText, 0, gText.length(), bounds);
        // Right-aligns the measured text width against the margin: with the margin already at 30
        // px, a 1080-wide bitmap and 200-wide text give x = 850. y is the baseline.
        int x = bitmap.getWidth() - bounds.width() - ScreenUtil.dip2px(context,MarginRight);
        int y = bitmap.getHeight() - ScreenUtil.dip2px(context,MarginBottom);  
        
        return drawTextToBitmap(context,bitmap, gText, paintL, bounds, x, y) ;
	}
	
	
	/***
	 * 绘制文本到右上方
	 * @param context
	 * @param bitmap
	 * @param gText
	 * @param gTextSize
	 */
	public static Bitmap drawTextToRightTop(Context context,Bitmap bitmap, String gText,
			int gTextSize,int color,int MarginRight,int MarginTop) {
		final Paint paintL = new Paint(Paint.ANTI_ALIAS_FLAG); 
        paintL.setColor(color);
        paintL.setTextSize(ScreenUtil.dip2px(context, gTextSize));
        Rect bounds = new Rect();  
        paintL.getTextBounds(gText, 0, gText.length(), bounds);
        int x = bitmap.getWidth() - bounds.width() - ScreenUtil.dip2px(context,MarginRight);
        // The baseline sits one text height below the top margin, so the text's top lands near the
        // margin.
        int y = ScreenUtil.dip2px(context,MarginTop) + bounds.height();  
        
        return drawTextToBitmap(context,bitmap, gText, paintL, bounds, x, y);
	}
	/**
	 * 绘制文本到左下方
	 * @param context
	 * @param bitmap
	 * @param gText
	 * @param gTextSize
	 */
	public static Bitmap drawTextToLeftBottom(Context context,Bitmap bitmap, String gText,int gTextSize,int color,int MarginLeft,int MarginBottom) {
		final Paint paintL = new Paint(Paint.ANTI_ALIAS_FLAG); 
        paintL.setColor(color);
        // Unlike the other helpers, the size goes through sp2px and the margins through dp2px.
        paintL.setTextSize(ScreenUtil.sp2px(context, gTextSize));
        Rect bounds = new Rect();  
        paintL.getTextBounds(gText, 0, gText.length(), bounds);
        int x = ScreenUtil.dp2px(context,MarginLeft);
        int y = bitmap.getHeight() - ScreenUtil.dp2px(context,MarginBottom);        
        
        return drawTextToBitmap(context,bitmap, gText, paintL, bounds, x, y);
	}
	/**
	 * 绘制文本到中央
	 * @param context
	 * @param bitmap
	 * @param gText
	 * @param gTextSize
	 */
	public static Bitmap drawTextToCenter(Context context,Bitmap bitmap, String gText,
			int gTextSize,int color) {
		
		final Paint paintL = new Paint(Paint.ANTI_ALIAS_FLAG); 
        paintL.setColor(color);
        paintL.setTextSize(ScreenUtil.dip2px(context, gTextSize));
        Rect bounds = new Rect();  
        paintL.getTextBounds(gText, 0, gText.length(), bounds);
        // Centers the bounds box: for a 1000x600 bitmap and 300x40 text, x = 350 and the baseline
        // is y = 320.
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        int y = (bitmap.getHeight() + bounds.height()) / 2;  
        
        return drawTextToBitmap(context,bitmap, gText, paintL, bounds, x, y);
	}
	
	
	
	/**
	 *
	 * @param context
	 * @param bitmap
	 * @param gText
	 * @param paintL
	 * @return 在(x, y)处绘制了文本的位图副本
	 */
	private static Bitmap drawTextToBitmap(Context context, Bitmap bitmap,
			String gText,Paint paintL, Rect bounds,int x,int y) {
        // getConfig returns null for bitmaps whose format has no public config, so ARGB_8888 is
        // used as the fallback.
        Bitmap.Config bitmapConfig =
        	    bitmap.getConfig();
        	// set default bitmap config if none
        	if(bitmapConfig == null) {
        	    bitmapConfig = Bitmap.Config.ARGB_8888;
        	}
        	// resource bitmaps are imutable,
        	// so we need to convert it to mutable one
        	paintL.setDither(true);
        	paintL.setFilterBitmap(true);
        	
        	// Drawing through a Canvas needs a mutable bitmap, and bitmaps decoded from resources
        	// are immutable, so the text always goes onto this copy.
        	bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvasTemp = new Canvas(bitmap);
        canvasTemp.drawText(gText, x, y, paintL);// 绘制文字  
        return bitmap;
	}
	
	/**
	 * 
	 * @param rawBitmap
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap resizeImage(Bitmap rawBitmap, int width, int height) {
		int rawWidth = rawBitmap.getWidth();
		int rawHeight = rawBitmap.getHeight();
		

		Matrix matrix = new Matrix();
		// Width and height scale independently, so the aspect ratio is kept only if the caller
		// passes matching sizes.
		float scaleWidth = ((float) width / rawWidth);
		float scaleHeight = ((float) height / rawHeight);
		matrix.postScale(scaleWidth, scaleHeight);


		Bitmap resizeBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawWidth,
				rawHeight, matrix, true);


		return resizeBitmap;
	}
	
	
	/**
	 * Works like resizeImage but takes doubles, so callers can pass a fractional height computed
	 * from the aspect ratio.
	 */
	public static Bitmap ZoomImage(Bitmap bgimage, double newWidth,
			double newHeight) {
		// 获取这个图片的宽和高
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
				(int) height, matrix, true);
		return bitmap;
	}
    /***
     * 压缩图片
     */
	public static int ZoomImageExec(ImageView selectImage, TextView textViewUploadImageInfo,File mPhotoFile) {
    	// Reset first so that the value returned reflects this call only.
    	mCompressOption = 100;//压缩选项100为不压缩 
        // The ImageView must hold a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) selectImage.getDrawable()).getBitmap();	                
        
        // A 2800x2100 image becomes 1400x1050. compressBmpFromBmp then scales to 1400 wide again
        // and records the final quality.
        Bitmap bitmapScale= ZoomImage(bitmap,1400,1400.0*bitmap.getHeight()/bitmap.getWidth());    	        
        Bitmap bitmapFinal = compressBmpFromBmp(bitmapScale,mPhotoFile);
        
        selectImage.setImageBitmap(bitmapFinal);
        
        // The size shown comes from re-encoding the displayed bitmap at the quality just recorded.
        UPdateImageInfo(selectImage, textViewUploadImageInfo);
        return mCompressOption;
    }
	@SuppressLint("SdCardPath")
	public static File getImageFile(int compressOption,ImageView selectImage) {
		selectImage.setDrawingCacheEnabled(true);

		Bitmap b = Bitmap.createBitmap(selectImage.getDrawingCache());

		selectImage.setDrawingCacheEnabled(true);

		String tmpFile = null;
		File sdcardDir = Environment.getExternalStorageDirectory();

		tmpFile = "";
		File iconFile = new File(tmpFile);

		try {
			 
			iconFile = new File(sdcardDir, "/uploadimage.tmp");

			if (!iconFile.getParentFile().exists())
				iconFile.getParentFile().mkdirs();
			FileOutputStream bitmapOS = new FileOutputStream(iconFile);
			
			b.compress(Bitmap.CompressFormat.JPEG, compressOption, bitmapOS);
			bitmapOS.flush();
			bitmapOS.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return iconFile;
    }
	
	
    /**
     * Produces text such as "大小:123.45K 尺寸:1400*1050" from the temp file's measured size and the
     * bitmap's dimensions.
     */
    private static void UPdateImageInfo(ImageView selectImage, TextView textViewUploadImageInfo){
    	double imageSize = GetImageSize(selectImage);
    	Bitmap bmp= ((BitmapDrawable) selectImage.getDrawable()).getBitmap();
    	
    	String strImageInfo = String.format( "大小:%.2f", imageSize)+ 
    		"K 尺寸:"+bmp.getWidth()+"*"+bmp.getHeight();    	        	        	        
    	textViewUploadImageInfo.setText(strImageInfo);
    }
    
    /** 
     * 质量压缩 
     * @param image 
     * @return 
     */  
    private Bitmap compressImage(Bitmap image) {  
  
        // Quality drops by 10 while the whole-KB count is above 200, stopping at 0. The bytes are
        // then copied and decoded back into a bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();    
        int options = 100;  
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);       
        while (baos.toByteArray().length / 1024 > 200 && options > 0) {   
        	baos.reset();//重置baos即清空baos  
            options -= 10;//每次都减少10  
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }  
        
        byte[] buffer  =  baos.toByteArray();
        int  size  =  buffer.length;  
        byte[] temp = new byte[size];
        for (int i = 0; i<size; i++) 
        {  
            temp[i]  =  buffer[i];  
        }  
        Bitmap bitmap = BitmapFactory.decodeByteArray(temp, 0, size);  
        return bitmap;  
    }  
    
    private static Bitmap compressBmpFromBmp(Bitmap image,File iconFile) {
    	
    	// The height uses integer division, so 3000x2000 gives 1400*2000/3000 = 933.
    	Bitmap bitmapScale= ZoomImage(image,1400,1400*image.getHeight()/image.getWidth());
    	
    	  ByteArrayOutputStream baos = new ByteArrayOutputStream();    
          int options = 100; 
          
          bitmapScale.compress(Bitmap.CompressFormat.JPEG, options, baos);       
          // Quality starts at 100 and drops by 10 until the integer KB count is at most 500, that
          // is under 513,024 bytes, or quality 0 is reached.
          while (baos.toByteArray().length / 1024 > 500 && options > 0) { //循环判断压缩后图片是否大于500kb,大于继续压缩
        	  baos.reset();//重置baos即清空baos  
              options -= 10;//每次都减少10  
        	  bitmapScale.compress(Bitmap.CompressFormat.JPEG, options, baos);
          }  
          // If even quality 0 stays above 500 KB, the loop still ends and 0 is recorded.
          mCompressOption = options;
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes makes the returned bitmap show the compression loss, and
        // GetImageSize later encodes this same bitmap.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        
          
        return bitmap;  
    }  
    
	/**
	 * Writes the bitmap to pathName as a quality-100 JPEG. Unlike the static helpers, this needs
	 * an instance.
	 */
	public void storeImage(Bitmap image, String pathName) throws IOException{
	    FileOutputStream fos = new FileOutputStream(pathName);
	    image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	    fos.close();
	}

    
    /**
     * Encodes the drawable's bitmap at mCompressOption into uploadimage.tmp and measures that file
     * with unit option 2. If the write fails, the exception is printed and whatever file exists at
     * that path is measured.
     */
    private static double GetImageSize(ImageView selectImage){
    	Bitmap bitmap = ((BitmapDrawable) selectImage.getDrawable()).getBitmap();
		String tmpFile = null;
		File sdcardDir = Environment.getExternalStorageDirectory();
		tmpFile = "";
		File iconFile = new File(tmpFile);

		try {
			iconFile = new File(sdcardDir, "/uploadimage.tmp");

			if (!iconFile.getParentFile().exists())
				iconFile.getParentFile().mkdirs();
			FileOutputStream os = new FileOutputStream(iconFile);
			
			bitmap.compress(Bitmap.CompressFormat.JPEG, mCompressOption, os);
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  FileSizeUtil.getFileOrFilesSize(iconFile.getAbsolutePath(),2);
	}
	
	
	/**
	 * 根据原Bitmap获取一个圆角图。
	 * @param x
	 * 	横向圆角半径
	 * @param y
	 * 	纵向圆角半径
	 * @return
	 * 	圆角图。
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float x, float y) {
		// The output is always ARGB_8888 at the source size. A rounded rect is drawn in an opaque
		// color, then SRC_IN keeps source pixels only where that rect covered, so the corners stay
		// transparent.
		Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outputBitmap);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, x, y, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return outputBitmap;
	}
	

}
