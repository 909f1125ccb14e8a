/*
 * Overlays a locked report: a blurred copy of a photo fills it, with a centred panel holding an
 * optional description and a watch-ad button. setup names the entrance and module that a click is
 * logged under; the click listener logs that statistic, then runs the caller's listener.
 * setBlurBitmap blurs by shrinking the image sixteenfold and scaling it back up with filtering.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Covers a locked report: the user's photo blurred, a description and a button to watch an ad.
 */
public class MaskLayout extends FrameLayout {
    private final ImageView blurView;
    private final TextView descView;
    private final TextView watchAdBtn;
    private String functionEntrance;
    private String moduleName;

    public MaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurView = new ImageView(context);
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it draws behind the panel added last.
        addView(blurView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        descView = new TextView(context);
        descView.setText("观看视频即可解锁完整报告");
        descView.setTextColor(Color.WHITE);
        descView.setShadowLayer(4, 0, 0, Color.BLACK);
        // Hidden until setFixedDesc(true).
        descView.setVisibility(GONE);
        panel.addView(descView);
        watchAdBtn = new TextView(context);
        watchAdBtn.setText("看视频解锁");
        watchAdBtn.setTextColor(Color.WHITE);
        watchAdBtn.setBackgroundColor(0xFFE65100);
        // Vertical padding is half the horizontal one: 12dp sideways, 6dp above and below.
        int padding = DensityUtils.dp2px(12);
        watchAdBtn.setPadding(padding, padding / 2, padding, padding / 2);
        panel.addView(watchAdBtn);
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Names the entrance and the module that the unlock click is reported for. */
    public void setup(String functionEntrance, String moduleName) {
        this.functionEntrance = functionEntrance;
        this.moduleName = moduleName;
    }

    /** Shows the photo blurred: scaled down, then up again with filtering. */
    public void setBlurBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // An 800 by 600 photo shrinks to 50 by 37, then grows back to 800 by 600; Math.max keeps
        // photos under 16 pixels from a zero size, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16),
                Math.max(1, bitmap.getHeight() / 16), true);
        blurView.setImageBitmap(Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
    }

    public void setFixedDesc(boolean fixedDesc) {
        descView.setVisibility(fixedDesc ? VISIBLE : GONE);
    }

    public void setWatchAdBtnOnClickListener(final View.OnClickListener listener) {
        watchAdBtn.setOnClickListener(v -> {
            // Without a prior setup call, both params are sent as null.
            StatisticsUtils.onEventWithParams("UnlockClick",
                    new String[]{"FunctionEntrance", functionEntrance, "Module", moduleName});
            // The statistic is logged before the caller's listener runs.
            listener.onClick(v);
        });
    }
}
