/*
 * Custom view that loops an effect where a line bitmap slides down while the top image is revealed
 * row by row over the bottom image. The animator runs from 0 to the bottom image's height each
 * second and repeats forever. Each update stores the value in mYoffset and posts this view as a
 * Runnable whose run invalidates, so draw repaints at the new offset. play starts the loop;
 * cancel, also run on detach, stops it.
 */
package zhu.dream.lwjnfc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class CardAnimaView extends View implements ValueAnimator.AnimatorUpdateListener, Runnable {

    ObjectAnimator mAnimation;
    Bitmap top;
    Bitmap bottom;
    Bitmap line;
    float mYoffset;

    float mStartX, mStartY;

    public CardAnimaView(Context context) {
        super(context);
        init();
    }

    public CardAnimaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardAnimaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        bottom = BitmapFactory.decodeResource(getResources(), R.mipmap.gen_card_bottom);
        top = BitmapFactory.decodeResource(getResources(), R.mipmap.gen_card_top);
        line = BitmapFactory.decodeResource(getResources(), R.mipmap.gen_card_line);

        // Centres the bottom image under the line, e.g. a 300-wide line and a 200-wide bottom give
        // (300-200)/2 = 50; the division is on ints, so an odd difference loses its half pixel
        // before becoming a float.
        mStartX = (line.getWidth() - bottom.getWidth()) / 2;
        // The bottom image starts below the line's own height, matching the extra line height that
        // onMeasure adds.
        mStartY = line.getHeight();

        mAnimation = ObjectAnimator.ofFloat(line, "translationY", 0, bottom.getHeight());
        mAnimation.setDuration(1000);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.addUpdateListener(this);
        mAnimation.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void play() {
        mAnimation.start();
    }

    public void cancel() {
        // Removing the pending Runnable keeps an invalidate already queued by onAnimationUpdate
        // from running after cancelling.
        removeCallbacks(this);
        mAnimation.cancel();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Paint paint = new Paint();
        canvas.drawBitmap(line, 0, (int) mYoffset, paint);
        canvas.drawBitmap(bottom, mStartX, mStartY, paint);

        // At offset 0 this returns null, so only the line and bottom image show at the start of
        // each cycle.
        Bitmap bitmap = createBitmap((int) mYoffset);

        if(bitmap!=null) {
            canvas.drawBitmap(bitmap, mStartX, mStartY, paint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ignores the measure specs: the size is always line width by bottom height plus line
        // height.
        setMeasuredDimension(line.getWidth(), bottom.getHeight() + line.getHeight());
    }


    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        mYoffset = (float) valueAnimator.getAnimatedValue();
        // The redraw happens later in run, through the view's message queue, rather than inside
        // this callback.
        post(this);
    }


    @Override
    public void run() {
        invalidate();
    }


    public Bitmap createBitmap(int offsetY) {

        Bitmap bitmap=null;
        if(offsetY>0) {

             // The result is as large as the whole top image, but only its first offsetY rows are
             // copied in, so the rows below stay transparent.
             bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config
                    .ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Bitmap temp = cropTop(offsetY);
            Rect rect = new Rect(0, 0, temp.getWidth(), temp.getHeight());
            canvas.drawBitmap(temp, rect, rect, null);
        }
        return bitmap;
    }

    public Bitmap cropTop(int offsetY) {
        // Bitmap.createBitmap rejects a height beyond top's height, and offsets reach bottom's
        // height, so top must be at least as tall as bottom.
        return Bitmap.createBitmap(top, 0, 0, top.getWidth(), offsetY, null, false);
    }
}
