/*
 * Backs an expandable FAQ list in which each group string is a header and the parallel children
 * list holds the rows shown beneath it. Data comes from the constructor or from updateData. Group
 * and child views are recycled through holders stored as view tags. Each header's arrow and
 * divider follow that group's expanded state.
 */
package com.calvevia.main.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.carloan.R;

import java.util.ArrayList;

public class FAQListAdapter extends BaseExpandableListAdapter{
    private final LayoutInflater inflater;
    private Context context;
    private ArrayList<String> groups;
    /**
     * Indexed in parallel with groups: children.get(i) holds the rows for groups.get(i), so both
     * lists need matching lengths.
     */
    private ArrayList<ArrayList<String>> children;

    public FAQListAdapter(Context context, ArrayList<String> tempgroups, ArrayList<ArrayList<String>> tempChildren) {
        this.context = context;
        this.groups = tempgroups;
        this.children = tempChildren;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves both lists null. getGroupCount then reports zero, so the list stays empty until
     * updateData supplies data.
     */
    public FAQListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument keeps the current list, so one list can be replaced on its own. The refresh
     * call then redraws the list.
     */
    public void updateData(ArrayList<String> tempgroups, ArrayList<ArrayList<String>> tempChildren) {
        if (tempgroups != null) {
            this.groups = tempgroups;
        }

        if (tempChildren != null) {
            this.children = tempChildren;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids shift whenever the data is
        // replaced.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A recycled view already carries its holder as its tag, so the findViewById lookups
        // happen only when a view is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_faq_header, parent, false);
            holder = new GroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.text_group_faqlist_adapter);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow_faqlist_adapter);
            holder.dividerView = convertView.findViewById(R.id.line_faqlist_adapter);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleView.setText(groups.get(groupPosition));

        holder.arrowView.setImageResource(isExpanded ?R.mipmap.icon_faq_down_arrow:R.mipmap.icon_right_arrow);
        // The last group never shows a divider; the others hide it while expanded. Example with
        // three groups: group 2 always hides it, while group 0 hides it when expanded and shows it
        // when collapsed.
        if (groupPosition == (groups.size() - 1)){
            holder.dividerView.setVisibility(View.GONE);
        }else{
            holder.dividerView.setVisibility(isExpanded ? View.GONE:View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_faq_list_child, parent, false);
            holder =new ChildViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text_child_faqlist_adapter);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.textView.setText(children.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means answer rows cannot be selected or clicked.
        return false;
    }

    static class ChildViewHolder {
        TextView textView;
    }

    static class GroupViewHolder {
        TextView titleView;
        ImageView arrowView;
        View dividerView;
    }
}
