/*
 * Applies a custom typeface to a TextView, using a font file named in the view's XML attributes.
 * Each constructor calls init, but the plain-context constructor passes null, so that view keeps
 * the default typeface.
 */
package obvarex.hotspot.freewifi.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;

public class MyTextView extends TextView {
	public MyTextView(Context context) {
		super(context);
		init(null);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	// Loads the font named by the first styleable attribute from assets/fonts
	private void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.MyTextView);
			String fontName = typedArray.getString(0);
			if (fontName != null) {
				Typeface myTypeface = Typeface.createFromAsset(getContext()
						.getAssets(), "fonts/" + fontName);
				setTypeface(myTypeface);
			}
			// Recycling returns the TypedArray to the system and must happen after the last read
			// from it.
			typedArray.recycle();
		}
	}
}
