/*
 * Works as a slide puzzle: gap is the random spot the piece must reach and move is where the piece
 * is drawn, both given as fractions of travel. setMove redraws the piece, isTrue compares move
 * with gap within a tolerance, and setReDraw picks a new gap. onDraw darkens the gap square and
 * copies the bitmap pixels under it onto the piece square, mapping view coordinates to bitmap
 * coordinates by the width and height ratios.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * Shows its bitmap with a piece-sized gap and the piece cut from that place. Positions are
 * fractions of the piece's travel: 0 is the left end, 1 the right end.
 */
public class SlideImageView extends AppCompatImageView {
    private final Random random = new Random();
    private final Paint gapPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private Bitmap bitmap;
    private double gap;
    private double move;

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_XY stretches the bitmap over the whole view, which the per-axis scaling in onDraw
        // relies on.
        setScaleType(ScaleType.FIT_XY);
        gapPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        newGap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setMove(double move) {
        this.move = move;
        invalidate();
    }

    /**
     * Compares fractions, so the tolerance scales with travel: 0.02 on a 400-wide view with a 50
     * px piece allows 7 px.
     */
    public boolean isTrue(double tolerance) {
        return Math.abs(move - gap) < tolerance;
    }

    public void setReDraw() {
        newGap();
        invalidate();
    }

    /**
     * gap lies in [0.3, 0.95): nextDouble stays below 1, so 0.3 plus 0.65 times it stays below
     * 0.95.
     */
    private void newGap() {
        // Kept away from the left end, where the piece starts.
        gap = 0.3 + random.nextDouble() * 0.65;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        // Example: a 400 by 200 view gives size 50 and top 75; travel is 350, so gap 0.5 puts the
        // gap's left edge at 175.
        float size = Math.min(w, h) / 4f;
        float top = (h - size) / 2;
        float gapLeft = (float) (gap * (w - size));
        float pieceLeft = (float) (move * (w - size));
        canvas.drawRect(gapLeft, top, gapLeft + size, top + size, gapPaint);
        float sx = bitmap.getWidth() / (float) w;
        float sy = bitmap.getHeight() / (float) h;
        // With a bitmap twice the view's size, sx and sy are 2, so the gap at 175..225 reads
        // source pixels 350..450.
        src.set((int) (gapLeft * sx), (int) (top * sy), (int) ((gapLeft + size) * sx), (int) ((top + size) * sy));
        dst.set(pieceLeft, top, pieceLeft + size, top + size);
        canvas.drawBitmap(bitmap, src, dst, null);
        canvas.drawRect(dst, borderPaint);
    }
}
