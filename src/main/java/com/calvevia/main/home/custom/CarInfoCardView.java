/*
 * Card view that inflates view_carinfo_cardview into itself. Each constructor calls initView,
 * which looks up the layout's four TextViews by id and adds the inflated root as this
 * RelativeLayout's child. The shown code sets no text on them.
 */
package com.calvevia.main.home.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.carloan.R;

public class CarInfoCardView extends RelativeLayout{
    private TextView carinfoCardviewCaryear;
    private TextView carinfoCardviewCardisplacement;
    private TextView carinfoCardviewCartype;
    private TextView carinfoCardviewCarprice;
    public CarInfoCardView(Context context) {
        super(context);
        initView();
    }

    public CarInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With this as parent but attachToRoot false, the root's layout attributes are read as
        // RelativeLayout params, and addView below applies them. The ids are resolved on the
        // inflated tree before it is attached.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.view_carinfo_cardview,this,false);
        carinfoCardviewCaryear= (TextView) view.findViewById(R.id.carinfo_cardview_caryear);
        carinfoCardviewCardisplacement= (TextView) view.findViewById(R.id.carinfo_cardview_cardisplacement);
        carinfoCardviewCartype= (TextView) view.findViewById(R.id.carinfo_cardview_cartype);
        carinfoCardviewCarprice= (TextView) view.findViewById(R.id.carinfo_cardview_carprice);
        addView(view);
    }
}
