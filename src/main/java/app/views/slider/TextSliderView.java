/*
 * Builds one slider page on demand. Each getView call creates a new FrameLayout with a full-size,
 * centre-cropped image and a white caption on a dark band at the bottom, sets the tap handler and
 * starts a Glide load. The description and imageUrl are read when getView runs, but the click
 * listener is read at tap time, so it can be set later.
 */
package app.views.slider;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.free.musicz.download.R;

/**
 * One slider page: an image loaded from imageUrl with the description over its foot; a tap calls onSliderClickListener.
 */
public class TextSliderView {
    public final Context context;
    public String imageUrl;
    public String description;
    public OnSliderClickListener onSliderClickListener;

    public TextSliderView(Context context) {
        this.context = context;
    }

    /**
     * Returns this so calls can be chained.
     */
    public TextSliderView setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public View getView() {
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(context);
        // This is 8 dp in pixels, truncated by the cast: density 2.0 gives 16, and density 1.5
        // gives 12.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(description);
        text.setTextColor(Color.WHITE);
        // Alpha 0x99 is 153 of 255, about 60% opaque black behind the text.
        text.setBackgroundColor(0x99000000);
        page.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        page.setOnClickListener(v -> {
            if (onSliderClickListener != null) onSliderClickListener.onSliderClick(this);
        });
        // The placeholder drawable shows in the ImageView until the loaded image replaces it.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_default_image).into(image);
        return page;
    }

    public interface OnSliderClickListener {
        void onSliderClick(TextSliderView slider);
    }
}
