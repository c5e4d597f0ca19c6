/*
 * Lists the editor's picks as rows with a title and a banner picture. Each Top10Bean gives the
 * title and picUrl, and Glide loads the picture with no_pic as the placeholder. A click reports
 * the position, so the caller can read that bean's style, id and content.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;

import java.util.List;

/**
 * 編輯推薦
 */
public class ThemeEditorAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<Theme.Top10Bean> choices;

    public ThemeEditorAdapter(Context context, List<Theme.Top10Bean> choices) {
        this.context = context;
        this.choices = choices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_location_theme, parent, false);
        return new EditorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditorViewHolder editorHolder = (EditorViewHolder) holder;
        editorHolder.title.setText(choices.get(position).getTitle());
        // Glide.with(context) ties the load to that context's lifecycle, so loads stop when it is
        // destroyed; a reused row's earlier load is dropped when the new one starts.
        Glide.with(context).load(choices.get(position).getPicUrl()).placeholder(R.drawable.no_pic).into(editorHolder.banner);
        setOnclick(holder, position);
    }

    @Override
    public int getItemCount() {
        // The size of the list given at construction; the list is not copied, so edits by its
        // owner need a notify call.
        return choices.size();
    }

    class EditorViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView banner;

        public EditorViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            banner = (ImageView) itemView.findViewById(R.id.banner);
        }
    }
}
