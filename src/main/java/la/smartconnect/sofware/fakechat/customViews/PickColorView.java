/*
 * A TableLayout that inflates a grid of color swatches and tracks a single picked swatch by index.
 * The colors and selections arrays are parallel: index i pairs a swatch view with its selection
 * marker, so both must keep the same order and length. Clicking a swatch hides the previous
 * marker, stores the new index, and shows the new marker with a pop-up animation. getColorSelected
 * reads the color from the swatch at the stored index, and setColorSelected searches the swatches
 * by color value.
 */
package la.smartconnect.sofware.fakechat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;

import la.smartconnect.sofware.fakechat.R;

public class PickColorView extends TableLayout {

    /**
     * Swatch view ids. getColorSelected and setColorSelected cast each one to CircleView, so every
     * id must name a CircleView in the inflated layout.
     */
    private static final int[] colors = new int[]{
            R.id.colorRed,
            R.id.colorPink,
            R.id.colorPurple,
            R.id.colorDarkBlue,
            R.id.colorBlue,
            R.id.colorTeal,
            R.id.colorGreen,
            R.id.colorLightGreen,
            R.id.colorYellow,
            R.id.colorOrange,
            R.id.colorBrown,
            R.id.colorBlueGrey,
            R.id.colorGrey,
            R.id.colorBlack,
    };

    /**
     * Marker ids, index-aligned with colors: selections[i] is the marker shown when colors[i] is
     * picked.
     */
    private static final int[] selections = new int[]{
            R.id.selectRed,
            R.id.selectPink,
            R.id.selectPurple,
            R.id.selectDarkBlue,
            R.id.selectBlue,
            R.id.selectTeal,
            R.id.selectGreen,
            R.id.selectLightGreen,
            R.id.selectYellow,
            R.id.selectOrange,
            R.id.selectBrown,
            R.id.selectBlueGrey,
            R.id.selectGrey,
            R.id.selectBlack,
    };

    /**
     * Index into both arrays. It starts at 0, the first swatch, before any click or
     * setColorSelected call.
     */
    int currentSelection = 0;

    public PickColorView(Context context) {
        super(context);
        initializeViews(context);
        // Not inflated from a layout, so onFinishInflate would never run and attach the listeners.
        onFinishInflate();
    }

    /**
     * Used when the view is inflated from XML. The framework calls onFinishInflate after that,
     * which attaches the click listeners.
     */
    public PickColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the swatch layout with this view as parent, so findViewById on this view
        // reaches every swatch and marker.
        inflater.inflate(R.layout.pick_color_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < colors.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            findViewById(colors[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old marker is hidden before the new one is shown. If the same swatch is
                    // clicked again, position equals currentSelection, so the marker is hidden,
                    // shown again, and its animation replays.
                    findViewById(selections[currentSelection]).setVisibility(GONE);
                    currentSelection = position;
                    v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.anim_pop_up));
                    findViewById(selections[position]).setVisibility(VISIBLE);
                    findViewById(selections[position]).startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.anim_pop_up));
                }
            });
        }
    }

    /**
     * Returns the color stored in the CircleView, not a resource id. Before any pick, this is the
     * first swatch's color.
     */
    public int getColorSelected() {
        return ((CircleView) findViewById(colors[currentSelection])).getColor();
    }

    /**
     * The current marker is hidden before the search. If no swatch has the given color, the loop
     * ends with no match: no marker is visible, and currentSelection keeps its old index, so
     * getColorSelected still returns the previous color. If two swatches share a color, break
     * stops at the first.
     */
    public void setColorSelected(int color) {
        findViewById(selections[currentSelection]).setVisibility(GONE);
        for (int i = 0; i < colors.length; i++) {
            CircleView view = findViewById(colors[i]);
            if (view.getColor() == color) {
                currentSelection = i;
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_pop_up));
                findViewById(selections[i]).setVisibility(VISIBLE);
                findViewById(selections[i]).startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_pop_up));
                break;
            }
        }
    }
}
