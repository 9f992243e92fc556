/*
 * A Glide bitmap transformation that clips an image to a rounded rectangle the size of the source,
 * with the radius converted from dp to pixels at construction. transform ignores the requested
 * output size and delegates to roundCorners. roundCorners draws the source through a shader onto a
 * pooled or newly created ARGB_8888 bitmap, and getId keys results by radius.
 */
package com.company.lepay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Each instance keeps the corner radius it was constructed with.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

	private float radius = 0f;

	public RoundedCornersTransformation(Context context, int dp) {
		super(context);
		radius = DensityUtils.dpToPx(context, dp);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return roundCorners(pool, toTransform);
	}

	@Override
	public String getId() {
		// Including the rounded radius in the id makes Glide treat transformations with different
		// radii as distinct.
		return getClass().getName() + Math.round(radius);
	}

	private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
		if (source == null) return null;

		// Reuses a same-sized bitmap from Glide's pool when one is available and allocates a new
		// one otherwise.
		Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		// CLAMP tiling with a rect that matches the source maps each source pixel one to one, and
		// the round rect leaves the corners outside the radius unpainted.
		paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
		canvas.drawRoundRect(rectF, radius, radius, paint);

		return bitmap;
	}
}
