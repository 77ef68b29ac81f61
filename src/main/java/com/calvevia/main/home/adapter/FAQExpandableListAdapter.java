/*
 * Feeds an ExpandableListView in which each group string is a question title and the list at the
 * same index in children holds the lines shown under it when expanded. Data comes from the
 * three-argument constructor or from updateData, which refreshes the view. Group and child rows
 * are inflated once and reused through a holder kept in the view's tag. The group arrow icon
 * follows the expanded state, and children are display-only because none can be selected.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.carloan.R;

import java.util.ArrayList;

public class FAQExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> groups;
    /**
     * Each group index is looked up here, so this list needs an entry for every index in groups.
     */
    private ArrayList<ArrayList<String>> children;
    private final LayoutInflater inflater;

    public FAQExpandableListAdapter(Context context, ArrayList<String> groups,
            ArrayList<ArrayList<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves groups and children null. getGroupCount then returns 0, so the list shows nothing
     * until updateData supplies data.
     */
    public FAQExpandableListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void updateData(ArrayList<String> newGroups, ArrayList<ArrayList<String>> newChildren) {
        // Each list is replaced only when its argument is non-null, so passing null for one keeps
        // the old one. The refresh runs in every case.
        if (newGroups != null) {
            groups = newGroups;
        }
        if (newChildren != null) {
            children = newChildren;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The null check covers the short constructor before updateData has been called.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires children to be set and to hold an entry for this group index.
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
        // Ids are plain positions, and child ids repeat across groups. hasStableIds reports false,
        // so the list does not treat ids as tied to items.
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

    static class GroupViewHolder {

        TextView title;
        ImageView arrow;
    }

    static class ChildViewHolder {

        TextView text;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means there is no recycled row. The holder is then built once and
        // stored in the tag, so reuse skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_faq_list_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.title = convertView.findViewById(R.id.text_group_faqlist_adapter);
            groupViewHolder.arrow = convertView.findViewById(R.id.iv_arrow_faqlist_adapter);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        String groupTitle = groups.get(groupPosition);
        groupViewHolder.title.setText(groupTitle);
        // Expanded groups show the down arrow and collapsed groups the right arrow. This is set on
        // every bind because a recycled row may still show the other state.
        groupViewHolder.arrow.setImageResource(
                isExpanded ? R.mipmap.icon_faq_down_arrow : R.mipmap.icon_right_arrow);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_faq_list_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.text = convertView.findViewById(R.id.text_child_faqlist_adapter);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Looks up the text by group index and then child index, the same way getChild does.
        String childText = children.get(groupPosition).get(childPosition);
        childViewHolder.text.setText(childText);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
