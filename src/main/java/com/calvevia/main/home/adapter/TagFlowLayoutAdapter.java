/*
 * Supplies the tag views for a flow layout. Each string becomes its own TextView, inflated from
 * adapter_flow_layout and showing that string as its text.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowLayoutAdapter extends TagAdapter<String> {

    public Context context;

    public List<String> items;

    public TagFlowLayoutAdapter(List<String> mVals, Context context) {
        super(mVals);
        this.context = context;
        this.items = mVals;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The cast requires the layout's root to be a TextView; a fresh view is inflated on every
        // call.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.adapter_flow_layout, parent, false);
        tv.setText(s);
        return tv;
    }
}
