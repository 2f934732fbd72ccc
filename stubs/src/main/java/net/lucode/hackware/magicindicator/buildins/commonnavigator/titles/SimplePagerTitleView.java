/* Stand-in for MagicIndicator's SimplePagerTitleView (library not served): a centred one-line tab title that shows the selected colour when selected and the normal colour otherwise. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SimplePagerTitleView extends TextView {
    protected int selectedColor;
    protected int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // Until colours are set, both states keep the text colour the view starts with.
        selectedColor = getCurrentTextColor();
        normalColor = selectedColor;
    }

    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
