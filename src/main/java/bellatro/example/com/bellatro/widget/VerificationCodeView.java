/*
 * Draws the code over random lines. Lines, colours and tilt are re-randomised on every draw, but
 * the characters change only through refreshCode, so getCode always matches what is shown.
 */
package bellatro.example.com.bellatro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码：画出随机的 4 位字母/数字，refreshCode() 换一个
 */
public class VerificationCodeView extends View {

    /**
     * The set leaves out 0, 1, I, O, i, l and o.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 4;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code = "";

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A code is generated during construction, so getCode never returns the empty initial
        // value.
        refreshCode();
    }

    /**
     * 生成新的验证码并重画
     */
    public void refreshCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        invalidate();
    }

    /**
     * 当前画出的验证码
     */
    public String getCode() {
        return code;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 100 by 40 dp. resolveSize lets an exact parent size, or a smaller
        // parent limit, take precedence.
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.parseColor("#EEF2F8"));
        // 干扰线
        paint.setStrokeWidth(2f);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            // The bound w + 1 is always positive, so a view with zero size does not make nextInt
            // throw.
            canvas.drawLine(random.nextInt(w + 1), random.nextInt(h + 1), random.nextInt(w + 1), random.nextInt(h + 1), paint);
        }
        // 字符
        paint.setTextSize(h * 0.6f);
        paint.setFakeBoldText(true);
        // Each character gets an equal cell, centred inside it. At width 200, each cell is 50 px.
        float cell = w / (float) LENGTH;
        // ascent is negative, so this baseline centres the glyphs vertically in the view.
        float baseline = h / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            String c = String.valueOf(code.charAt(i));
            float x = cell * i + (cell - paint.measureText(c)) / 2f;
            canvas.save();
            // Tilts each glyph by -15 to 15 degrees around its own centre.
            canvas.rotate(random.nextInt(31) - 15, x + paint.measureText(c) / 2f, h / 2f);
            canvas.drawText(c, x, baseline, paint);
            canvas.restore();
        }
    }

    /**
     * 浅底色上看得清的深色
     */
    private int randomColor() {
        // Each channel ranges from 0 to 119.
        return Color.rgb(random.nextInt(120), random.nextInt(120), random.nextInt(120));
    }
}
