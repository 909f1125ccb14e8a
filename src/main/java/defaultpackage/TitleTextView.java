package defaultpackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The title text of a screen. */
public class TitleTextView extends TextView {
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
