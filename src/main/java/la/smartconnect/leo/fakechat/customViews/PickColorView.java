/*
 * Shows a grid of color circles from the pick_color_view layout and lets the user pick one. The
 * choice is marked by showing a matching selection view, with a pop-up animation on both the
 * circle and the mark. The colors and selections arrays are parallel, so the single index in
 * currentSelection ties a circle to its mark. Clicks and setColorSelected both hide the old mark
 * before showing the new one, and getColorSelected reads the chosen circle's color back. Click
 * listeners are attached in onFinishInflate, after the layout's children exist.
 */
package la.smartconnect.leo.fakechat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;

import la.smartconnect.leo.fakechat.R;

public class PickColorView extends TableLayout {

    /**
     * Circle view ids; entry i pairs with selections[i], so both arrays must keep the same 14
     * entries in the same order.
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
            R.id.colorBlack
    };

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
            R.id.selectBlack
    };

    /**
     * Index into colors and selections for the current pick; it is 0, the red entry, until a click
     * or setColorSelected changes it.
     */
    int currentSelection;

    public PickColorView(Context context) {
        super(context);
        currentSelection = 0;
        initializeViews(context);
        // Not inflated from a layout, so onFinishInflate would never run and attach the listeners.
        onFinishInflate();
    }


    /**
     * Used when the view is inflated from XML; the framework then calls onFinishInflate itself
     * after the children are inflated, which attaches the click listeners.
     */
    public PickColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentSelection = 0;
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Adds the layout's rows to this TableLayout as children, so findViewById on this view
        // finds the circle and selection ids.
        inflater.inflate(R.layout.pick_color_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < colors.length; i++) {
            // Copied into a final local so each anonymous listener captures its own index, not the
            // loop variable.
            final int position = i;
            findViewById(colors[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Hides the previous mark first; clicking the circle that is already selected
                    // hides its mark and then shows it again, replaying the animation.
                    findViewById(selections[currentSelection]).setVisibility(View.GONE);
                    currentSelection = position;
                    v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.anim_pop_up));
                    findViewById(selections[position]).setVisibility(View.VISIBLE);
                    findViewById(selections[position]).startAnimation(
                            AnimationUtils.loadAnimation(v.getContext(), R.anim.anim_pop_up));
                }
            });
        }
    }

    public int getColorSelected() {
        return ((CircleView) findViewById(colors[currentSelection])).getColor();
    }

    /**
     * Selects the first circle whose color equals the given value. If none matches, the old mark
     * stays hidden but currentSelection keeps its old index, so getColorSelected still returns the
     * previous color.
     */
    public void setColorSelected(int color) {
        findViewById(selections[currentSelection]).setVisibility(View.GONE);
        for (int i = 0; i < colors.length; i++) {
            CircleView view = ((CircleView) findViewById(colors[i]));
            if (view.getColor() == color) {
                currentSelection = i;
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_pop_up));
                findViewById(selections[i]).setVisibility(View.VISIBLE);
                findViewById(selections[i]).startAnimation(
                        AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_pop_up));
                break;
            }
        }
    }

}
