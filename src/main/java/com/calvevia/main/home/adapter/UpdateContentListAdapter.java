/*
 * RecyclerView adapter that lists an array of strings, one text row each. setContents stores the
 * array and redraws. The callbacks forward to inflateViewHolder and bindItem, which reads the
 * array by position.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvevia.carloan.R;

public class UpdateContentListAdapter extends RecyclerView.Adapter<UpdateContentListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private String[] contents;

    @Override
    public int getItemCount() {
        // No rows until setContents has given an array.
        return contents == null ? 0 : contents.length;
    }

    public UpdateContentListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setContents(String[] contents) {
        // A null array is ignored, so the rows already shown stay, yet the redraw still happens; a
        // non-null array is kept by reference, not copied.
        if (contents != null)
            this.contents = contents;
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_update_content_list, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount minus 1, and that count is 0 while
        // contents is null, so the array is set whenever this runs.
        holder.content_update.setText(contents[position]);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_update)
        TextView content_update;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
