/*
 * Renders ZXing bit matrices into Android bitmaps: a QR code, or a CODE_128 barcode that can carry
 * its own text as a caption. Each encoder walks the matrix row by row into an int pixel array,
 * indexed y * width + x, and copies that array into an ARGB_8888 bitmap in one setPixels call. For
 * a captioned barcode, createBarcode chains encodeBarcode, createTextBitmap and combineBitmaps to
 * stack the caption below the bars. A null from encodeBarcode makes combineBitmaps return null as
 * well.
 */
package com.company.lepay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class BarcodeUtils {

	/**
	 * Throws ZXing's WriterException to the caller, unlike encodeBarcode, which catches it and
	 * returns null.
	 */
	public static Bitmap createQrCode(String content, int size) throws WriterException {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		// 内容所使用字符集编码
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.MARGIN, 0);//设置空白边距的宽度

		BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
				BarcodeFormat.QR_CODE, size, size, hints);

		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		// Java zero-fills the array, so unset modules stay fully transparent. Only dark modules
		// become opaque black, which leaves the QR code with a see-through background.
		int[] pixels = new int[width * height];
		// 下面这里按照二维码的算法，逐个生成二维码的图片，
		// 两个for循环是图片横列扫描的结果
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (bitMatrix.get(x, y))
					pixels[y * width + x] = 0xff000000;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// 通过像素数组生成bitmap
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Always encodes as CODE_128. With show_text, the caption bitmap is 40 px wider than the
	 * requested width and is placed at y = height, directly below bars of the requested height.
	 * For example, width 300 gives a 340 px caption and a combined canvas at least 340 px wide.
	 */
	public static Bitmap createBarcode(Context context, String text, int width, int height, boolean show_text) {
		BarcodeFormat encode_format = BarcodeFormat.CODE_128;
		Bitmap bitmap = null;
		if (show_text) {
			bitmap = combineBitmaps(encodeBarcode(text, encode_format, width, height),
					createTextBitmap(text, width + 40, height, context), new PointF(0, height));
		}
		else {
			bitmap = encodeBarcode(text, encode_format, width, height);
		}
		return bitmap;
	}

	protected static Bitmap encodeBarcode(String text, BarcodeFormat format, int width, int height) {
		MultiFormatWriter writer = new MultiFormatWriter();
		BitMatrix matrix = null;
		try {
			// On WriterException there is no barcode to draw, and null is returned.
			matrix = writer.encode(text, format, width, height, null);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}

		// Sizes come from the matrix rather than the arguments, so the bitmap matches what ZXing
		// actually produced.
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; ++y) {
			int offset = y * w;
			for (int x = 0; x < w; ++x) {
				// Unlike createQrCode, light modules are painted opaque white, so the barcode has
				// a solid background.
				pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Renders a detached TextView through its drawing cache, so the text is drawn without adding
	 * any view to a layout. setWidth and setHeight pin the size that measure reports under
	 * UNSPECIFIED specs. layout then applies that size, and buildDrawingCache must come after
	 * layout so the cache has those bounds.
	 */
	protected static Bitmap createTextBitmap(String text, int width, int height, Context context) {
		TextView temp_tv = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		temp_tv.setLayoutParams(params);
		temp_tv.setText(text);

		temp_tv.setHeight(height);
		temp_tv.setGravity(Gravity.CENTER_HORIZONTAL);
		temp_tv.setWidth(width);
		// The drawing cache has to be enabled for getDrawingCache to return the rendered bitmap.
		temp_tv.setDrawingCacheEnabled(true);
		temp_tv.setTextColor(Color.BLACK);
		temp_tv.measure(
				View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)
		);
		temp_tv.layout(0, 0, temp_tv.getMeasuredWidth(), temp_tv.getMeasuredHeight());
		temp_tv.buildDrawingCache();
		return temp_tv.getDrawingCache();
	}

	/**
	 * The first bitmap is always drawn at x = 20, y = 0, and the second at offset_12.
	 * createBarcode passes the bar height as offset_12.y, which puts the caption just below the
	 * bars. The canvas height is the sum of both heights.
	 */
	protected static Bitmap combineBitmaps(Bitmap first_bitmap, Bitmap second_bitmap, PointF offset_12) {
		if (first_bitmap == null || second_bitmap == null || offset_12 == null)
			return null;
		// The images are stacked, so the wider one sets the width; the extra 20 pixels allow for the
		// barcode shifted right by 20; ARGB_4444 lowers colour depth to save memory.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(first_bitmap.getWidth() + 20,
				(int) offset_12.x + second_bitmap.getWidth()), first_bitmap.getHeight() + second_bitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(first_bitmap, 20, 0, null);
		canvas.drawBitmap(second_bitmap, offset_12.x, offset_12.y, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bitmap;
	}
}
